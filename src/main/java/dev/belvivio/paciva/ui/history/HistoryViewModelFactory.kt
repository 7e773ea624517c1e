/*
 * Lets the platform create HistoryViewModel with a repository argument, because that view model
 * has no no-argument constructor.
 */
package dev.belvivio.paciva.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dev.belvivio.paciva.data.repository.PacivaRepository

class HistoryViewModelFactory(
    private val repository: PacivaRepository
) : ViewModelProvider.Factory {
    /**
     * Any other requested class is rejected with an exception.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HistoryViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
