/*
 * Holds the rest-logging screen's values immutably; defaults give lying-down rest, a 15-minute
 * bucket, zero estimated recovery and 100.0 remaining.
 */
package dev.belvivio.paciva.ui.log

import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.RestType

data class LogRestUiState(
    val restType: RestType = RestType.LYING_DOWN,
    val durationBucket: DurationBucket = DurationBucket.MIN_15,
    val estimatedRecovery: Double = 0.0,
    val maxRecovery: Double = 15.0,
    val remainingAfter: Double = 100.0,
    val currentRemaining: Double = 100.0
)
