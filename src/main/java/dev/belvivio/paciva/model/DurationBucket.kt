/*
 * Four duration choices mapped to cost factors that grow more slowly than time: 60+ minutes weighs
 * 6 against 1 for 5 minutes.
 */
package dev.belvivio.paciva.model

enum class DurationBucket {
    MIN_5,
    MIN_15,
    MIN_30,
    MIN_60_PLUS;

    fun getDisplayName(): String = when (this) {
        MIN_5 -> "5 minutes"
        MIN_15 -> "15 minutes"
        MIN_30 -> "30 minutes"
        MIN_60_PLUS -> "60+ minutes"
    }

    fun getFactor(): Double = when (this) {
        MIN_5 -> 1.0
        MIN_15 -> 2.0
        MIN_30 -> 4.0
        MIN_60_PLUS -> 6.0
    }
}
