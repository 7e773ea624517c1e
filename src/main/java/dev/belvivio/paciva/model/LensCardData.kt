/*
 * Pairs each lens with a title and description for display.
 */
package dev.belvivio.paciva.model

data class LensCardData(
    val lens: Lens,
    val title: String,
    val description: String
) {
    companion object {
        /**
         * The list holds exactly one card per Lens constant, in the same order as the enum
         * declares them. The titles repeat the displayName strings as separate literals, so
         * renaming a label in Lens does not change its card.
         */
        val allCards = listOf(
            LensCardData(
                lens = Lens.MECFS,
                title = "ME/CFS",
                description = "Energy is limited and unpredictable. Paciva prioritizes rest, pacing, and recovery."
            ),
            LensCardData(
                lens = Lens.NEURODIVERGENT,
                title = "Neurodivergent",
                description = "Sensitive to overload and fluctuation. Paciva adapts to variable focus, energy, and sensory load."
            ),
            LensCardData(
                lens = Lens.CUSTOM,
                title = "Custom",
                description = "You want to fine-tune how Paciva behaves over time."
            )
        )
    }
}
