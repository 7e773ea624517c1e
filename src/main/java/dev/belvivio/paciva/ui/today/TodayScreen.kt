/*
 * Renders the Today dashboard: the energy envelope card, the logging buttons, the daily guidance
 * and a section of extra options. TodayScreen is the stateful entry point. It collects
 * TodayUiState from TodayViewModel, asks the ViewModel to refresh when shown, and wires ViewModel
 * methods and navigation lambdas into TodayScreenContent. TodayScreenContent and the private
 * pieces below take only plain values and callbacks, so the previews draw the same tree from
 * SampleTodayRepository states without a ViewModel. User actions flow up as callbacks, and the UI
 * changes only when the ViewModel publishes a new state.
 */
package dev.belvivio.paciva.ui.today

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.data.sample.SampleTodayRepository
import dev.belvivio.paciva.model.TodayUiState
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTheme
import dev.belvivio.paciva.ui.theme.PacivaTypography

/**
 * Each navigation callback defaults to a no-op, so a caller that omits one gets a button that does
 * nothing when tapped.
 */
@Composable
fun TodayScreen(
    viewModel: TodayViewModel,
    onNavigateToLogActivity: () -> Unit = {},
    onNavigateToLogRest: () -> Unit = {},
    onNavigateToMorningCheckIn: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes to the ViewModel's state flow while this composable is in
    // composition, and each new TodayUiState triggers a recomposition with the fresh value.
    val state by viewModel.uiState.collectAsState()

    // Refresh data once when the screen enters composition
    DisposableEffect(Unit) {
        // Because the Unit key never changes, recomposition does not repeat this call. It runs
        // again only if the screen leaves composition and later re-enters it, for example after
        // navigating away and back.
        viewModel.refreshData()
        // DisposableEffect must return an onDispose block, and there is nothing to release here.
        onDispose { }
    }

    // A tap on the envelope card is routed to the morning check-in navigation. The work-or-school
    // toggle and the three option actions go straight to ViewModel methods as method references.
    TodayScreenContent(
        state = state,
        onLogActivity = onNavigateToLogActivity,
        onLogRest = onNavigateToLogRest,
        onToggleWorkOrSchool = viewModel::toggleWorkOrSchool,
        onShareStatus = viewModel::shareStatus,
        onMarkTodayQuiet = viewModel::markTodayQuiet,
        onProvidePEMFeedback = viewModel::providePEMFeedback,
        onShowEnvelopeDetails = onNavigateToMorningCheckIn,
        modifier = modifier
    )
}

@Composable
private fun TodayScreenContent(
    state: TodayUiState,
    onLogActivity: () -> Unit,
    onLogRest: () -> Unit,
    onToggleWorkOrSchool: () -> Unit,
    onShareStatus: () -> Unit,
    onMarkTodayQuiet: () -> Unit,
    onProvidePEMFeedback: () -> Unit,
    onShowEnvelopeDetails: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The background comes before verticalScroll, so it fills the
    // viewport and stays still. The padding comes after the scroll, so the 20 dp side and 24 dp
    // vertical insets scroll with the content. The 20 dp spacedBy gap adds to the title's extra 8
    // dp bottom padding and to the final 24 dp spacer.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PacivaColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = "Today",
            style = PacivaTypography.headlineSerif.copy(color = PacivaColors.textPrimary),
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // Energy envelope card
        EnvelopeCard(
            state = state,
            onShowEnvelopeDetails = onShowEnvelopeDetails
        )

        // Action buttons
        ActionButtons(
            onLogActivity = onLogActivity,
            onLogRest = onLogRest
        )

        // Daily guidance
        GuidanceCard(guidanceText = state.guidanceText)

        // More options
        MoreOptionsSection(
            isWorkOrSchool = state.isWorkOrSchool,
            onToggleWorkOrSchool = onToggleWorkOrSchool,
            onShareStatus = onShareStatus,
            onMarkTodayQuiet = onMarkTodayQuiet,
            onProvidePEMFeedback = onProvidePEMFeedback
        )

        // Spacer for bottom padding
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun EnvelopeCard(
    state: TodayUiState,
    onShowEnvelopeDetails: () -> Unit
) {
    // This Surface overload takes onClick, which makes the whole card, and not just one child, the
    // tap target for the details navigation.
    Surface(
        onClick = onShowEnvelopeDetails,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfacePrimary
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "ENVELOPE",
                style = PacivaTypography.labelCaps,
                color = PacivaColors.textSecondary
            )
            // Shows remaining against the total. For example, remaining -3 with a total of 10
            // reads "-3 of 10" in the danger color, while zero or any positive remaining keeps the
            // accent color.
            Text(
                text = "${state.remaining} of ${state.envelopeTotal}",
                style = MaterialTheme.typography.headlineMedium,
                color = if (state.remaining < 0) PacivaColors.dangerText else PacivaColors.accentPrimary
            )
            // Progress is passed as a lambda, so the fraction is read when the indicator draws. It
            // is taken from TodayUiState as is, with no adjustment in this file.
            LinearProgressIndicator(
                progress = { state.progressFraction },
                modifier = Modifier.fillMaxWidth(),
                color = PacivaColors.accentPrimary,
                trackColor = PacivaColors.surfaceSecondary
            )
            // SpaceBetween pins the spent amount to the left edge and the state's display name to
            // the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "Spent ${state.spent}",
                    style = PacivaTypography.monoMetric,
                    color = PacivaColors.textPrimary
                )
                Text(
                    text = state.state.getDisplayName(),
                    style = PacivaTypography.bodySecondary,
                    color = PacivaColors.textSecondary
                )
            }
        }
    }
}

