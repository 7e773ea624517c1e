/*
 * Defines the four bottom navigation destinations as singleton objects, each pairing a route
 * string, a title and a filled Material icon; because the class is sealed, a when over
 * BottomNavItem can cover these four without an else branch.
 */
package dev.belvivio.paciva

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BottomNavItem(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    object Today : BottomNavItem("today", "Today", Icons.Filled.Home)
    object History : BottomNavItem("history", "History", Icons.Filled.DateRange)
    object Extras : BottomNavItem("extras", "Extras", Icons.Filled.Star)
    object Settings : BottomNavItem("settings", "Settings", Icons.Filled.Settings)
}
