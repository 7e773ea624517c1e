/*
 * Holds aggregate figures over tracked days; every field defaults to zero.
 */
package dev.belvivio.paciva.model

data class WeeklySummary(
    val averageCapacity: Int = 0,
    val averageSpent: Int = 0,
    val averageRemaining: Int = 0,
    val totalActivities: Int = 0,
    val totalRestMinutes: Int = 0,
    val daysTracked: Int = 0,
    val overCapacityDays: Int = 0
)
