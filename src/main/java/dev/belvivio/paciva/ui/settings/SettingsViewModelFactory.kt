/*
 * Builds SettingsViewModel instances around one PacivaRepository for ViewModelProvider, and
 * rejects any other requested class with IllegalArgumentException.
 */
package dev.belvivio.paciva.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dev.belvivio.paciva.data.repository.PacivaRepository

class SettingsViewModelFactory(
    private val repository: PacivaRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            // This unchecked cast holds because the assignability check above has just passed.
            return SettingsViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
