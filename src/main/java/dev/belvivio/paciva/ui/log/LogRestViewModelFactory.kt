/*
 * Builds LogRestViewModel instances for a ViewModelProvider, passing its repository into each one;
 * a request for any other class fails with IllegalArgumentException.
 */
package dev.belvivio.paciva.ui.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dev.belvivio.paciva.data.repository.PacivaRepository

class LogRestViewModelFactory(
    private val repository: PacivaRepository
) : ViewModelProvider.Factory {
    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogRestViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LogRestViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
