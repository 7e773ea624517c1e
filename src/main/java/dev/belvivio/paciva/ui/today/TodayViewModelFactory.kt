/*
 * Creates TodayViewModel over the repository the factory holds; a request for any class that is
 * neither TodayViewModel nor one of its supertypes throws IllegalArgumentException.
 */
package dev.belvivio.paciva.ui.today

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dev.belvivio.paciva.data.repository.PacivaRepository

class TodayViewModelFactory(
    private val repository: PacivaRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TodayViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TodayViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
