/*
 * One dated chart point: integer capacity, spent and remaining, plus its day type.
 */
package dev.belvivio.paciva.model

data class DataPoint(
    val date: String,
    val capacity: Int,
    val spent: Int,
    val remaining: Int,
    val dayType: DayType
)
