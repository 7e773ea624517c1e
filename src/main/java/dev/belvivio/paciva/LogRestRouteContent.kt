/*
 * Renders the rest-logging destination by pairing LogRestScreen with a LogRestViewModel created
 * from the injected repository; leaving the screen pops one entry off the controller's back stack.
 */
package dev.belvivio.paciva

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.ui.log.LogRestScreen
import dev.belvivio.paciva.ui.log.LogRestViewModel
import dev.belvivio.paciva.ui.log.LogRestViewModelFactory

class LogRestRouteContent(
    private val repository: PacivaRepository,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A new factory object is built on every recomposition, but viewModel() returns the stored
        // instance whenever one already exists.
        val vm = viewModel<LogRestViewModel>(factory = LogRestViewModelFactory(repository))
        LogRestScreen(
            viewModel = vm,
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
