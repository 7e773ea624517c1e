/*
 * Checks the Room layer against an in-memory database opened fresh for each test: DAO inserts,
 * updates, queries, ordering and deletes, flows that emit again after writes, the repository's
 * creation of the profile and today's row, and the enum converters. emissions turns a flow into a
 * channel, so a test can write and then await the next emitted value in order.
 */
package dev.belvivio.paciva.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.belvivio.paciva.data.local.database.Converters
import dev.belvivio.paciva.data.local.database.PacivaDatabase
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.PEMSeverity
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.SupportLevel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PacivaDatabaseTest {
    private lateinit var db: PacivaDatabase

    @Before
    fun open() {
        // An in-memory database leaves no file and loses its rows on close, so no two tests share
        // data.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PacivaDatabase::class.java)
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Fills the fields that depend on the kind: sensory only for activities and a rest type only
     * for rest, with createdAt given by the caller so the tests control the ordering.
     */
    private fun entry(day: String, name: String, at: Long, type: EntryType = EntryType.ACTIVITY) = EntryEntity(
        dayDate = day, type = type, name = name, durationBucket = DurationBucket.MIN_30,
        physical = 2, sensory = if (type == EntryType.ACTIVITY) 3 else null,
        restType = if (type == EntryType.REST) RestType.NAP else null,
        costPoints = 12.5, createdAt = at
    )

    /** Collects a flow into a channel, so each emission can be awaited in turn. */
    private fun <T> kotlinx.coroutines.CoroutineScope.emissions(flow: Flow<T>): Channel<T> {
        // An unlimited buffer means send never suspends and no emission is lost while the test is
        // busy.
        val channel = Channel<T>(Channel.UNLIMITED)
        // Launched in the caller's scope; the collection never ends on its own, so tests cancel
        // the children at the end or runBlocking would never return.
        launch { flow.collect { channel.send(it) } }
        return channel
    }

    @Test
    fun daysAreInsertedUpdatedQueriedAndDeleted() = runBlocking {
        val dao = db.dayDao()
        val day = DayEntity(
            date = "2026-03-02", dayType = DayType.FRAGILE, capacityCalculated = 60.0, remaining = 45.5,
            pemOutcome = PEMSeverity.MILD, supportLevel = SupportLevel.LOWER, steps = 1200, quietDay = true
        )
        dao.insert(day)
        dao.insert(DayEntity(date = "2026-03-01"))
        dao.insert(DayEntity(date = "2026-02-20"))
        // Data class equality confirms that every field, enums included, reads back as stored.
        assertEquals(day, dao.getDayOnce("2026-03-02"))

        dao.update(day.copy(spentTotal = 14.5, includesWorkOrSchool = true))
        assertEquals(14.5, dao.getDayOnce("2026-03-02")!!.spentTotal, 0.0)
        // Inserting an existing date is expected to replace the row rather than fail.
        dao.insert(day.copy(remaining = 1.0))
        assertEquals(1.0, dao.getDayOnce("2026-03-02")!!.remaining, 0.0)

        // The range includes its first date and leaves out 2026-02-20; both queries list the
        // newest day first, and getRecentDays(2) keeps the two newest.
        assertEquals(listOf("2026-03-02", "2026-03-01"), dao.getDaysInRange("2026-03-01", "2026-03-31").map { it.date })
        assertEquals(listOf("2026-03-02", "2026-03-01"), dao.getRecentDays(2).map { it.date })

        // The passed row carries only the date, so the delete is expected to match on that key
        // alone.
        dao.delete(DayEntity(date = "2026-03-01"))
        dao.deleteByDate("2026-02-20")
        assertEquals(listOf("2026-03-02"), dao.getAllDays().first().map { it.date })
        assertNull(dao.getDayOnce("2026-02-20"))
    }

    @Test
    fun dayFlowsEmitAgainAfterAWrite() = runBlocking {
        val dao = db.dayDao()
        val one = emissions(dao.getDayFlow("2026-03-02"))
        val all = emissions(dao.getAllDays())
        withTimeout(10_000) {
            // The first emissions are the state before any write: no day and an empty list.
            assertNull(one.receive())
            assertEquals(emptyList<DayEntity>(), all.receive())
            dao.insert(DayEntity(date = "2026-03-02", remaining = 70.0))
            assertEquals(70.0, one.receive()!!.remaining, 0.0)
            assertEquals(1, all.receive().size)
            // getDay is a flow too; first returns its current value.
            assertEquals(70.0, dao.getDay("2026-03-02").first()!!.remaining, 0.0)
        }
        coroutineContext.cancelChildren()
    }

    @Test
    fun entriesAreStoredQueriedByDayAndRangeNewestFirst() = runBlocking {
        val dao = db.entryDao()
        val walk = entry("2026-03-01", "Walk", at = 100)
        val nap = entry("2026-03-02", "Nap", at = 300, type = EntryType.REST)
        val call = entry("2026-03-02", "Call", at = 200)
        listOf(walk, nap, call).forEach { dao.insert(it) }

        assertEquals(nap, dao.getEntry(nap.id))
        // Within a day the order is newest first: Nap at 300 comes before Call at 200.
        assertEquals(listOf("Nap", "Call"), dao.getEntriesForDayOnce("2026-03-02").map { it.name })
        // Across the range Walk, created at 100, comes last.
        assertEquals(listOf("Nap", "Call", "Walk"), dao.getEntriesInRange("2026-03-01", "2026-03-02").map { it.name })
        // A limit of 1 keeps only the newest entry.
        assertEquals(listOf("Nap"), dao.getRecentEntries(1).map { it.name })

        dao.update(call.copy(name = "Long call"))
        assertEquals("Long call", dao.getEntry(call.id)!!.name)
        dao.delete(walk)
        dao.deleteById(nap.id)
        assertEquals(listOf("Long call"), dao.getAllEntries().first().map { it.name })
        // After the other deletes, clearing 2026-03-02 leaves no entries anywhere.
        dao.deleteAllForDay("2026-03-02")
        assertEquals(emptyList<EntryEntity>(), dao.getRecentEntries(10))
    }

    @Test
    fun entryAndProfileFlowsEmitAgainAfterAWrite() = runBlocking {
        val day = emissions(db.entryDao().getEntriesForDay("2026-03-02"))
        val profile = emissions(db.profileDao().getProfile())
        withTimeout(10_000) {
            assertEquals(emptyList<EntryEntity>(), day.receive())
            // The profile flow emits null while no profile exists.
            assertNull(profile.receive())
            db.entryDao().insert(entry("2026-03-02", "Walk", at = 1))
            assertEquals(listOf("Walk"), day.receive().map { it.name })
            val stored = ProfileEntity(lens = Lens.NEURODIVERGENT, trackSensory = true)
            db.profileDao().insert(stored)
            // The emitted profile equals the inserted one field for field.
            assertEquals(stored, profile.receive())
            db.profileDao().update(stored.copy(baselineCapacity = 80.0))
            assertEquals(80.0, profile.receive()!!.baselineCapacity, 0.0)
        }
        coroutineContext.cancelChildren()
    }

    @Test
    fun repositoryCreatesOneProfileAndTodayFromTheBaseline() = runBlocking {
        val repository = PacivaRepository(db.profileDao(), db.dayDao(), db.entryDao())
        val profile = repository.getProfileOnce()
        // A second call returns the same profile, so the repository creates only one.
        assertEquals(profile, repository.getProfileOnce())
        repository.updateProfile(profile.copy(baselineCapacity = 80.0))
        val today = repository.getTodayOrCreate()
        // Today's row takes both capacity and remaining from the updated baseline of 80.
        assertEquals(80.0, today.capacityCalculated, 0.0)
        assertEquals(80.0, today.remaining, 0.0)
        // A second call returns the stored row instead of making another.
        assertEquals(today, repository.getTodayOrCreate())
        db.profileDao().deleteAll()
        // The DAO, unlike the repository, returns null when the table is empty.
        assertNull(db.profileDao().getProfileOnce())
    }

    @Test
    fun convertersKeepNullsAndNames() {
        val c = Converters()
        // Each nullable enum survives a round trip as null, and a lens is stored as its name.
        assertNull(c.toRestType(c.fromRestType(null)))
        assertNull(c.toPEMSeverity(c.fromPEMSeverity(null)))
        assertNull(c.toPEMLag(c.fromPEMLag(null)))
        assertNull(c.toSupportLevel(c.fromSupportLevel(null)))
        assertEquals(RestType.NAP, c.toRestType(c.fromRestType(RestType.NAP)))
        assertEquals("NEURODIVERGENT", c.fromLens(Lens.NEURODIVERGENT))
    }
}
