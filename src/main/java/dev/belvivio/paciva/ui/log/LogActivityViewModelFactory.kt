/*
 * Builds LogActivityViewModel instances for ViewModelProvider, passing each one the repository
 * given to this factory.
 */
package dev.belvivio.paciva.ui.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dev.belvivio.paciva.data.repository.PacivaRepository

class LogActivityViewModelFactory(
    private val repository: PacivaRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of LogActivityViewModel, so
        // asking for ViewModel itself still returns this class.
        if (modelClass.isAssignableFrom(LogActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LogActivityViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
