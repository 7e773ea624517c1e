/*
 * Builds a MorningCheckInViewModel around the given repository whenever the lifecycle provider
 * asks for that class, and throws IllegalArgumentException for any other class.
 */
package dev.belvivio.paciva.ui.checkin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dev.belvivio.paciva.data.repository.PacivaRepository

/**
 * Factory for creating MorningCheckInViewModel with dependencies.
 */
class MorningCheckInViewModelFactory(
    private val repository: PacivaRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a requested supertype, such as plain ViewModel, so the
        // unchecked cast below holds.
        if (modelClass.isAssignableFrom(MorningCheckInViewModel::class.java)) {
            return MorningCheckInViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
