/*
 * Chart series of DataPoint values with a vertical range defaulting to 0–100.
 */
package dev.belvivio.paciva.model

data class ChartData(
    val dataPoints: List<DataPoint> = emptyList(),
    val maxCapacity: Int = 100,
    val minCapacity: Int = 0
)
