/*
 * Immutable snapshot of a morning check-in screen's values, defaulting to a typical day, ratings 4
 * and 2, and capacity 100.
 */
package dev.belvivio.paciva.ui.checkin

import dev.belvivio.paciva.model.DayType

data class MorningCheckInUiState(
    val dayType: DayType = DayType.TYPICAL,
    val sleepQuality: Int = 4,
    val symptomSeverity: Int = 2,
    val estimatedCapacity: Double = 100.0,
    val baselineCapacity: Double = 100.0,
    val dayTypeMultiplier: Double = 1.0,
    val lensName: String = "ME/CFS"
)
