/*
 * Loads bundled font resources into three font families and builds the Material Typography that
 * PacivaTheme installs, filling four slots from PacivaTypography.
 */
package dev.belvivio.paciva.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import dev.belvivio.paciva.R

val GoogleSans = FontFamily(
    Font(R.font.googlesans_regular, FontWeight.Normal),
    Font(R.font.googlesans_medium, FontWeight.Medium),
    Font(R.font.googlesans_bold, FontWeight.Bold)
)

val Fraunces = FontFamily(
    Font(R.font.fraunces_semibold, FontWeight.SemiBold)
)

val IBMPlexMono = FontFamily(
    Font(R.font.ibmplexmono_regular, FontWeight.Normal),
    Font(R.font.ibmplexmono_medium, FontWeight.Medium)
)

/**
 * Slots not set here, such as titleMedium, keep Material's default styles rather than these fonts.
 */
val Typography = Typography(
    headlineLarge = PacivaTypography.headlineSerif,
    bodyLarge = PacivaTypography.bodyPrimary,
    bodyMedium = PacivaTypography.bodySecondary,
    labelSmall = PacivaTypography.labelCaps
)
