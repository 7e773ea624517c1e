/*
 * Lists severity choices with English labels; NOT_SURE comes after SEVERE, so ordinal comparisons
 * would rank it above SEVERE.
 */
package dev.belvivio.paciva.model

/**
 * PEM severity levels
 */
enum class PEMSeverity {
    NONE,
    MILD,
    MODERATE,
    SEVERE,
    NOT_SURE;

    val displayName: String
        get() = when (this) {
            NONE -> "None"
            MILD -> "Mild"
            MODERATE -> "Moderate"
            SEVERE -> "Severe"
            NOT_SURE -> "Not sure"
        }
}
