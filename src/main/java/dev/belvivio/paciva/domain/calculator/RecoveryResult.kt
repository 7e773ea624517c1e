/*
 * Holds actual, base and maximum recovery with its duration and recovery factors.
 */
package dev.belvivio.paciva.domain.calculator

data class RecoveryResult(
    val actualRecovery: Double,
    val baseRecovery: Double,
    val maxRecovery: Double,
    val durationFactor: Double,
    val recoveryFactor: Double
)
