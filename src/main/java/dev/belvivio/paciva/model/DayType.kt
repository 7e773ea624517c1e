/*
 * Three day types, each with a display label, a lens-dependent description and a capacity
 * multiplier. Neurodivergent multipliers sit closer to 1.0 than the table shared by ME/CFS and
 * custom. TYPICAL leaves capacity unchanged under every lens.
 */
package dev.belvivio.paciva.model

enum class DayType {
    FRAGILE,
    TYPICAL,
    BETTER;

    fun getDisplayName(): String = when (this) {
        FRAGILE -> "Fragile"
        TYPICAL -> "Typical"
        BETTER -> "Better"
    }

    // Lens-aware descriptions
    fun getDescription(lens: Lens): String = when (this) {
        FRAGILE -> when (lens) {
            Lens.NEURODIVERGENT -> "Lower capacity, need more support"
            else -> "Lower baseline, need to pace carefully"
        }
        TYPICAL -> "Normal baseline capacity"
        BETTER -> when (lens) {
            Lens.NEURODIVERGENT -> "Higher capacity, feeling regulated"
            else -> "Higher baseline, feeling stronger"
        }
    }

    // Lens-aware multipliers for day type capacity scaling
    fun multiplier(lens: Lens): Double = when (lens) {
        Lens.NEURODIVERGENT -> when (this) {
            FRAGILE -> 0.75    // Less punitive than ME/CFS (0.6)
            TYPICAL -> 1.0     // Baseline
            BETTER -> 1.15     // More achievable than ME/CFS (1.2)
        }
        Lens.MECFS, Lens.CUSTOM -> when (this) {
            FRAGILE -> 0.6
            TYPICAL -> 1.0     // Baseline
            BETTER -> 1.2
        }
    }
}