@Composable
private fun ActionButtons(
    onLogActivity: () -> Unit,
    onLogRest: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Both buttons use weight(1f), so they split the row width equally after the 12 dp gap,
        // and each is 56 dp tall.
        Button(
            onClick = onLogActivity,
            modifier = Modifier.weight(1f).height(56.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PacivaColors.accentPrimary)
        ) {
            Text("Log Activity", style = PacivaTypography.buttonLarge)
        }
        OutlinedButton(
            onClick = onLogRest,
            modifier = Modifier.weight(1f).height(56.dp)
        ) {
            Text("Log Rest", style = PacivaTypography.buttonLarge, color = PacivaColors.accentPrimary)
        }
    }
}

@Composable
private fun GuidanceCard(guidanceText: String) {
    // The guidance text is shown exactly as given. The card is still drawn with its 16 dp padding
    // when the text is empty.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = PacivaColors.surfaceSecondary
    ) {
        Text(
            text = guidanceText,
            style = PacivaTypography.bodyPrimary,
            color = PacivaColors.textPrimary,
            modifier = Modifier.padding(16.dp)
        )
    }
}

@Composable
private fun MoreOptionsSection(
    isWorkOrSchool: Boolean,
    onToggleWorkOrSchool: () -> Unit,
    onShareStatus: () -> Unit,
    onMarkTodayQuiet: () -> Unit,
    onProvidePEMFeedback: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = "MORE OPTIONS",
            style = PacivaTypography.labelCaps,
            color = PacivaColors.textSecondary
        )
        // The label and the switch sit at opposite ends of the row and are centered vertically
        // against each other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Work or school today",
                style = PacivaTypography.bodyPrimary,
                color = PacivaColors.textPrimary
            )
            // The Switch's new checked value is ignored and the toggle callback is called instead.
            // The switch therefore moves only after the ViewModel emits a state with a changed
            // isWorkOrSchool. If the ViewModel does not flip that flag, the switch stays where it
            // is.
            Switch(checked = isWorkOrSchool, onCheckedChange = { onToggleWorkOrSchool() })
        }
        // Each of these text buttons passes its tap straight to its callback without arguments,
        // and any visible result must come back through a new state.
        TextButton(onClick = onShareStatus) { Text("Share status", color = PacivaColors.accentPrimary) }
        TextButton(onClick = onMarkTodayQuiet) { Text("Mark today quiet", color = PacivaColors.accentPrimary) }
        TextButton(onClick = onProvidePEMFeedback) { Text("PEM feedback", color = PacivaColors.accentPrimary) }
    }
}

// ===== PREVIEWS =====

@Preview(name = "Available State", showBackground = true)
@Composable
private fun TodayScreenAvailablePreview() {
    // The preview wraps the stateless content in PacivaTheme with no-op callbacks and one fixed
    // sample state, so a single envelope situation can be inspected without a ViewModel.
    PacivaTheme {
        TodayScreenContent(
            state = SampleTodayRepository.getAvailableState(),
            onLogActivity = {},
            onLogRest = {},
            onToggleWorkOrSchool = {},
            onShareStatus = {},
            onMarkTodayQuiet = {},
            onProvidePEMFeedback = {},
            onShowEnvelopeDetails = {}
        )
    }
}

/**
 * Same setup as the previous preview, fed with the low sample state.
 */
@Preview(name = "Low State", showBackground = true)
@Composable
private fun TodayScreenLowPreview() {
    PacivaTheme {
        TodayScreenContent(
            state = SampleTodayRepository.getLowState(),
            onLogActivity = {},
            onLogRest = {},
            onToggleWorkOrSchool = {},
            onShareStatus = {},
            onMarkTodayQuiet = {},
            onProvidePEMFeedback = {},
            onShowEnvelopeDetails = {}
        )
    }
}

/**
 * Same setup again with the over sample state. The danger color on the envelope text appears only
 * if that sample's remaining is below zero.
 */
@Preview(name = "Over State", showBackground = true)
@Composable
private fun TodayScreenOverPreview() {
    PacivaTheme {
        TodayScreenContent(
            state = SampleTodayRepository.getOverState(),
            onLogActivity = {},
            onLogRest = {},
            onToggleWorkOrSchool = {},
            onShareStatus = {},
            onMarkTodayQuiet = {},
            onProvidePEMFeedback = {},
            onShowEnvelopeDetails = {}
        )
    }
}
