package dev.belvivio.paciva.model

/**
 * Support level for environmental/social conditions.
 *
 * - Lower support: +30% effective activity cost, +10 energy floor contribution
 * - Typical support: 0% modifications (baseline)
 * - Higher support: -20% effective activity cost, -5 energy floor contribution
 */
enum class SupportLevel {
    LOWER,      // Less support available
    TYPICAL,    // Regular support levels
    HIGHER;     // Extra support available

    /**
     * Labels are for display only; persisting by this text would break if wording changes.
     */
    val displayName: String
        get() = when (this) {
            LOWER -> "Lower than usual"
            TYPICAL -> "Typical"
            HIGHER -> "Higher than usual"
        }

    /**
     * Activity cost multiplier.
     */
    val activityCostMultiplier: Double
        get() = when (this) {
            // Costs and floor move in opposite directions for HIGHER: a 10-point activity becomes
            // 8, while the floor drops by 5.
            LOWER -> 1.3     // +30% activity cost
            TYPICAL -> 1.0   // No change
            HIGHER -> 0.8    // -20% activity cost
        }

    /**
     * Floor contribution.
     */
    val floorBonus: Double
        get() = when (this) {
            // Added, not multiplied, so the bonus stays 10 whatever the envelope size.
            LOWER -> 10.0    // +10 floor
            TYPICAL -> 0.0   // No change
            HIGHER -> -5.0   // -5 floor
        }
}
