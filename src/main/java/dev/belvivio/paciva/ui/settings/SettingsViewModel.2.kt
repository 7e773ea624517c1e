package dev.belvivio.paciva.ui.settings

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow

/**
 * Stops collection by throwing from inside collect once the first value arrives; the catch
 * swallows only that cancellation, and hasValue tells a real value apart from an empty flow.
 */
private suspend fun <T> Flow<T>.first(): T {
    var result: T? = null
    var hasValue = false
    try {
        collect { value ->
            result = value
            hasValue = true
            throw CancellationException("Flow.first() completed")
        }
    } catch (_: CancellationException) {
        // expected
    }
    // Null is a valid element, so emptiness is judged by hasValue rather than by result.
    if (!hasValue) throw NoSuchElementException("Flow was empty")
    @Suppress("UNCHECKED_CAST")
    return result as T
}
