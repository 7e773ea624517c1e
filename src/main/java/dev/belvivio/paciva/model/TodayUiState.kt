package dev.belvivio.paciva.model

/**
 * UI state for Today screen.
 * Contains envelope state, metrics, and derived information.
 */
data class TodayUiState(
    // Envelope metrics
    val envelopeTotal: Int,
    val remaining: Int,

    // Envelope state
    val state: EnvelopeState,

    // Guidance text
    val guidanceText: String,

    // Work/school mode
    val isWorkOrSchool: Boolean
) {
    /**
     * Goes negative when remaining exceeds the total, e.g. 100 total and 110 remaining gives -10.
     */
    val spent: Int
        get() = envelopeTotal - remaining

    /**
     * Progress bar fraction for spending.
     * Represents how much of the total envelope has been spent.
     */
    val progressFraction: Float
        get() = if (envelopeTotal > 0) {
            (spent.toFloat() / envelopeTotal).coerceIn(0f, 1f)
        } else {
            // A zero or negative total shows an empty bar instead of dividing by zero.
            0f
        }
}
