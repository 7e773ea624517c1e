/*
 * Holds the fixed app palette; Theme.kt maps these colors onto Material 3 color-scheme roles, with
 * dangerMuted and dangerText used as the error container and error colors.
 */
package dev.belvivio.paciva.ui.theme

import androidx.compose.ui.graphics.Color

object PacivaColors {
    val background = Color(0xFFF8F9FA)
    val surfacePrimary = Color(0xFFFFFFFF)
    val surfaceSecondary = Color(0xFFF1F3F5)
    val accentPrimary = Color(0xFF5FA8A3)
    val accentMuted = Color(0xFFB8D4D2)
    val textPrimary = Color(0xFF1A1A1A)
    val textSecondary = Color(0xFF6B7280)
    val textTertiary = Color(0xFF9CA3AF)
    val divider = Color(0xFFE5E7EB)
    val dangerMuted = Color(0xFFFEE2E2)
    val dangerText = Color(0xFFDC2626)
}
