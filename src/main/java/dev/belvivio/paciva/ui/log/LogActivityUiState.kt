/*
 * Holds the activity-logging screen's values in one immutable data class; the defaults describe an
 * empty form with 100.0 remaining.
 */
package dev.belvivio.paciva.ui.log

import dev.belvivio.paciva.model.DurationBucket

data class LogActivityUiState(
    val activityName: String = "",
    val durationBucket: DurationBucket = DurationBucket.MIN_15,
    val physical: Int = 0,
    val cognitive: Int = 0,
    val socialEmotional: Int = 0,
    val sensory: Int? = null,
    val trackSensory: Boolean = false,
    val estimatedCost: Double = 0.0,
    val remainingAfter: Double = 100.0,
    val currentRemaining: Double = 100.0
)
