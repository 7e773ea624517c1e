/*
 * Renders each Today screen preview in turn under one Compose test rule and checks that its sample
 * balance and status label are displayed.
 */
package dev.belvivio.paciva.ui.today

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.reflect.getDeclaredComposableMethod
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TodayPreviewsTest {
    @get:Rule
    val compose = createComposeRule()

    /** Renders each @Preview the way the IDE does: its composable method, found and called by reflection. */
    @Test
    fun eachPreviewShowsItsSampleState() {
        val previews = mapOf(
            "TodayScreenAvailablePreview" to listOf("82 of 117", "Available"),
            "TodayScreenLowPreview" to listOf("23 of 117", "Low"),
            "TodayScreenOverPreview" to listOf("-8 of 117", "Over")
        )
        // Changing this state recomposes the content. key(preview) turns each name into its own
        // composition group, so the previous preview's state is discarded.
        var preview by mutableStateOf(previews.keys.first())
        compose.setContent {
            key(preview) {
                // TodayScreenKt holds the top-level functions of TodayScreen.kt.
                // getDeclaredComposableMethod finds the preview even with the extra composer
                // parameters Compose adds, and null is passed as the receiver of the static call.
                val method = Class.forName("dev.belvivio.paciva.ui.today.TodayScreenKt").getDeclaredComposableMethod(preview)
                method.asMethod().isAccessible = true
                method.invoke(currentComposer, null)
            }
        }
        // onNodeWithText waits for the UI to go idle, so the recomposition for each new name
        // finishes before its texts are checked.
        previews.forEach { (name, shown) ->
            preview = name
            shown.forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        }
    }
}
