/*
 * Renders the activity-logging destination: each call gets a LogActivityViewModel built from the
 * shared repository and passes it to LogActivityScreen, whose back action pops the navigation
 * stack.
 */
package dev.belvivio.paciva

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.ui.log.LogActivityScreen
import dev.belvivio.paciva.ui.log.LogActivityViewModel
import dev.belvivio.paciva.ui.log.LogActivityViewModelFactory

class LogActivityRouteContent(
    private val repository: PacivaRepository,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The factory is used only when the current ViewModelStoreOwner holds no
        // LogActivityViewModel yet, so recompositions reuse the same instance and its state.
        val vm = viewModel<LogActivityViewModel>(factory = LogActivityViewModelFactory(repository))
        LogActivityScreen(
            viewModel = vm,
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
