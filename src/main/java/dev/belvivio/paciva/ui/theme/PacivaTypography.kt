/*
 * Defines the app's text styles, each pairing a font family from Type.kt with a fixed size,
 * weight, letter spacing and line height. Type.kt places four of them in Material typography
 * slots, while monoMetric and buttonLarge go unassigned there and must be referenced directly.
 */
package dev.belvivio.paciva.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object PacivaTypography {
    /**
     * Medium matches the googlesans_medium face, and the positive letter spacing widens these
     * small labels.
     */
    val labelCaps = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GoogleSans,
        letterSpacing = 0.8.sp,
        lineHeight = 16.sp
    )

    /**
     * SemiBold is the only face loaded for Fraunces, so this weight matches a real font file.
     */
    val headlineSerif = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Fraunces,
        letterSpacing = (-0.5).sp,
        lineHeight = 40.sp
    )

    val bodyPrimary = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = GoogleSans,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )

    val bodySecondary = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = GoogleSans,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    )

    val monoMetric = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = IBMPlexMono,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    )

    /**
     * GoogleSans loads Normal, Medium and Bold faces, so every weight used with it in these styles
     * maps to one of its font files.
     */
    val buttonLarge = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = GoogleSans,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )
}
