/*
 * Builds the screen for logging a single activity, shown as a scrollable Jetpack Compose form
 * bound to a LogActivityViewModel. The screen reads the view model's uiState on every emission and
 * draws each field from it. Each chip, text field and slider sends its change back through a view
 * model update call rather than holding local state, so what is drawn always comes from uiState.
 * The private helpers below hold no state of their own: they take values and callbacks from
 * LogActivityScreen. The cost card only displays the estimatedCost and remainingAfter values that
 * are already in uiState.
 */
package dev.belvivio.paciva.ui.log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography

/**
 * Top-level form: it only draws controls from uiState and sends events to the view model, while
 * onNavigateBack is shared by the back arrow and the save button.
 */
@Composable
fun LogActivityScreen(
    viewModel: LogActivityViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes to the StateFlow, so each new uiState triggers a recomposition of
    // every field below.
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Log Activity") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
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
            // Tapping a preset only passes its label string to selectPreset; how that changes the
            // name or other fields is up to the view model.
            PresetActivitiesSection(
                onPresetSelected = { viewModel.selectPreset(it) }
            )

            // A controlled field: the text shown is always uiState.activityName, so typing appears
            // only once updateActivityName leads to a new state.
            OutlinedTextField(
                value = uiState.activityName,
                onValueChange = { viewModel.updateActivityName(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Activity name") },
                placeholder = { Text("What did you do?") },
                singleLine = true
            )

            // Passes the current bucket down so that exactly one chip is drawn as selected.
            DurationSection(
                selectedDuration = uiState.durationBucket,
                onDurationSelected = { viewModel.updateDuration(it) }
            )

            Text(
                text = "How intense was this activity?",
                style = PacivaTypography.bodyPrimary,
                color = PacivaColors.textPrimary
            )

            // The three core sliders always show; each writes its 0 to 5 value through its own
            // view model update method.
            IntensitySlider(
                label = "Physical",
                description = "Movement, exertion, standing",
                value = uiState.physical,
                onValueChange = { viewModel.updatePhysical(it) }
            )

            IntensitySlider(
                label = "Cognitive",
                description = "Thinking, planning, decision-making",
                value = uiState.cognitive,
                onValueChange = { viewModel.updateCognitive(it) }
            )

            IntensitySlider(
                label = "Social/Emotional",
                description = "Interaction, conversation, emotional load",
                value = uiState.socialEmotional,
                onValueChange = { viewModel.updateSocialEmotional(it) }
            )

            // The sensory slider appears only when trackSensory is set, and a null sensory value
            // is shown as 0 until the user moves it.
            if (uiState.trackSensory) {
                IntensitySlider(
                    label = "Sensory",
                    description = "Noise, lights, crowds, stimulation",
                    value = uiState.sensory ?: 0,
                    onValueChange = { viewModel.updateSensory(it) }
                )
            }

            // Shows figures the view model has already worked out from the current inputs; nothing
            // is calculated here.
            CostPreviewCard(
                estimatedCost = uiState.estimatedCost,
                remainingAfter = uiState.remainingAfter
            )

            // saveActivity is called first and onNavigateBack runs straight after in the same
            // click, without waiting on any result from the save.
            Button(
                onClick = {
                    viewModel.saveActivity()
                    onNavigateBack()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = uiState.activityName.isNotBlank(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PacivaColors.accentPrimary
                )
            ) {
                Text("Save Activity")
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * FlowRow needs this opt-in because it is marked as an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PresetActivitiesSection(
    onPresetSelected: (String) -> Unit
) {
    // Fixed labels are rebuilt on each recomposition, and each label is the exact string handed to
    // onPresetSelected.
    val presets = listOf(
        "Shower", "Meal preparation", "Eating",
        "Walking", "Stretching",
        "Phone call", "Video call", "Reading",
        "Screen time", "Appointment", "Errands",
        "Housework", "Self-care"
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "COMMON ACTIVITIES",
            style = PacivaTypography.labelCaps,
            color = PacivaColors.textSecondary
        )

        // FlowRow wraps chips onto new lines when the row runs out of width, so all 13 presets fit
        // on narrow screens.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // selected is always false, so these chips act as one-tap shortcuts and never stay
            // highlighted.
            presets.forEach { preset ->
                FilterChip(
                    selected = false,
                    onClick = { onPresetSelected(preset) },
                    label = { Text(preset) }
                )
            }
        }
    }
}

/**
 * Draws one chip for each DurationBucket entry, with the selected state taken entirely from
 * selectedDuration.
 */
@Composable
private fun DurationSection(
    selectedDuration: DurationBucket,
    onDurationSelected: (DurationBucket) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Duration",
            style = PacivaTypography.bodyPrimary,
            color = PacivaColors.textPrimary
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each chip gets weight(1f), so the buckets split the row width equally whatever their
            // count; a bucket is highlighted only when it equals selectedDuration.
            DurationBucket.entries.forEach { bucket ->
                FilterChip(
                    selected = selectedDuration == bucket,
                    onClick = { onDurationSelected(bucket) },
                    label = {
                        Text(
                            bucket.getDisplayName(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Shared row for one intensity dimension, showing its label, a description, the current number and
 * a 0 to 5 slider with end captions.
 */
@Composable
private fun IntensitySlider(
    label: String,
    description: String,
    value: Int,
    onValueChange: (Int) -> Unit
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
            // A fixed 32dp width with end alignment keeps the number column in the same place
            // across the sliders whatever digit is shown.
            Text(
                text = "$value",
                style = PacivaTypography.monoMetric,
                color = PacivaColors.accentPrimary,
                modifier = Modifier.width(32.dp),
                textAlign = TextAlign.End
            )
        }

        // The range 0 to 5 with steps = 4 gives six snap points (0, 1, 2, 3, 4, 5), so the float
        // that comes back is a whole number and toInt() maps 3.0 to 3 without loss.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.toInt()) },
            valueRange = 0f..5f,
            steps = 4,
            colors = SliderDefaults.colors(
                thumbColor = PacivaColors.accentPrimary,
                activeTrackColor = PacivaColors.accentPrimary,
                inactiveTrackColor = PacivaColors.surfaceSecondary
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "None",
                style = MaterialTheme.typography.labelSmall,
                color = PacivaColors.textTertiary
            )
            Text(
                text = "Very High",
                style = MaterialTheme.typography.labelSmall,
                color = PacivaColors.textTertiary
            )
        }
    }
}

/**
 * Read-only summary card, with formatting and colour decided only by the two numbers passed in.
 */
@Composable
private fun CostPreviewCard(
    estimatedCost: Double,
    remainingAfter: Double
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
                text = "Estimated Impact",
                style = PacivaTypography.labelCaps,
                color = PacivaColors.textSecondary
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Cost:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
                // One decimal place, so an estimatedCost of 2.35 or 2.25 shows as about "2.3
                // points" or "2.2 points" depending on rounding, while 4.0 shows as "4.0 points".
                Text(
                    text = "%.1f points".format(estimatedCost),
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
                    text = "Remaining after:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
                // Rounded to a whole number, so 7.6 shows as "8". The colour test uses the raw
                // value, so −3.2 shows as "-3" in the danger colour, while 0.0 keeps the normal
                // text colour.
                Text(
                    text = "%.0f".format(remainingAfter),
                    style = PacivaTypography.monoMetric,
                    color = if (remainingAfter < 0) PacivaColors.dangerText else PacivaColors.textPrimary
                )
            }
        }
    }
}
