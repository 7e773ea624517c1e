/*
 * Base for the activity tests: start empties the app's singleton database, runs an optional seed
 * block on a repository, then launches MainActivity, and finish closes it after each test.
 * awaitText polls the compose tree and awaitStored polls the database, each for up to ten seconds.
 */
package dev.belvivio.paciva

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dev.belvivio.paciva.data.local.database.PacivaDatabase
import dev.belvivio.paciva.data.repository.PacivaRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule

/**
 * Starts MainActivity over the app's own database, emptied and seeded first: the database is a
 * singleton that outlives one test, so no test depends on another's rows.
 */
abstract class MainActivityTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Both are getters, so every use calls getDatabase again and builds a new repository over the
     * same DAOs.
     */
    val db: PacivaDatabase get() = PacivaDatabase.getDatabase(ApplicationProvider.getApplicationContext())
    val repository get() = PacivaRepository(db.profileDao(), db.dayDao(), db.entryDao())
    /**
     * Formatted once, when the test instance is built, in the default time zone of that moment; a
     * test that changes the zone afterwards still sees this date.
     */
    val today: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun start(seed: suspend PacivaRepository.() -> Unit = {}) {
        // Clearing and seeding block on IO until they finish, so the activity never starts over a
        // half-seeded database.
        runBlocking(Dispatchers.IO) {
            db.clearAllTables()
            repository.seed()
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun finish() {
        scenario?.close()
    }

    /**
     * With substring false the whole node text must match.
     */
    fun awaitText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until what the database holds passes [until], and returns it. */
    fun <T> awaitStored(read: suspend PacivaRepository.() -> T, until: (T) -> Boolean): T {
        // Held outside the lambda so the read that satisfied until is returned without reading a
        // second time.
        var value: T? = null
        compose.waitUntil(10_000) {
            // Lets pending composition and the writes it triggered settle before each read.
            compose.waitForIdle()
            value = runBlocking { repository.read() }
            @Suppress("UNCHECKED_CAST")
            until(value as T)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
