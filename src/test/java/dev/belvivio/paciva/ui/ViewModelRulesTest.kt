/*
 * Drives the check-in and activity-log view models against a fresh in-memory Room database. The
 * tests check that slider input is clamped, that a day type chosen early is the one saved, and
 * that sensory input counts only when the profile tracks it. The view models' work runs on the
 * main looper, so every read of their state first goes through awaitMain.
 */
package dev.belvivio.paciva.ui

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.belvivio.paciva.data.local.database.PacivaDatabase
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.ui.checkin.MorningCheckInViewModel
import dev.belvivio.paciva.ui.log.LogActivityViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ViewModelRulesTest {
    private lateinit var db: PacivaDatabase
    private lateinit var repository: PacivaRepository

    @Before
    fun open() {
        // A new in-memory database for each test keeps days and profiles from carrying over
        // between cases.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PacivaDatabase::class.java).build()
        repository = PacivaRepository(db.profileDao(), db.dayDao(), db.entryDao())
    }

    @After
    fun close() = db.close()

    /** Runs the main looper, where the view models' coroutines live, until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Polls for roughly five seconds, idling the looper on each round so queued coroutine work
        // runs before done is checked.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun slidersAreClampedToTheirRanges() {
        val log = LogActivityViewModel(repository)
        log.updatePhysical(9)
        log.updateCognitive(-3)
        log.updateSocialEmotional(5)
        // Only physical is awaited. 9 is clamped to 5, −3 is raised to 0, and 5 is kept as the top
        // of its range.
        awaitMain { log.uiState.value.physical == 5 }
        assertEquals(0, log.uiState.value.cognitive)
        assertEquals(5, log.uiState.value.socialEmotional)

        val checkIn = MorningCheckInViewModel(repository)
        checkIn.updateSleepQuality(7)
        checkIn.updateSymptomSeverity(0)
        // The check-in scales run from 1 to 5, so 7 drops to 5 and 0 rises to 1.
        awaitMain { checkIn.uiState.value.sleepQuality == 5 }
        assertEquals(1, checkIn.uiState.value.symptomSeverity)
    }

    @Test
    fun checkInKeepsTheDayTypeChosenBeforeTheProfileLoads() {
        val checkIn = MorningCheckInViewModel(repository)
        checkIn.updateDayType(DayType.FRAGILE)
        // A multiplier of 0.6 shows FRAGILE is in effect. Each later polling round uses
        // runBlocking to read the first emission of the stored days.
        awaitMain { checkIn.uiState.value.dayTypeMultiplier == 0.6 }
        checkIn.completeCheckIn()
        awaitMain { runBlocking { db.dayDao().getAllDays().first() }.firstOrNull()?.dayType == DayType.FRAGILE }
    }

    @Test
    fun sensoryCountsOnlyWhenTheProfileTracksIt() {
        val untracked = LogActivityViewModel(repository)
        untracked.updateSensory(4)
        untracked.updatePhysical(1)
        awaitMain { untracked.uiState.value.physical == 1 }
        // With the database as first opened, trackSensory is false and the 4 is dropped to null.
        assertNull(untracked.uiState.value.sensory)
        assertFalse(untracked.uiState.value.trackSensory)

        // Once the profile tracks sensory, a new view model keeps the value, clamped from 7 to 5.
        runBlocking { db.profileDao().deleteAll(); db.profileDao().insert(ProfileEntity(lens = Lens.NEURODIVERGENT, trackSensory = true)) }
        val tracked = LogActivityViewModel(repository)
        tracked.updateSensory(7)
        awaitMain { tracked.uiState.value.trackSensory && tracked.uiState.value.sensory == 5 }
        assertTrue(tracked.uiState.value.estimatedCost > 0)
    }
}
