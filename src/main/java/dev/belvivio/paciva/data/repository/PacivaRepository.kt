/*
 * Gives one access point over three DAOs for the single profile, per-day records keyed by a
 * "yyyy-MM-dd" date string, and entries looked up by those same date strings. Most methods pass
 * straight through, with Flow for data the UI observes and suspend functions for one-time reads
 * and writes. Two reads create missing rows: getProfileOnce inserts a default profile, and
 * getTodayOrCreate builds today's day from that profile's baseline capacity. All date strings use
 * the device's default time zone with Locale.US digits.
 */
package dev.belvivio.paciva.data.repository

import dev.belvivio.paciva.data.local.dao.DayDao
import dev.belvivio.paciva.data.local.dao.EntryDao
import dev.belvivio.paciva.data.local.dao.ProfileDao
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.model.DayType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

class PacivaRepository(
    private val profileDao: ProfileDao,
    private val dayDao: DayDao,
    private val entryDao: EntryDao
) {
    // Profile operations
    fun getProfile(): Flow<ProfileEntity?> = profileDao.getProfile()
    
    suspend fun getProfileOnce(): ProfileEntity {
        // When no profile is stored, a default one is inserted and that same in-memory object is
        // returned.
        return profileDao.getProfileOnce() ?: createDefaultProfile()
    }
    
    private suspend fun createDefaultProfile(): ProfileEntity {
        val profile = ProfileEntity()
        profileDao.insert(profile)
        return profile
    }
    
    suspend fun updateProfile(profile: ProfileEntity) {
        // The caller's object is left unchanged; copy produces a new instance whose updatedAt is
        // the current epoch milliseconds, so callers need not set it.
        profileDao.update(profile.copy(updatedAt = System.currentTimeMillis()))
    }
    
    // Day operations
    suspend fun getTodayOrCreate(): DayEntity {
        // Today's key comes from the device clock and default time zone, so it changes at local
        // midnight.
        val todayDate = getTodayDateString()
        // An existing row for today is returned as stored, keeping its type and remaining value;
        // only a missing row gets fresh values.
        dayDao.getDayOnce(todayDate)?.let { return it }
        // The profile is always non-null here because getProfileOnce creates one.
        val profile = getProfileOnce()
        // A new day starts at the profile's baseline capacity
        val day = DayEntity(
            date = todayDate,
            dayType = DayType.TYPICAL,
            capacityCalculated = profile.baselineCapacity,
            remaining = profile.baselineCapacity
        )
        dayDao.insert(day)
        return day
    }
    
    private suspend fun createDay(date: String): DayEntity {
        val day = DayEntity(date = date)
        dayDao.insert(day)
        return day
    }
    
    suspend fun updateDay(day: DayEntity) {
        dayDao.update(day)
    }

    suspend fun insertDay(day: DayEntity) = dayDao.insert(day)
    
    fun getDay(date: String): Flow<DayEntity?> = dayDao.getDay(date)
    
    suspend fun getDayOnce(date: String): DayEntity? = dayDao.getDayOnce(date)

    fun getDayFlow(date: String): Flow<DayEntity?> = dayDao.getDayFlow(date)
    
    suspend fun getRecentDays(limit: Int): List<DayEntity> = dayDao.getRecentDays(limit)
    
    fun getAllDays(): Flow<List<DayEntity>> = dayDao.getAllDays()
    
    suspend fun getDaysInRange(startDate: String, endDate: String): List<DayEntity> =
        dayDao.getDaysInRange(startDate, endDate)
    
    // Entry operations
    fun getEntriesForDay(date: String): Flow<List<EntryEntity>> = entryDao.getEntriesForDay(date)
    
    suspend fun getEntriesForDayOnce(date: String): List<EntryEntity> = entryDao.getEntriesForDayOnce(date)
    
    suspend fun insertEntry(entry: EntryEntity) {
        entryDao.insert(entry)
    }
    
    suspend fun deleteEntry(entry: EntryEntity) {
        entryDao.delete(entry)
    }
    
    suspend fun getEntriesInRange(startDate: String, endDate: String): List<EntryEntity> =
        entryDao.getEntriesInRange(startDate, endDate)
    
    suspend fun getRecentEntries(limit: Int): List<EntryEntity> = entryDao.getRecentEntries(limit)
    
    fun getAllEntries(): Flow<List<EntryEntity>> = entryDao.getAllEntries()
    
    // Date utilities
    private fun getTodayDateString(): String {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe and
        // suspend callers may run on different threads.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }
    
    fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date(timestamp))
    }
    
    fun parseDate(dateString: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            // The formatter is lenient by default, so a month value of 13 rolls into the next year
            // instead of failing. Text that does not start with a parseable date throws, and the
            // catch turns that into null.
            sdf.parse(dateString)
        } catch (e: Exception) {
            null
        }
    }
}
