/*
 * Shows past days for the selected time range: a header, chips for time range and entry type,
 * loading and error states, a summary card, a capacity bar chart and one card per entry. State
 * comes from HistoryViewModel.uiState; chip taps call setTimeRange or setEntryFilter, and the new
 * state flows back in through collectAsState. The entry-type filter is applied here on the already
 * loaded list, while the time range is only passed to the view model. SummaryCard, CapacityChart
 * and EntryCard only render the values handed to them.
 */
package dev.belvivio.paciva.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.model.ChartData
import dev.belvivio.paciva.model.EntryFilter
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.TimeRange
import dev.belvivio.paciva.model.WeeklySummary
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography

@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes the screen on each new uiState.
    val uiState by viewModel.uiState.collectAsState()

    // Refresh once when the screen enters composition, as TodayScreen does
    DisposableEffect(Unit) {
        // Keyed on Unit, so recomposition never re-runs this; navigating away and back does.
        viewModel.refresh()
        // Nothing is held, but DisposableEffect requires an onDispose block.
        onDispose { }
    }

    // Used as a value, this when must cover every EntryFilter, so a new filter value fails to
    // compile until it gets a branch. Example: REST on a list holding only activities gives an
    // empty list and the "No entries" text below.
    val entries = when (uiState.selectedEntryFilter) {
        EntryFilter.ALL -> uiState.entries
        EntryFilter.ACTIVITIES -> uiState.entries.filter { it.type == EntryType.ACTIVITY }
        EntryFilter.REST -> uiState.entries.filter { it.type == EntryType.REST }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PacivaColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            text = "History",
            style = PacivaTypography.headlineSerif.copy(color = PacivaColors.textPrimary)
        )

        // weight(1f) gives each time range chip an equal share of the row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TimeRange.entries.forEach { range ->
                FilterChip(
                    selected = uiState.selectedTimeRange == range,
                    onClick = { viewModel.setTimeRange(range) },
                    label = { Text(range.displayName, style = MaterialTheme.typography.bodySmall) },
                    modifier = Modifier.weight(1f)
                )
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            EntryFilter.entries.forEach { filter ->
                FilterChip(
                    selected = uiState.selectedEntryFilter == filter,
                    onClick = { viewModel.setEntryFilter(filter) },
                    label = { Text(filter.displayName) }
                )
            }
        }

        // The spinner shows above the earlier content instead of replacing it, and an error text
        // can appear alongside.
        if (uiState.isLoading) {
            CircularProgressIndicator(color = PacivaColors.accentPrimary)
        }

        uiState.error?.let { error ->
            Text(text = error, style = PacivaTypography.bodySecondary, color = PacivaColors.dangerText)
        }

        SummaryCard(summary = uiState.summary)

        CapacityChart(chartData = uiState.chartData)

        // Emptiness is tested on the filtered list, not on all loaded entries.
        if (entries.isEmpty()) {
            Text(text = "No entries", style = PacivaTypography.bodySecondary, color = PacivaColors.textSecondary)
        } else {
            entries.forEach { EntryCard(entry = it) }
        }
    }
}

/**
 * Each value is printed with toString, without rounding or units, so a Double average shows all
 * its digits.
 */
@Composable
private fun SummaryCard(summary: WeeklySummary) {
    val rows = listOf(
        "Average capacity" to summary.averageCapacity,
        "Average spent" to summary.averageSpent,
        "Average remaining" to summary.averageRemaining,
        "Activities" to summary.totalActivities,
        "Rest minutes" to summary.totalRestMinutes,
        "Days tracked" to summary.daysTracked,
        "Days over capacity" to summary.overCapacityDays
    )
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfaceSecondary
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            rows.forEach { (label, value) ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = label, style = PacivaTypography.bodySecondary, color = PacivaColors.textSecondary)
                    Text(text = value.toString(), style = PacivaTypography.monoMetric, color = PacivaColors.textPrimary)
                }
            }
        }
    }
}

/**
 * Bar heights scale between the range's minimum and maximum capacity, not from zero. Example: min
 * 20 and max 80 give a span of 60; a capacity of 50 gives fraction 0.5 and a 60 dp bar, and the
 * day at 20 gets the 2 dp floor.
 */
@Composable
private fun CapacityChart(chartData: ChartData) {
    val points = chartData.dataPoints
    // coerceAtLeast(1) keeps the division defined when every point has the same capacity; each
    // fraction is then 0 and all bars get the 2 dp minimum.
    val span = (chartData.maxCapacity - chartData.minCapacity).coerceAtLeast(1)
    // Bars sit on the bottom of a fixed 120 dp area; long ranges get narrower gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        horizontalArrangement = Arrangement.spacedBy(if (points.size > 30) 1.dp else 4.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        points.forEach { point ->
            val fraction = ((point.capacity - chartData.minCapacity).toFloat() / span).coerceIn(0f, 1f)
            // A capacity of exactly 0 gets the muted colour.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(maxOf(2.dp, 120.dp * fraction))
                    .background(if (point.capacity == 0) PacivaColors.accentMuted else PacivaColors.accentPrimary)
            )
        }
    }
}

/**
 * Any entry whose type is not ACTIVITY is shown as Rest and with its recoveryPoints.
 */
@Composable
private fun EntryCard(entry: EntryEntity) {
    val isActivity = entry.type == EntryType.ACTIVITY
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfaceSecondary
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name column the remaining width, keeping the points text at the
            // right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = entry.name, style = PacivaTypography.bodyPrimary, color = PacivaColors.textPrimary)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = if (isActivity) "Activity" else "Rest",
                        style = PacivaTypography.bodySecondary,
                        color = PacivaColors.textSecondary
                    )
                    Text(
                        text = entry.durationBucket.getDisplayName(),
                        style = PacivaTypography.bodySecondary,
                        color = PacivaColors.textSecondary
                    )
                }
            }
            // format uses the default locale, so a recoveryPoints of 2.5 shows as "+2.5 points",
            // or "+2,5 points" where the comma is the decimal separator; the sign is text, not
            // taken from the value.
            Text(
                text = if (isActivity) "-%.1f points".format(entry.costPoints) else "+%.1f points".format(entry.recoveryPoints),
                style = PacivaTypography.monoMetric,
                color = PacivaColors.textPrimary
            )
        }
    }
}
