package dev.belvivio.paciva.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep the light scheme defaults from lightColorScheme.
 */
private val LightColorScheme = lightColorScheme(
    primary = PacivaColors.AccentPrimary,
    onPrimary = Color.White,
    primaryContainer = PacivaColors.AccentMuted,
    onPrimaryContainer = PacivaColors.TextPrimary,
    secondary = PacivaColors.SurfaceSecondary,
    onSecondary = PacivaColors.TextPrimary,
    background = PacivaColors.Background,
    onBackground = PacivaColors.TextPrimary,
    surface = PacivaColors.SurfacePrimary,
    onSurface = PacivaColors.TextPrimary,
    surfaceVariant = PacivaColors.SurfaceSecondary,
    onSurfaceVariant = PacivaColors.TextSecondary,
    error = PacivaColors.DangerText,
    errorContainer = PacivaColors.DangerMuted,
    outline = PacivaColors.Divider,
)

/**
 * Always light; no dark scheme or system setting is consulted.
 */
@Composable
fun PacivaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
