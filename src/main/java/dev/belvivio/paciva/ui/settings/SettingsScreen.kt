/*
 * Renders the settings screen from the view model's state flow and hands each setting change and
 * button press to the view model as a call, so nothing but the import text is held locally. A
 * scrolling column shows one tappable card per lens, a slider for baseline capacity, three
 * multiplier sliders, buttons for reset, export and import, and an error row whenever the state
 * carries a message. The export and import dialogs are drawn outside the column and appear only
 * while the state flags them, so the view model decides when they open and close. LabeledSlider
 * draws each labelled slider together with its already formatted value.
 */
package dev.belvivio.paciva.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.model.LensCardData
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography
import kotlin.math.roundToInt

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState makes the screen recompose on every new state; every branch below reads this
    // one snapshot, so the cards, sliders, error row and dialogs always agree.
    val uiState by viewModel.uiState.collectAsState()

    // The scroll modifier comes before the padding, so the padding belongs to the scrolled content
    // rather than forming a fixed frame.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PacivaColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            text = "Settings",
            style = PacivaTypography.headlineSerif.copy(color = PacivaColors.textPrimary)
        )

        Text(text = "LENS", style = PacivaTypography.labelCaps, color = PacivaColors.textSecondary)
        // A card counts as selected when its lens equals the stored lens, which decides both its
        // tint and its border.
        LensCardData.allCards.forEach { card ->
            val isSelected = uiState.selectedLens == card.lens
            // Tapping only asks the view model to select the lens; the highlight moves once the
            // new state arrives through uiState.
            Surface(
                onClick = { viewModel.selectLens(card.lens) },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = if (isSelected) PacivaColors.accentPrimary.copy(alpha = 0.1f) else PacivaColors.surfaceSecondary,
                border = if (isSelected) BorderStroke(2.dp, PacivaColors.accentPrimary) else null
            ) {
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the texts all the width left over, which keeps the check
                    // icon at the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = card.title, style = PacivaTypography.bodyPrimary, color = PacivaColors.textPrimary)
                        Text(text = card.description, style = PacivaTypography.bodySecondary, color = PacivaColors.textSecondary)
                    }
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

        // 50..150 with 19 steps gives stops every 5 points
        LabeledSlider(
            label = "Baseline capacity",
            valueText = uiState.baselineCapacity.toString(),
            value = uiState.baselineCapacity.toFloat(),
            valueRange = 50f..150f,
            steps = 19,
            onValueChange = { viewModel.updateBaselineCapacity(it.roundToInt()) }
        )

        // 0.3..1.5 with 23 steps gives stops every 0.05; rounding removes float noise
        listOf(
            Triple("Fragile", uiState.multiplierFragile, viewModel::updateMultiplierFragile),
            Triple("Typical", uiState.multiplierTypical, viewModel::updateMultiplierTypical),
            Triple("Better", uiState.multiplierBetter, viewModel::updateMultiplierBetter)
        ).forEach { (label, value, update) ->
            LabeledSlider(
                label = label,
                valueText = "%.2f".format(value),
                value = value.toFloat(),
                valueRange = 0.3f..1.5f,
                steps = 23,
                onValueChange = { update((it * 20).roundToInt() / 20.0) }
            )
        }

        // Reset, export and show-import each just call the view model; an export comes back as
        // exportData with showExportDialog set in the state.
        OutlinedButton(onClick = viewModel::resetToDefaults, modifier = Modifier.fillMaxWidth()) {
            Text("Reset to defaults", color = PacivaColors.accentPrimary)
        }
        Button(
            onClick = viewModel::exportData,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = PacivaColors.accentPrimary)
        ) {
            Text("Export data")
        }
        OutlinedButton(onClick = viewModel::showImportDialog, modifier = Modifier.fillMaxWidth()) {
            Text("Import data", color = PacivaColors.accentPrimary)
        }

        // The row exists only while the state holds a message, and Dismiss leaves the clearing to
        // the view model through clearError.
        uiState.error?.let { error ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = error,
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.dangerText,
                    modifier = Modifier.weight(1f)
                )
                TextButton(onClick = viewModel::clearError) { Text("Dismiss", color = PacivaColors.accentPrimary) }
            }
        }
    }

    // Drawn only while the state flag is set; both the Close button and an outside dismissal call
    // dismissExportDialog.
    if (uiState.showExportDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissExportDialog,
            confirmButton = { TextButton(onClick = viewModel::dismissExportDialog) { Text("Close") } },
            title = { Text("Export data") },
            text = {
                SelectionContainer(
                    modifier = Modifier
                        .heightIn(max = 300.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // SelectionContainer lets the user select and copy the JSON, which is capped
                    // at 300dp with its own scroll; orEmpty shows blank text if the flag is set
                    // while exportData is still null.
                    Text(text = uiState.exportData.orEmpty(), style = MaterialTheme.typography.bodySmall)
                }
            }
        )
    }

    if (uiState.showImportDialog) {
        // Held here so the field starts empty each time the dialog opens
        var importText by remember { mutableStateOf("") }
        // Import passes the pasted text on unchanged; the dialog goes away only when the view
        // model clears showImportDialog.
        AlertDialog(
            onDismissRequest = viewModel::dismissImportDialog,
            confirmButton = { TextButton(onClick = { viewModel.importData(importText) }) { Text("Import") } },
            dismissButton = { TextButton(onClick = viewModel::dismissImportDialog) { Text("Cancel") } },
            title = { Text("Import data") },
            text = {
                OutlinedTextField(
                    value = importText,
                    onValueChange = { importText = it },
                    label = { Text("Paste exported JSON") },
                    maxLines = 8,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}

/**
 * Lays out a label and a caller-formatted value over a slider; the caller supplies the range, the
 * step count and any rounding, and the slider holds no state of its own.
 */
@Composable
private fun LabeledSlider(
    label: String,
    valueText: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChange: (Float) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = label, style = PacivaTypography.bodyPrimary, color = PacivaColors.textPrimary)
            // valueText is shown as given, so its format can differ from value, as with the
            // multipliers shown to two decimals.
            Text(text = valueText, style = PacivaTypography.monoMetric, color = PacivaColors.accentPrimary)
        }
        // The thumb is drawn at the value passed in, so a drag shows only once onValueChange has
        // produced a new state value upstream.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            steps = steps,
            colors = SliderDefaults.colors(
                thumbColor = PacivaColors.accentPrimary,
                activeTrackColor = PacivaColors.accentPrimary,
                inactiveTrackColor = PacivaColors.surfaceSecondary
            )
        )
    }
}
