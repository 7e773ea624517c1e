/*
 * Shows the morning check-in form as a Compose screen driven by a view model: it collects the view
 * model's state and renders a selectable card for each day type, two 1–5 rating sliders and a
 * read-only capacity preview. Every input is passed straight to a view model update method. The
 * screen then redraws from the next emitted state and keeps no local copy of the form values. The
 * private composables below take only plain values and callbacks, so MorningCheckInScreen is the
 * one place that touches the view model. Completing the check-in calls the view model first and
 * then leaves the screen.
 */
package dev.belvivio.paciva.ui.checkin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography

@Composable
fun MorningCheckInScreen(
    viewModel: MorningCheckInViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsState turns the view model's state stream into Compose state, so each newly emitted
    // state recomposes the screen; all values below are read from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // The Scaffold's inner padding is applied to the Column before verticalScroll, which keeps
    // scrolled content below the top bar, while the 20/16 dp padding added after the scroll moves
    // with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Morning check-in") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = PacivaColors.background
                )
            )
        }
    ) { padding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = "How are you feeling today?",
                style = MaterialTheme.typography.headlineMedium,
                color = PacivaColors.textPrimary
            )

            Text(
                text = "This helps calculate your capacity for the day.",
                style = PacivaTypography.bodySecondary,
                color = PacivaColors.textSecondary
            )

            // The lens is passed on as its display string, and each card maps it to a Lens on its
            // own.
            DayTypeSection(
                selectedDayType = uiState.dayType,
                onDayTypeSelected = { dayType ->
                    viewModel.updateDayType(dayType)
                },
                lens = uiState.lensName
            )

            // Both sliders report whole numbers from 1 to 5, and the view model receives them
            // unchanged.
            RatingSlider(
                label = "Sleep Quality",
                description = "How well did you sleep last night?",
                value = uiState.sleepQuality,
                onValueChange = { value ->
                    viewModel.updateSleepQuality(value)
                },
                lowLabel = "Very Poor",
                highLabel = "Excellent"
            )

            RatingSlider(
                label = "Symptom Severity",
                description = "How are your symptoms this morning?",
                value = uiState.symptomSeverity,
                onValueChange = { value ->
                    viewModel.updateSymptomSeverity(value)
                },
                lowLabel = "None",
                highLabel = "Severe"
            )

            // The card does no arithmetic of its own; it only formats the three values already
            // present in uiState.
            CapacityPreviewCard(
                estimatedCapacity = uiState.estimatedCapacity,
                baselineCapacity = uiState.baselineCapacity,
                dayTypeMultiplier = uiState.dayTypeMultiplier
            )

            // completeCheckIn is called and navigation follows in the same click with nothing in
            // between, so whatever the view model does to finish the check-in must not rely on
            // this screen staying on display.
            Button(
                onClick = {
                    viewModel.completeCheckIn()
                    onNavigateBack()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PacivaColors.accentPrimary
                )
            ) {
                Text(
                    text = "Complete Check-In",
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // This adds to the 24 dp spacedBy gap after the button, giving 40 dp of room at the
            // bottom once the form is scrolled to its end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Draws a heading followed by one card per day type; the selection itself lives in the caller's
 * state.
 */
@Composable
private fun DayTypeSection(
    selectedDayType: DayType,
    onDayTypeSelected: (DayType) -> Unit,
    lens: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "How does today feel?",
            style = PacivaTypography.bodyPrimary,
            color = PacivaColors.textPrimary
        )

        // entries yields the DayType constants in declaration order, and because selectedDayType
        // is a non-null DayType, exactly one card is marked selected on each pass.
        DayType.entries.forEach { dayType ->
            DayTypeCard(
                dayType = dayType,
                isSelected = selectedDayType == dayType,
                onClick = { onDayTypeSelected(dayType) },
                lens = lens
            )
        }
    }
}

/**
 * The lens string match is exact and case-sensitive, so "neurodivergent" in lower case falls to
 * the MECFS branch as well.
 */
