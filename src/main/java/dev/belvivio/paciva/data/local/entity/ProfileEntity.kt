/*
 * Room entity for one row of the "profile" table, holding capacity, day-type multipliers, display
 * and tracking preferences, timestamps and calibration fields. Each day type maps to its stored
 * multiplier, and the stored multipliers can be checked against the defaults for the current lens.
 */
package dev.belvivio.paciva.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.PacingSensitivity
import java.util.UUID
import kotlin.math.abs

/**
 * The id defaults to a fresh random UUID, so each instance built without an id gets a new key;
 * both timestamps default to construction time.
 */
@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),

    // Capacity settings
    val baselineCapacity: Double = 100.0,
    
    // Day type multipliers
    val multiplierFragile: Double = 0.6,
    val multiplierTypical: Double = 1.0,
    val multiplierBetter: Double = 1.2,
    
    // Other settings
    val heartRateLimit: Int? = null,
    val lens: Lens = Lens.MECFS,
    val trackSensory: Boolean = false,
    val customPrimaryTerm: String? = null,
    val pacingSensitivity: PacingSensitivity = PacingSensitivity.BALANCED,
    val showGuidance: Boolean = true,
    val showInsights: Boolean = true,
    val badDayModeEnabled: Boolean = false,
    val dayStartHour: Int = 0,

    // Timestamps
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    
    // Calibration tracking
    val lastCalibrationDate: Long? = null,
    val lastCalibrationDismissedDate: Long? = null,
    val lastAdvancedSettingsChangeDate: Long? = null,
    val calibrationOffset: Double = 0.0
) {
    /**
     * A `when` expression with no else branch, so adding a DayType constant will not compile until
     * it gets a branch here.
     */
    fun multiplier(dayType: DayType): Double = when (dayType) {
        DayType.FRAGILE -> multiplierFragile
        DayType.TYPICAL -> multiplierTypical
        DayType.BETTER -> multiplierBetter
    }

    /**
     * Returns true if any day type multiplier differs from the lens defaults.
     */
    fun hasCustomMultipliers(): Boolean {
        // A tolerance of 0.001 absorbs floating-point noise: stored 0.6 against a default of 0.6
        // gives false, and 0.65 gives 0.05 > 0.001, which is true.
        return abs(multiplierFragile - DayType.FRAGILE.multiplier(lens)) > 0.001 ||
               abs(multiplierTypical - DayType.TYPICAL.multiplier(lens)) > 0.001 ||
               abs(multiplierBetter - DayType.BETTER.multiplier(lens)) > 0.001
    }
}
