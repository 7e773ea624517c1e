/*
 * Holds an activity's total cost alongside its duration factor and four separate cost parts.
 */
package dev.belvivio.paciva.domain.calculator

data class ActivityCostResult(
    val totalCost: Double,
    val durationFactor: Double,
    val physicalCost: Double,
    val cognitiveCost: Double,
    val socialCost: Double,
    val sensoryCost: Double
)
