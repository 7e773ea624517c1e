/*
 * Lists the rest types, each with an English label and a recovery factor.
 */
package dev.belvivio.paciva.model

/**
 * Rest types during day
 */
enum class RestType {
    EYES_CLOSED,
    LYING_DOWN,
    NAP,
    MEDITATION,
    PASSIVE;

    val displayName: String
        get() = when (this) {
            EYES_CLOSED -> "Eyes closed"
            LYING_DOWN -> "Lying down"
            NAP -> "Nap"
            MEDITATION -> "Meditation"
            PASSIVE -> "Passive (music/audio)"
        }

    /**
     * NAP has the highest factor, 1.0, and PASSIVE the lowest, 0.4. EYES_CLOSED and LYING_DOWN
     * share 0.8, so 30 scaled by 0.8 gives 24.
     */
    val recoveryFactor: Double
        get() = when (this) {
            EYES_CLOSED -> 0.8
            LYING_DOWN -> 0.8
            NAP -> 1.0
            MEDITATION -> 0.9
            PASSIVE -> 0.4
        }
}
