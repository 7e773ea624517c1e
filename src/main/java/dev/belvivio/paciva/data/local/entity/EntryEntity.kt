package dev.belvivio.paciva.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.RestType
import java.util.UUID

/**
 * One logged activity or rest, keyed by a random UUID and tied to its day by the date string.
 * Activities carry costPoints, rest carries recoveryPoints and restType.
 */
@Entity(tableName = "entries")
data class EntryEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),

    val dayDate: String,
    val type: EntryType,
    val name: String,
    val durationBucket: DurationBucket,

    // Intensities of an activity
    val physical: Int = 0,
    val cognitive: Int = 0,
    val socialEmotional: Int = 0,
    val sensory: Int? = null,

    val restType: RestType? = null,

    val costPoints: Double = 0.0,
    val recoveryPoints: Double = 0.0,

    @ColumnInfo(name = "timestamp")
    val createdAt: Long = System.currentTimeMillis()
)
