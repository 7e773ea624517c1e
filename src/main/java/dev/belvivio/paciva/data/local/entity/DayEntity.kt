package dev.belvivio.paciva.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.PEMLag
import dev.belvivio.paciva.model.PEMSeverity
import dev.belvivio.paciva.model.SupportLevel

/**
 * One row per day, keyed by the date string, so saving the same date again targets the existing
 * row.
 */
@Entity(tableName = "days")
data class DayEntity(
    @PrimaryKey val date: String,

    val dayType: DayType = DayType.TYPICAL,

    val sleepQuality: Int = 3,
    val symptomSeverity: Int = 3,

    val capacityCalculated: Double = 100.0,
    val spentTotal: Double = 0.0,
    val recoveryTotal: Double = 0.0,
    val remaining: Double = 100.0,

    @ColumnInfo(name = "pemOutcome")
    val pemOutcome: PEMSeverity? = null,

    val pemLag: PEMLag? = null,

    val steps: Int? = null,
    val sleepMinutes: Int? = null,
    val avgHeartRate: Double? = null,
    val restingHeartRate: Double? = null,

    /** Time when health data was last synced for this day, or null. */
    val lastHealthSyncAt: Long? = null,

    /** Source label of the health data, or null. */
    val healthDataSource: String? = null,

    val hasCompletedMorningCheckIn: Boolean = false,

    /** Support level set by the user; null if not set. */
    val supportLevel: SupportLevel? = null,

    /** Time when the support level was last set. */
    val supportSetAt: Long? = null,

    /** Time when the support prompt was dismissed. */
    val supportDismissedAt: Long? = null,

    /** true for quiet days. */
    val quietDay: Boolean = false,

    /** true if the day includes work or school. */
    val includesWorkOrSchool: Boolean = false,
) {
    /**
     * Derived from capacity minus remaining, not read from spentTotal, so the two can differ when
     * recovery raises remaining. For example, capacity 100 and remaining 70 gives 30.
     */
    val spent: Double get() = capacityCalculated - remaining
    /**
     * Share of capacity spent, clamped to 0..1 and 0 when capacity is zero or negative. For
     * example, spentTotal 150 of 100 gives 1.0.
     */
    val progressFraction: Float
        get() = if (capacityCalculated > 0.0)
            (spentTotal / capacityCalculated).coerceIn(0.0, 1.0).toFloat()
        else 0f
}
