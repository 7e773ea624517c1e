/*
 * Drives the History, Extras and Settings tabs through MainActivity and checks both the screen and
 * what the database holds afterwards. Each test seeds through start and opens a tab only after
 * Today's guidance has shown. The export test copies the JSON out of the export dialog, empties
 * the database, pastes it into the import dialog and reads each restored table back.
 */
package dev.belvivio.paciva

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.Lens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

// Robolectric's default screen: with a size qualifier a dialog holding a text field never gets idle
// (robolectric#8460).
@RunWith(AndroidJUnit4::class)
class TabsTest : MainActivityTestBase() {

    /**
     * Matching on text and a click action skips plain labels carrying the same text, and scrolling
     * first reaches buttons below the fold.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    /**
     * Waiting for the guidance confirms Today has loaded before the tab bar is used.
     */
    private fun openTab(title: String) {
        awaitText("You have good envelope", substring = true)
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun historyShowsTheRangesEntries() {
        // One activity on today's row, costing 24, which History is expected to list as "-24.0
        // points".
        start {
            insertEntry(EntryEntity(dayDate = getTodayOrCreate().date, type = EntryType.ACTIVITY, name = "Walk",
                durationBucket = DurationBucket.MIN_30, costPoints = 24.0))
        }
        openTab("History")
        awaitText("Walk")
        compose.onNodeWithText("-24.0 points").assertExists()
        // Choosing Rest is expected to leave no entries, since the only one is an activity.
        click("Rest")
        // Waits until the Walk node is gone before checking the empty text.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Walk")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("No entries").assertExists()
    }

    @Test
    fun extrasListsBothFeeds() {
        start()
        openTab("Extras")
        awaitText("The Paciva Podcast")
        compose.onNodeWithText("Der Paciva Podcast").assertIsDisplayed()
    }

    @Test
    fun settingsLensIsStoredInTheProfile() {
        start()
        openTab("Settings")
        click("Neurodivergent")
        // Picking the lens is expected to set the fragile multiplier to 0.75 in the same stored
        // profile.
        val profile = awaitStored({ getProfileOnce() }) { it.lens == Lens.NEURODIVERGENT }
        assertEquals(0.75, profile.multiplierFragile, 0.0)
    }

    @Test
    fun exportThenImportRestoresDaysEntriesAndProfile() {
        start {
            // A baseline of 80 and a past fragile day with one 20-point entry are values the
            // default seed would not produce, so a restore can be told apart from a fresh start.
            updateProfile(getProfileOnce().copy(baselineCapacity = 80.0))
            insertDay(DayEntity(date = "2026-01-05", dayType = DayType.FRAGILE, capacityCalculated = 48.0, spentTotal = 20.0))
            insertEntry(EntryEntity(dayDate = "2026-01-05", type = EntryType.ACTIVITY, name = "Walk",
                durationBucket = DurationBucket.MIN_30, costPoints = 20.0))
        }
        openTab("Settings")
        click("Export data")
        awaitText("\"version\"", substring = true)
        // Reads the dialog text straight from its semantics and joins the parts, which yields the
        // exported JSON without the clipboard.
        val json = compose.onNode(hasText("\"version\"", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].joinToString("")
        compose.onNodeWithText("Close").performClick()

        // A fresh install: nothing stored.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // Settings is still on screen, so the import dialog opens over the emptied database.
        click("Import data")
        compose.onNode(hasSetTextAction()).performTextInput(json)
        compose.onNodeWithText("Import").performClick()

        // Each table is polled on its own, since the imported rows need not all be stored at the
        // same moment.
        val day = awaitStored({ getDayOnce("2026-01-05") }) { it != null }!!
        assertEquals(DayType.FRAGILE, day.dayType)
        assertEquals(48.0, day.capacityCalculated, 0.0)
        assertEquals(listOf("Walk"), awaitStored({ getEntriesForDayOnce("2026-01-05") }) { it.isNotEmpty() }.map { it.name })
        // Polled until the baseline reads 80, as a profile read before the import lands would show
        // another value.
        assertEquals(80.0, awaitStored({ getProfileOnce() }) { it.baselineCapacity == 80.0 }.baselineCapacity, 0.0)
    }

    @Test
    fun aBadImportShowsAnErrorThatCanBeCleared() {
        start()
        openTab("Settings")
        click("Import data")
        // Text that is not JSON must surface an error containing "Failed to import data", which
        // must then vanish after Dismiss.
        compose.onNode(hasSetTextAction()).performTextInput("not json")
        compose.onNodeWithText("Import").performClick()
        awaitText("Failed to import data", substring = true)
        click("Dismiss")
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Failed to import data", substring = true)).fetchSemanticsNodes().isEmpty()
        }
    }
}
