/*
 * Lists three lag choices from earliest to latest, each with a fixed English label.
 */
package dev.belvivio.paciva.model

/**
 * PEM lag time
 */
enum class PEMLag {
    SAME_DAY,
    NEXT_DAY,
    TWO_DAYS_LATER;

    val displayName: String
        get() = when (this) {
            SAME_DAY -> "Same day"
            NEXT_DAY -> "Next day"
            TWO_DAYS_LATER -> "2 days later"
        }
}
