/*
 * Renders the Today destination by wiring TodayScreen to a repository-backed TodayViewModel and
 * turning its three navigation callbacks into navigate calls with fixed route strings on the
 * shared controller.
 */
package dev.belvivio.paciva

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.ui.today.TodayScreen
import dev.belvivio.paciva.ui.today.TodayViewModel
import dev.belvivio.paciva.ui.today.TodayViewModelFactory

class TodayRouteContent(
    private val repository: PacivaRepository,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val vm = viewModel<TodayViewModel>(factory = TodayViewModelFactory(repository))
        TodayScreen(
            viewModel = vm,
            onNavigateToLogActivity = { navController.navigate("log_activity") },
            onNavigateToLogRest = { navController.navigate("log_rest") },
            onNavigateToMorningCheckIn = { navController.navigate("morning_checkin") }
        )
    }
}
