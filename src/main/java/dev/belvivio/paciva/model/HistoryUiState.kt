/*
 * Holds everything the history view shows in one immutable value; the defaults describe a loading
 * state with no data, a one-week range, no entry filtering and no error.
 */
package dev.belvivio.paciva.model

import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity

data class HistoryUiState(
    val isLoading: Boolean = true,
    val days: List<DayEntity> = emptyList(),
    val entries: List<EntryEntity> = emptyList(),
    val chartData: ChartData = ChartData(),
    val summary: WeeklySummary = WeeklySummary(),
    val selectedTimeRange: TimeRange = TimeRange.WEEK,
    val selectedEntryFilter: EntryFilter = EntryFilter.ALL,
    val error: String? = null
)
