/*
 * Declares the Room database holding the days, entries and profile tables, applies Converters to
 * their enum columns, and exposes one DAO per table. getDatabase hands every caller one shared
 * instance, built on the first call.
 */
package dev.belvivio.paciva.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dev.belvivio.paciva.data.local.dao.DayDao
import dev.belvivio.paciva.data.local.dao.EntryDao
import dev.belvivio.paciva.data.local.dao.ProfileDao
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity

/**
 * With exportSchema false, Room writes no schema file for version 1.
 */
@Database(
    entities = [
        DayEntity::class,
        EntryEntity::class,
        ProfileEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class PacivaDatabase : RoomDatabase() {

    abstract fun dayDao(): DayDao
    abstract fun entryDao(): EntryDao
    abstract fun profileDao(): ProfileDao

    companion object {
        @Volatile
        private var INSTANCE: PacivaDatabase? = null

        fun getDatabase(context: Context): PacivaDatabase {
            // Double-checked locking: the volatile read avoids the lock once set, and INSTANCE is
            // checked again inside the lock, so only the first of two racing callers builds one.
            return INSTANCE ?: synchronized(this) {
                // synchronized is inline, so this return exits getDatabase itself with the
                // instance another caller stored first.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PacivaDatabase::class.java,
                    "paciva_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
