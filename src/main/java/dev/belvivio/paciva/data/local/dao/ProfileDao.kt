/*
 * Treats the profile table as holding one row: both reads take only the first row, deleteAll
 * empties the table, and insert uses REPLACE, so writing a profile with an existing key overwrites
 * it.
 */
package dev.belvivio.paciva.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfileOnce(): ProfileEntity?

    @Query("SELECT * FROM profile LIMIT 1")
    fun getProfile(): Flow<ProfileEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: ProfileEntity)

    @Update
    suspend fun update(profile: ProfileEntity)

    @Query("DELETE FROM profile")
    suspend fun deleteAll()
}
