/*
 * Lists three sensitivity levels, each with a fixed multiplier.
 */
package dev.belvivio.paciva.model

/**
 * Pacing sensitivity level
 */
enum class PacingSensitivity {
    PROTECTIVE,
    BALANCED,
    FLEXIBLE;

    /**
     * 1.0 leaves a value unchanged; for example, 10 scaled by PROTECTIVE's 1.2 gives 12, and by
     * FLEXIBLE's 0.8 gives 8.
     */
    val tomorrowImpactMultiplier: Double
        get() = when (this) {
            PROTECTIVE -> 1.2
            BALANCED -> 1.0
            FLEXIBLE -> 0.8
        }
}