@Composable
private fun DayTypeCard(
    dayType: DayType,
    isSelected: Boolean,
    onClick: () -> Unit,
    lens: String
) {
    // Unknown lens names fall back to ME/CFS
    val lensEnum = when (lens) {
        "Neurodivergent" -> Lens.NEURODIVERGENT
        "Custom" -> Lens.CUSTOM
        else -> Lens.MECFS
    }

    // Passing onClick to Surface makes the whole card the tap target; only the selected card gets
    // the 10% accent tint and the 2 dp accent border, and the other cards have no border.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = if (isSelected) {
            PacivaColors.accentPrimary.copy(alpha = 0.1f)
        } else {
            PacivaColors.surfaceSecondary
        },
        border = if (isSelected) {
            BorderStroke(
                width = 2.dp,
                color = PacivaColors.accentPrimary
            )
        } else null
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the icon does not use, so long
            // descriptions wrap instead of pushing the check icon off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = dayType.getDisplayName(),
                    style = PacivaTypography.bodyPrimary,
                    color = PacivaColors.textPrimary
                )
                Text(
                    text = dayType.getDescription(lensEnum),
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
                // The multiplier is scaled to a percentage and truncated, not rounded, so 0.75
                // shows "75% capacity" and 0.666 shows "66% capacity".
                Text(
                    text = "${(dayType.multiplier(lensEnum) * 100).toInt()}% capacity",
                    style = MaterialTheme.typography.labelSmall,
                    color = PacivaColors.textTertiary
                )
            }
            // The icon is added only for the selected card; unselected cards have just the text
            // column.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Selected",
                    tint = PacivaColors.accentPrimary
                )
            }
        }
    }
}

/**
 * A labelled 1–5 rating control whose number and thumb both come only from value, so the caller
 * must feed the updated value back or the control will not move.
 */
@Composable
private fun RatingSlider(
    label: String,
    description: String,
    value: Int,
    onValueChange: (Int) -> Unit,
    lowLabel: String,
    highLabel: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = label,
                    style = PacivaTypography.bodyPrimary,
                    color = PacivaColors.textPrimary
                )
                Text(
                    text = description,
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
            }
            // The fixed 32 dp width keeps the text column's width steady while the number changes.
            Text(
                text = value.toString(),
                style = PacivaTypography.monoMetric,
                color = PacivaColors.accentPrimary,
                textAlign = TextAlign.End,
                modifier = Modifier.width(32.dp)
            )
        }

        // With the range 1..5 and 3 steps there are five stops, at 1, 2, 3, 4 and 5; toInt
        // truncates the reported float toward zero instead of rounding it.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.toInt()) },
            valueRange = 1f..5f,
            steps = 3,
            colors = SliderDefaults.colors(
                thumbColor = PacivaColors.accentPrimary,
                activeTrackColor = PacivaColors.accentPrimary,
                inactiveTrackColor = PacivaColors.surfaceSecondary
            )
        )

        // SpaceBetween pins the low label under the left end of the track and the high label under
        // the right end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = lowLabel,
                style = MaterialTheme.typography.labelSmall,
                color = PacivaColors.textTertiary
            )
            Text(
                text = highLabel,
                style = MaterialTheme.typography.labelSmall,
                color = PacivaColors.textTertiary
            )
        }
    }
}

/**
 * Read-only summary of the capacity figures; dayTypeMultiplier defaults to 1.0, but the screen
 * above always passes it explicitly.
 */
@Composable
private fun CapacityPreviewCard(
    estimatedCapacity: Double,
    baselineCapacity: Double,
    dayTypeMultiplier: Double = 1.0
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfaceSecondary
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "Estimated Capacity",
                style = PacivaTypography.labelCaps,
                color = PacivaColors.textSecondary
            )
            // "%.0f" rounds half up using the default locale, so 12.5 shows "13 points" and 12.4
            // shows "12 points".
            Text(
                text = "%.0f points".format(estimatedCapacity),
                style = MaterialTheme.typography.headlineMedium,
                color = PacivaColors.accentPrimary
            )
            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = PacivaColors.textTertiary.copy(alpha = 0.2f)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Baseline:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
                // The baseline is rounded the same way as the estimate, so 19.6 shows as "20".
                Text(
                    text = "%.0f".format(baselineCapacity),
                    style = PacivaTypography.monoMetric,
                    color = PacivaColors.textPrimary
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Day type:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
                // Unlike the two capacity figures, the percentage is truncated: 0.85 shows "85%",
                // and 0.859 also shows "85%".
                Text(
                    text = "${(dayTypeMultiplier * 100).toInt()}%",
                    style = PacivaTypography.monoMetric,
                    color = PacivaColors.textPrimary
                )
            }
        }
    }
}
