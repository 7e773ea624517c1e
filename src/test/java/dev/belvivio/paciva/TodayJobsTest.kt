/*
 * Exercises the Today screen's jobs: the morning check-in, logging activity and rest, the
 * work/school switch and quiet day, the date rollover, the envelope-state labels and the view
 * model's quick logs. Most tests seed today's row through spend and then check both the figures on
 * screen and the stored day, with the expected numbers traced in comments next to the awaits.
 */
package dev.belvivio.paciva

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.ui.today.TodayViewModel
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class TodayJobsTest : MainActivityTestBase() {

    /** Today's row with [spent] already logged as one activity, out of [capacity]. */
    private suspend fun PacivaRepository.spend(capacity: Double, spent: Double) {
        // Making sure the row exists first lets the entry and the update both use its stored date.
        val day = getTodayOrCreate()
        insertEntry(EntryEntity(dayDate = day.date, type = EntryType.ACTIVITY, name = "Errand",
            durationBucket = DurationBucket.MIN_30, costPoints = spent))
        // remaining is set directly to capacity minus spent, so spend(100.0, 36.0) gives the "64
        // of 100" that the tests wait for.
        updateDay(day.copy(capacityCalculated = capacity, spentTotal = spent, remaining = capacity - spent))
    }

    /**
     * Matching on text and a click action skips plain labels with the same text, and scrolling
     * first reaches controls below the fold.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    @Test
    fun morningCheckInUsesTheProfileMultiplierAndSetsTodaysCapacity() {
        // With the fragile multiplier at 0.8, choosing Fragile should show "80%".
        start { updateProfile(getProfileOnce().copy(multiplierFragile = 0.8)) }
        awaitText("You have good envelope", substring = true)
        compose.onNodeWithText("100 of 100").performClick()
        // Typical day, sleep 4, symptoms 2: the estimate shows as soon as the profile has loaded.
        awaitText("95 points")
        click("Fragile")
        // The first node carrying a progress range is set to 1; the stored sleepQuality of 1 below
        // confirms it is the sleep slider.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        // Fragile at 0.8 with sleep 1 is expected to estimate 60 points.
        awaitText("60 points")
        compose.onNodeWithText("80%").assertExists()
        click("Complete Check-In")

        awaitText("60 of 60")
        // Polled until capacity is 60; remaining then matches it because nothing has been spent
        // yet.
        val day = awaitStored({ getDayOnce(today)!! }) { it.capacityCalculated == 60.0 }
        assertEquals(1, day.sleepQuality)
        assertEquals(60.0, day.remaining, 1e-9)
    }

    @Test
    fun loggingAnActivityLowersRemainingByTheShownCost() {
        start { spend(100.0, 36.0) }
        awaitText("64 of 100")
        click("Log Activity")
        awaitText("Remaining after:")
        awaitText("64")
        // Saving stays disabled until an activity is chosen.
        compose.onNodeWithText("Save Activity").assertIsNotEnabled()
        click("Reading")
        // Cognitive 3 at 1.5 for 15 minutes (factor 2).
        awaitText("9.0 points")
        // 64 minus the 9-point cost leaves 55.
        compose.onNodeWithText("55").assertExists()
        compose.onNodeWithText("Save Activity").assertIsEnabled()
        click("Save Activity")

        awaitText("55 of 100")
        val day = awaitStored({ getDayOnce(today)!! }) { it.remaining == 55.0 }
        // spentTotal grows from 36 to 45, which is 36 plus 9.
        assertEquals(45.0, day.spentTotal, 1e-9)
        // The new entry comes first, so the day's entries are expected newest first.
        assertEquals(listOf("Reading", "Errand"), awaitStored({ getEntriesForDayOnce(today) }) { it.size == 2 }.map { it.name })
    }

    @Test
    fun loggingRestRaisesRemainingByTheCappedRecovery() {
        // Capacity 20 with 10 spent leaves "10 of 20".
        start { spend(20.0, 10.0) }
        awaitText("10 of 20")
        click("Log Rest")
        // Lying down for 15 minutes, priced as soon as today's row has loaded.
        awaitText("1.6 points")
        click("Nap")
        click("60+ minutes")
        // A 60+ minute nap is worth 6, capped at 15% of 20.
        awaitText("3.0 points")
        // 10 remaining plus 3 recovered gives 13.
        compose.onNodeWithText("13").assertExists()
        click("Log Rest Session")

        awaitText("13 of 20")
        val day = awaitStored({ getDayOnce(today)!! }) { it.recoveryTotal > 0 }
        // recoveryTotal holds exactly the capped 3, and remaining is 13.
        assertEquals(3.0, day.recoveryTotal, 1e-9)
        assertEquals(13.0, day.remaining, 1e-9)
    }

    @Test
    fun workOrSchoolChangesTheGuidanceAndQuietIsStored() {
        start()
        awaitText("You have good envelope today. Take your time with activities.")
        // onNode fails unless exactly one toggleable node exists, which here is the work/school
        // switch.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        awaitText("You have good envelope today. Take your time with activities. Remember you have work/school today.")
        // Both flags are polled until they are stored, since the writes finish after the click.
        awaitStored({ getDayOnce(today)!! }) { it.includesWorkOrSchool }
        click("Mark today quiet")
        awaitStored({ getDayOnce(today)!! }) { it.quietDay }
    }

    @Test
    fun revisitingTodayAfterMidnightShowsTheNewDay() {
        // Kiritimati is 26 hours ahead of GMT-12, so the two zones are never on the same date.
        val zone = TimeZone.getDefault()
        // Set before start, so today's row is created under the Kiritimati date.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        try {
            start { spend(100.0, 36.0) }
            awaitText("64 of 100")
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            // Leaving for History and coming back makes Today load again under the GMT-12 date,
            // where no row exists yet and a fresh day at the full baseline is expected.
            compose.onNode(hasText("History") and hasClickAction()).performClick()
            compose.onNode(hasText("Today") and hasClickAction()).performClick()
            awaitText("100 of 100")
        } finally {
            // Restores the zone even when an await fails, so later tests run in the usual zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun envelopeStateFollowsTheShareRemaining() {
        start()
        awaitText("You have good envelope", substring = true)
        // On a capacity of 100 the pairs expect Moderate at 59 and 30, Low at 29.5 and 15, Very
        // low at 14, and Over once remaining drops below zero.
        listOf(59.0 to "Moderate", 30.0 to "Moderate", 29.5 to "Low", 15.0 to "Low", 14.0 to "Very low", -1.0 to "Over")
            .forEach { (remaining, state) ->
                runBlocking { repository.updateDay(repository.getTodayOrCreate().copy(remaining = remaining)) }
                // toInt truncates, so 29.5 is expected as "29 of 100" and -1.0 as "-1 of 100".
                awaitText("${remaining.toInt()} of 100")
                // The first match is taken because the state word can appear in more than one
                // node.
                compose.onAllNodesWithText(state)[0].assertExists()
            }
    }

    @Test
    fun quickLogsChangeTodaysTotals() {
        start()
        awaitText("You have good envelope", substring = true)
        // A second view model, outside the screen, over the same database; its writes reach the
        // screen only through the stored day.
        val viewModel = TodayViewModel(repository)
        // Nothing is logged before the view model has its profile: wait until its state has it.
        val watcher = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        compose.waitUntil(10_000) { compose.waitForIdle(); viewModel.uiState.value.guidanceText.startsWith("You have") }
        // From 100 the quick activity lands at 85, so 15 is spent; the quick rest then adds 10,
        // giving 95.
        viewModel.logActivity()
        awaitText("85 of 100")
        viewModel.logRest()
        awaitText("95 of 100")
        val day = awaitStored({ getDayOnce(today)!! }) { it.recoveryTotal > 0 }
        assertEquals(15.0, day.spentTotal, 1e-9)
        assertEquals(10.0, day.recoveryTotal, 1e-9)
        // Stops the collector, which would otherwise outlive the test.
        watcher.cancel()
    }
}
