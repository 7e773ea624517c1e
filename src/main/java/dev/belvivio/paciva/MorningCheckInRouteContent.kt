/*
 * Renders the morning check-in destination: invoke fetches or creates a MorningCheckInViewModel
 * through a repository-backed factory and passes it, with a back callback, to
 * MorningCheckInScreen.
 */
package dev.belvivio.paciva

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.ui.checkin.MorningCheckInScreen
import dev.belvivio.paciva.ui.checkin.MorningCheckInViewModel
import dev.belvivio.paciva.ui.checkin.MorningCheckInViewModelFactory

class MorningCheckInRouteContent(
    private val repository: PacivaRepository,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The ViewModel lives in the owner's store rather than in this composition, so it outlives
        // recompositions and configuration changes for as long as that owner stays alive.
        val vm = viewModel<MorningCheckInViewModel>(
            factory = MorningCheckInViewModelFactory(repository)
        )
        MorningCheckInScreen(
            viewModel = vm,
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
