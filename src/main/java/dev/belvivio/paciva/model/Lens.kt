/*
 * Lists the three lens choices, each with a fixed English label.
 */
package dev.belvivio.paciva.model

/**
 * Lens selection
 */
enum class Lens {
    MECFS,
    NEURODIVERGENT,
    CUSTOM;

    /**
     * The when has no else branch, so adding a constant without a label stops compilation.
     */
    val displayName: String
        get() = when (this) {
            MECFS -> "ME/CFS"
            NEURODIVERGENT -> "Neurodivergent"
            CUSTOM -> "Custom"
        }
}
