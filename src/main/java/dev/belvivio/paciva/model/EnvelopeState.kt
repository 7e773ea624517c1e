/*
 * Five remaining-energy levels, declared in order from AVAILABLE to OVER, each with a display
 * label.
 */
package dev.belvivio.paciva.model

enum class EnvelopeState {
    AVAILABLE,
    MODERATE,
    LOW,
    VERY_LOW,
    OVER;

    fun getDisplayName(): String = when (this) {
        AVAILABLE -> "Available"
        MODERATE -> "Moderate"
        LOW -> "Low"
        VERY_LOW -> "Very low"
        OVER -> "Over"
    }
}
