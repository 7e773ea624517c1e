/*
 * Lets the user pick a rest type and a duration, previews the recovery that choice would give, and
 * saves it. The screen holds no selection state of its own: each card or chip tap calls an update
 * method on LogRestViewModel, and the new state comes back through the collected uiState. The rest
 * type list and duration chips are built from the RestType and DurationBucket enum entries. Saving
 * calls saveRest and then onNavigateBack, in that order, so the save is started while the view
 * model still holds the current selection.
 */
package dev.belvivio.paciva.ui.log

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTypography

/**
 * LogRestScreen - A Jetpack Compose screen for logging recovery rest sessions.
 *
 * Provides a UI for users to:
 * - Select a rest type
 * - Choose a duration
 * - Preview the estimated recovery impact
 * - Save the rest session
 *
 * When the user saves, [LogRestViewModel.saveRest] is called and the screen is left.
 *
 * @param viewModel The ViewModel managing rest logging state
 * @param onNavigateBack Callback invoked to leave the screen
 * @param modifier Modifier to apply to the scrolling content column
 */
@Composable
fun LogRestScreen(
    viewModel: LogRestViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The `by` delegate reads the latest value of the collected StateFlow, and each new emission
    // recomposes the screen, so the chips, cards and preview always show whatever the view model
    // last emitted rather than the last tap.
    val uiState by viewModel.uiState.collectAsState()

    // Scaffold's paddingValues is applied before verticalScroll so the scrolling area starts below
    // the top bar; the second padding comes after the scroll modifier, so it insets the content
    // inside the scrolled region instead of shrinking the viewport.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Log Rest Session") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                            tint = PacivaColors.textPrimary,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = PacivaColors.background,
                ),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rest type selection
            RestTypeSection(
                selectedRestType = uiState.restType,
                onRestTypeSelected = { viewModel.updateRestType(it) },
            )

            // Duration selection
            DurationSection(
                selectedDuration = uiState.durationBucket,
                onDurationSelected = { viewModel.updateDuration(it) },
            )

            // Recovery preview
            RecoveryPreviewCard(
                estimatedRecovery = uiState.estimatedRecovery,
                maxRecovery = uiState.maxRecovery,
                remainingAfter = uiState.remainingAfter,
                isCapped = uiState.estimatedRecovery > uiState.maxRecovery,
            )

            // Save button
            Button(
                onClick = {
                    viewModel.saveRest()
                    onNavigateBack()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PacivaColors.accentPrimary,
                ),
            ) {
                Text("Log Rest Session")
            }

            // The blank space below the button adds up to 56.dp: the 24.dp spacedBy gap, this
            // 16.dp spacer and the column's 16.dp bottom padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Section for selecting rest type with recovery factor previews.
 */
@Composable
private fun RestTypeSection(
    selectedRestType: RestType,
    onRestTypeSelected: (RestType) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Type of Rest",
            style = PacivaTypography.bodyPrimary,
            color = PacivaColors.textPrimary,
        )

        // One card is drawn per enum constant, in declaration order, so adding a RestType adds a
        // card with no change here; a card counts as selected by equality with the state value.
        RestType.entries.forEach { restType ->
            RestTypeCard(
                restType = restType,
                isSelected = selectedRestType == restType,
                onClick = { onRestTypeSelected(restType) },
            )
        }
    }
}

/**
 * Card for a single rest type option with recovery factor indicator.
 */
@Composable
private fun RestTypeCard(
    restType: RestType,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = if (isSelected) {
            // The selected fill is the accent colour at 10% alpha, so the surface behind shows
            // through and the text stays readable.
            PacivaColors.accentPrimary.copy(alpha = 0.1f)
        } else {
            PacivaColors.surfaceSecondary
        },
        border = if (isSelected) {
            // Only the selected card gets the 2.dp accent border.
            BorderStroke(2.dp, PacivaColors.accentPrimary)
        } else {
            // A null border draws no stroke at all, so unselected cards rely on the
            // surfaceSecondary fill alone.
            null
        },
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the text column take all width the icon does not use, which keeps
            // the check icon pinned to the end even for long display names.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = restType.displayName,
                    style = PacivaTypography.bodyPrimary,
                    color = PacivaColors.textPrimary,
                )
                // The factor is rounded to one decimal with the default locale's formatting, so
                // 0.75 shows as "0.8x" and some locales print a comma instead of a dot.
                Text(
                    text = "Recovery factor: ${"%.1f".format(restType.recoveryFactor)}x",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary,
                )
            }

            // When unselected nothing is placed in the end slot, and the weighted text column
            // simply fills the full row.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Selected",
                    tint = PacivaColors.accentPrimary,
                )
            }
        }
    }
}

/**
 * Section for selecting duration of the rest session.
 */
@Composable
private fun DurationSection(
    selectedDuration: DurationBucket,
    onDurationSelected: (DurationBucket) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Duration",
            style = PacivaTypography.bodyPrimary,
            color = PacivaColors.textPrimary,
        )

        // All chips share a single row with no wrapping, so every DurationBucket must fit across
        // the screen width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip has weight(1f), so the row width left after the 8.dp gaps is split evenly;
            // with three buckets, each chip gets a third of that width.
            DurationBucket.entries.forEach { duration ->
                FilterChip(
                    selected = selectedDuration == duration,
                    onClick = { onDurationSelected(duration) },
                    label = {
                        Text(
                            text = duration.getDisplayName(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Card showing the estimated recovery impact of the current rest selection.
 */
@Composable
private fun RecoveryPreviewCard(
    estimatedRecovery: Double,
    maxRecovery: Double,
    remainingAfter: Double,
    isCapped: Boolean,
) {
    // Unlike RestTypeCard, this Surface has no onClick, so the preview is display only.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfaceSecondary,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "Estimated Recovery",
                style = PacivaTypography.labelCaps,
                color = PacivaColors.textSecondary,
            )

            // SpaceBetween puts the label at the start and the value column at the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "Recovery:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary,
                )
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // The shown value is clamped to maxRecovery: an estimate of 18.4 with a max of
                    // 12.0 prints "12.0 points". An estimate equal to the max prints unchanged and
                    // is not flagged, because isCapped uses a strict greater-than.
                    Text(
                        text = "%.1f points".format(minOf(estimatedRecovery, maxRecovery)),
                        style = PacivaTypography.monoMetric,
                        color = PacivaColors.textPrimary,
                    )
                    // isCapped is computed by the caller from the same two values, so the note
                    // appears exactly when the clamp above changed the number.
                    if (isCapped) {
                        Text(
                            text = "Capped at 15%",
                            style = MaterialTheme.typography.labelSmall,
                            color = PacivaColors.textTertiary,
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "Remaining after:",
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary,
                )
                // remainingAfter comes straight from the state and is only rounded to a whole
                // number here, so 42.5 prints as "43" and 42.4 as "42".
                Text(
                    text = "%.0f".format(remainingAfter),
                    style = PacivaTypography.monoMetric,
                    color = PacivaColors.textPrimary,
                )
            }
        }
    }
}
