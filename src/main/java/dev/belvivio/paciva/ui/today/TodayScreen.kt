package dev.belvivio.paciva.ui.today

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dev.belvivio.paciva.model.TodayUiState
import dev.belvivio.paciva.ui.theme.PacivaColors
import dev.belvivio.paciva.ui.theme.PacivaTheme
import dev.belvivio.paciva.ui.theme.PacivaTypography

/**
 * All navigation callbacks default to no-ops, so callers only wire the routes they support.
 * Envelope details open the morning check-in route.
 */
@Composable
fun TodayScreen(
    viewModel: TodayViewModel,
    onNavigateToLogActivity: () -> Unit = {},
    onNavigateToLogRest: () -> Unit = {},
    onNavigateToMorningCheckIn: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Each new emission from uiState recomposes this screen, and the latest value is read through
    // `state`.
    val state by viewModel.uiState.collectAsState()

    // Refresh data once when the screen enters composition
    DisposableEffect(Unit) {
        // Recomposition does not run this again because the key is Unit. Leaving composition and
        // coming back, such as navigating away and returning, triggers a fresh refresh.
        viewModel.refreshData()
        // DisposableEffect requires an onDispose block. The refresh holds nothing that needs
        // releasing here.
        onDispose { }
    }

    // The content takes plain state and callbacks rather than the view model. Toggles and actions
    // go to this viewModel instance through bound references.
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
    // Modifier order matters here. The background sits before verticalScroll, so it fills the
    // viewport rather than only the content. The padding sits after it, so the inset scrolls with
    // the content.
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

// ===== PREVIEWS =====

@Preview(name = "Available State", showBackground = true)
@Composable
private fun TodayScreenAvailablePreview() {
    PacivaTheme {
    }
}

@Preview(name = "Low State", showBackground = true)
@Composable
private fun TodayScreenLowPreview() {
    PacivaTheme {
    }
}

@Preview(name = "Over State", showBackground = true)
@Composable
private fun TodayScreenOverPreview() {
    PacivaTheme {
    }
}
