package dev.belvivio.paciva.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB hex; the leading FF makes every entry fully opaque.
 */
object PacivaColors {
    val Background = Color(0xFFF8F9FA)
    val SurfacePrimary = Color(0xFFFFFFFF)
    val SurfaceSecondary = Color(0xFFF1F3F5)
    val AccentPrimary = Color(0xFF5FA8A3)
    val AccentMuted = Color(0xFFB8D4D2)
    val TextPrimary = Color(0xFF1A1A1A)
    val TextSecondary = Color(0xFF6B7280)
    val TextTertiary = Color(0xFF9CA3AF)
    val Divider = Color(0xFFE5E7EB)
    val DangerMuted = Color(0xFFFEE2E2)
    val DangerText = Color(0xFFDC2626)
}
