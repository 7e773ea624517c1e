/*
 * Declares the Room queries over the days table, which are looked up by their date string; Room
 * generates the implementation. Suspend methods read or write once, while the Flow methods re-emit
 * whenever the table changes, so callers can observe one day or the full list.
 */
package dev.belvivio.paciva.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dev.belvivio.paciva.data.local.entity.DayEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DayDao {
    @Query("SELECT * FROM days WHERE date = :date LIMIT 1")
    suspend fun getDayOnce(date: String): DayEntity?

    @Query("SELECT * FROM days WHERE date = :date LIMIT 1")
    fun getDayFlow(date: String): Flow<DayEntity?>

    /**
     * Unlike getDayFlow this query has no LIMIT 1, but its single-object return type still yields
     * at most one row per emission.
     */
    @Query("SELECT * FROM days WHERE date = :date")
    fun getDay(date: String): Flow<DayEntity?>

    @Query("SELECT * FROM days ORDER BY date DESC")
    fun getAllDays(): Flow<List<DayEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(day: DayEntity)

    @Update
    suspend fun update(day: DayEntity)

    @Delete
    suspend fun delete(day: DayEntity)

    /**
     * BETWEEN compares the date strings as text and includes both ends, so the range and the
     * descending order follow the text order of the stored dates.
     */
    @Query("SELECT * FROM days WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    suspend fun getDaysInRange(startDate: String, endDate: String): List<DayEntity>

    @Query("SELECT * FROM days ORDER BY date DESC LIMIT :limit")
    suspend fun getRecentDays(limit: Int): List<DayEntity>

    @Query("DELETE FROM days WHERE date = :date")
    suspend fun deleteByDate(date: String)
}
