/*
 * Carries a capacity value with its baseline, day-type multiplier and the sleep, symptom,
 * overspend and health modifiers.
 */
package dev.belvivio.paciva.domain.calculator

data class CapacityResult(
    val capacity: Double,
    val baselineCapacity: Double,
    val dayTypeMultiplier: Double,
    val sleepModifier: Double,
    val symptomModifier: Double,
    val overspendModifier: Double,
    val healthSleepModifier: Double,
    val healthHeartRateModifier: Double
)
