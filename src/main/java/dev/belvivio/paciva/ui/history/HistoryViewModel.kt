/*
 * Builds the history screen's state for a rolling window of days ending today. Each load reads the
 * days and entries for the selected range from the repository. It turns the days into one chart
 * point per calendar date and reduces days and entries to averages and counts. All of it is
 * published through a single state flow. Loads start at construction, on a range change and on
 * refresh; the entry filter is only stored in state and does not trigger a load.
 */
package dev.belvivio.paciva.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.model.ChartData
import dev.belvivio.paciva.model.DataPoint
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryFilter
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.HistoryUiState
import dev.belvivio.paciva.model.TimeRange
import dev.belvivio.paciva.model.WeeklySummary
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    private val repository: PacivaRepository
) : ViewModel() {
    
    /**
     * All writes go through this private flow with copy, so each update keeps the fields it does
     * not name; the screen only sees the read-only view below.
     */
    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState: StateFlow<HistoryUiState> = _uiState.asStateFlow()
    
    private val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    
    init {
        loadHistoryData()
    }
    
    fun setTimeRange(timeRange: TimeRange) {
        _uiState.value = _uiState.value.copy(selectedTimeRange = timeRange)
        loadHistoryData()
    }
    
    /**
     * This only records the choice; nothing in this class reloads data or filters the loaded
     * entries when it changes.
     */
    fun setEntryFilter(filter: EntryFilter) {
        _uiState.value = _uiState.value.copy(selectedEntryFilter = filter)
    }
    
    private fun loadHistoryData() {
        viewModelScope.launch {
            try {
                // Clearing the error here means a retry after a failure hides the old message
                // while the new load runs.
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)
                
                val endDate = LocalDate.now()
                val timeRange = _uiState.value.selectedTimeRange
                // Subtracting days minus one makes the window include both ends: for a range of 7
                // days ending today, the start is six days back and seven dates are covered.
                val startDate = endDate.minusDays((timeRange.days - 1).toLong())
                
                val startDateStr = startDate.format(dateFormatter)
                val endDateStr = endDate.format(dateFormatter)
                
                // Load data
                val days = repository.getDaysInRange(startDateStr, endDateStr)
                val entries = repository.getEntriesInRange(startDateStr, endDateStr)
                
                // Generate chart data points
                val chartData = generateChartData(days, startDate, endDate)
                
                // Calculate summary
                val summary = calculateSummary(days, entries)
                
                // A load for an earlier range that finishes late leaves the newer range's data.
                if (_uiState.value.selectedTimeRange != timeRange) return@launch
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    days = days,
                    entries = entries,
                    chartData = chartData,
                    summary = summary
                )
                
            } catch (e: Exception) {
                // A failure leaves the previously loaded data in state; it only clears the loading
                // flag and sets a message.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Failed to load history: ${e.message}"
                )
            }
        }
    }
    
    private fun generateChartData(
        days: List<DayEntity>,
        startDate: LocalDate,
        endDate: LocalDate
    ): ChartData {
        val dataPoints = mutableListOf<DataPoint>()
        // Starting at 100 and 0 keeps the chart scale at least 0 to 100; minCapacity only drops
        // below zero when some day has a negative remaining value.
        var maxCapacity = 100
        var minCapacity = 0
        
        var currentDate = startDate
        while (!currentDate.isAfter(endDate)) {
            val dateStr = currentDate.format(dateFormatter)
            // Days are matched by their stored date string, so a day whose string differs from the
            // ISO form made by dateFormatter is treated as missing; the search scans the whole
            // list for each date.
            val day = days.find { it.date == dateStr }
            
            if (day != null) {
                // Remaining is capacity minus spent plus recovery, truncated only after the
                // arithmetic: capacity 80, spent 95 and recovery 10 give -5.
                val remaining = (day.capacityCalculated - day.spentTotal + day.recoveryTotal).toInt()
                dataPoints.add(
                    DataPoint(
                        date = dateStr,
                        capacity = day.capacityCalculated.toInt(),
                        spent = day.spentTotal.toInt(),
                        remaining = remaining,
                        dayType = day.dayType
                    )
                )
                
                maxCapacity = maxOf(maxCapacity, day.capacityCalculated.toInt())
                minCapacity = minOf(minCapacity, remaining)
            } else {
                // No data for this day - use defaults
                dataPoints.add(
                    DataPoint(
                        date = dateStr,
                        capacity = 0,
                        spent = 0,
                        remaining = 0,
                        dayType = DayType.TYPICAL
                    )
                )
            }
            
            currentDate = currentDate.plusDays(1)
        }
        
        return ChartData(
            dataPoints = dataPoints,
            maxCapacity = maxCapacity,
            minCapacity = minCapacity
        )
    }
    
    private fun calculateSummary(
        days: List<DayEntity>,
        entries: List<EntryEntity>
    ): WeeklySummary {
        // This check also guards the divisions by days.size below.
        if (days.isEmpty()) {
            return WeeklySummary()
        }
        
        // Each day is truncated to Int before summing, and the averages below use integer
        // division, so totals of 250 over 3 days give 83.
        val totalCapacity = days.sumOf { it.capacityCalculated.toInt() }
        val totalSpent = days.sumOf { it.spentTotal.toInt() }
        val totalRemaining = days.sumOf { (it.capacityCalculated - it.spentTotal + it.recoveryTotal).toInt() }
        
        val activities = entries.filter { it.type == EntryType.ACTIVITY }
        val restEntries = entries.filter { it.type == EntryType.REST }
        
        val totalRestMinutes = restEntries.sumOf { 
            // The open-ended hour bucket counts as exactly 60 minutes.
            when (it.durationBucket) {
                DurationBucket.MIN_5 -> 5
                DurationBucket.MIN_15 -> 15
                DurationBucket.MIN_30 -> 30
                DurationBucket.MIN_60_PLUS -> 60
            }
        }
        
        // This uses the unrounded balance, so a day at -0.5 counts as over capacity even though
        // its truncated remaining is 0.
        val overCapacityDays = days.count { 
            (it.capacityCalculated - it.spentTotal + it.recoveryTotal) < 0 
        }
        
        return WeeklySummary(
            averageCapacity = totalCapacity / days.size,
            averageSpent = totalSpent / days.size,
            averageRemaining = totalRemaining / days.size,
            totalActivities = activities.size,
            totalRestMinutes = totalRestMinutes,
            daysTracked = days.size,
            overCapacityDays = overCapacityDays
        )
    }
    
    /**
     * Reloads with the currently selected range, and the stale-load check still applies.
     */
    fun refresh() {
        loadHistoryData()
    }
}
