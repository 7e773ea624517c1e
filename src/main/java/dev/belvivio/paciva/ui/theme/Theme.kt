/*
 * Wraps composable content in a Material 3 theme built from the Paciva palette and typography.
 * PacivaTheme always passes LightColorScheme, so the colors stay the same whatever the system
 * dark-mode setting is.
 */
package dev.belvivio.paciva.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not named here keep lightColorScheme's defaults, and secondary reuses surfaceSecondary
 * instead of a second accent color.
 */
private val LightColorScheme = lightColorScheme(
    primary = PacivaColors.accentPrimary,
    onPrimary = Color.White,
    primaryContainer = PacivaColors.accentMuted,
    onPrimaryContainer = PacivaColors.textPrimary,
    secondary = PacivaColors.surfaceSecondary,
    onSecondary = PacivaColors.textPrimary,
    background = PacivaColors.background,
    onBackground = PacivaColors.textPrimary,
    surface = PacivaColors.surfacePrimary,
    onSurface = PacivaColors.textPrimary,
    surfaceVariant = PacivaColors.surfaceSecondary,
    onSurfaceVariant = PacivaColors.textSecondary,
    error = PacivaColors.dangerText,
    errorContainer = PacivaColors.dangerMuted,
    outline = PacivaColors.divider,
)

@Composable
fun PacivaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
