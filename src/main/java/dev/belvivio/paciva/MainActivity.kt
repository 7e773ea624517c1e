/*
 * Opens the database, wraps its profile, day and entry DAOs in one repository, and hands that
 * repository to the Compose tree. PacivaApp draws a bottom bar of four tabs over a navigation host
 * with seven routes. The route contents for Today and its three logging screens are built once and
 * called like functions with the destination's scope and back-stack entry. History and Settings
 * get view models through factories over the same repository, and Extras takes no data.
 */
package dev.belvivio.paciva

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dev.belvivio.paciva.data.local.database.PacivaDatabase
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.ui.extras.ExtrasScreen
import dev.belvivio.paciva.ui.history.HistoryScreen
import dev.belvivio.paciva.ui.history.HistoryViewModelFactory
import dev.belvivio.paciva.ui.settings.SettingsScreen
import dev.belvivio.paciva.ui.settings.SettingsViewModelFactory
import dev.belvivio.paciva.ui.theme.PacivaTheme

/**
 * The app's start: builds the repository over the database and shows the navigation.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity serves as the context, and every screen given the repository below works on
        // this one database's tables.
        val database = PacivaDatabase.getDatabase(this)
        val repository = PacivaRepository(database.profileDao(), database.dayDao(), database.entryDao())
        setContent {
            PacivaTheme {
                PacivaApp(repository)
            }
        }
    }
}

/**
 * The list order sets the left-to-right order of the tabs in the bar.
 */
private val bottomNavItems = listOf(
    BottomNavItem.Today,
    BottomNavItem.History,
    BottomNavItem.Extras,
    BottomNavItem.Settings
)

/**
 * Bottom bar over the four tabs, and the navigation graph with the three screens opened from Today.
 */
@Composable
fun PacivaApp(repository: PacivaRepository) {
    val navController = rememberNavController()
    // remember keeps one instance of each route content across recompositions, and all four hold
    // the same remembered navController.
    val today = remember { TodayRouteContent(repository, navController) }
    val logActivity = remember { LogActivityRouteContent(repository, navController) }
    val logRest = remember { LogRestRouteContent(repository, navController) }
    val morningCheckIn = remember { MorningCheckInRouteContent(repository, navController) }
    // Observing the back stack as state recomposes the bar after each navigation, so the selected
    // flag follows the current route.
    val backStackEntry by navController.currentBackStackEntryAsState()

    Scaffold(
        bottomBar = {
            NavigationBar {
                bottomNavItems.forEach { item ->
                    NavigationBarItem(
                        selected = backStackEntry?.destination?.route == item.route,
                        onClick = {
                            navController.navigate(item.route) {
                                // Popping to the start destination with saveState, then
                                // restoreState, keeps tab switches from stacking screens and
                                // brings back each tab's saved state. launchSingleTop stops a tap
                                // on the current tab from pushing a second copy.
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        icon = { Icon(item.icon, contentDescription = null) },
                        label = { Text(item.title) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = BottomNavItem.Today.route,
            modifier = Modifier.padding(padding)
        ) {
            // The three logging routes have no bar item, so they are only entered through
            // navController.navigate calls, not tab taps.
            composable(BottomNavItem.Today.route) { today(this, it) }
            composable("log_activity") { logActivity(this, it) }
            composable("log_rest") { logRest(this, it) }
            composable("morning_checkin") { morningCheckIn(this, it) }
            composable(BottomNavItem.History.route) {
                // viewModel scopes the model to this back-stack entry, and the factory is used
                // only when that entry has no model yet.
                HistoryScreen(viewModel(factory = HistoryViewModelFactory(repository)))
            }
            composable(BottomNavItem.Extras.route) { ExtrasScreen() }
            composable(BottomNavItem.Settings.route) {
                SettingsScreen(viewModel(factory = SettingsViewModelFactory(repository)))
            }
        }
    }
}
