/*
 * Checks a first start over an empty database: Today shows the default guidance, "100 of 100", the
 * Available label and the three other tabs, and the database then holds a profile and a day row
 * for today with capacity 100. The screen size is fixed by the Config qualifier.
 */
package dev.belvivio.paciva

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest : MainActivityTestBase() {

    @Test
    fun firstStartShowsTodayWithTheDefaultEnvelopeAndTheBottomBar() {
        start()
        awaitText("You have good envelope today. Take your time with activities.")
        compose.onNodeWithText("100 of 100").assertIsDisplayed()
        compose.onNodeWithText("Available").assertIsDisplayed()
        listOf("History", "Extras", "Settings").forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        // Polled rather than read once, so the check does not depend on when the row is written.
        val day = awaitStored({ getDayOnce(today) }) { it != null }!!
        assertEquals(100.0, day.capacityCalculated, 0.0)
        assertNotNull(runBlocking { db.profileDao().getProfileOnce() })
        // What the first screen shows, for the README's start command.
        println(compose.onRoot().printToString())
    }
}
