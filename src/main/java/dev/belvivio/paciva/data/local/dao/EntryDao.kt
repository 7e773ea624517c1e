/*
 * Declares the Room queries over the entries table, where each entry is tied to a day through its
 * dayDate string and lists are ordered newest timestamp first. Flow queries re-emit on table
 * changes for observing callers, while the suspend queries serve one-off reads, inserts and
 * removals by id or by whole day.
 */
package dev.belvivio.paciva.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dev.belvivio.paciva.data.local.entity.EntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EntryDao {
    @Query("SELECT * FROM entries WHERE dayDate = :date ORDER BY timestamp DESC")
    fun getEntriesForDay(date: String): Flow<List<EntryEntity>>

    @Query("SELECT * FROM entries WHERE dayDate = :date ORDER BY timestamp DESC")
    suspend fun getEntriesForDayOnce(date: String): List<EntryEntity>

    @Query("SELECT * FROM entries WHERE id = :id")
    suspend fun getEntry(id: String): EntryEntity?

    @Query("SELECT * FROM entries ORDER BY timestamp DESC")
    fun getAllEntries(): Flow<List<EntryEntity>>

    /**
     * REPLACE removes any row whose key conflicts and inserts this one, so saving an edited entry
     * under its existing id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: EntryEntity)

    @Update
    suspend fun update(entry: EntryEntity)

    @Delete
    suspend fun delete(entry: EntryEntity)

    /**
     * The range filters on dayDate, inclusive at both ends, yet the result is sorted by timestamp
     * rather than by day.
     */
    @Query("SELECT * FROM entries WHERE dayDate BETWEEN :startDate AND :endDate ORDER BY timestamp DESC")
    suspend fun getEntriesInRange(startDate: String, endDate: String): List<EntryEntity>

    @Query("SELECT * FROM entries ORDER BY timestamp DESC LIMIT :limit")
    suspend fun getRecentEntries(limit: Int): List<EntryEntity>

    @Query("DELETE FROM entries WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM entries WHERE dayDate = :date")
    suspend fun deleteAllForDay(date: String)
}
