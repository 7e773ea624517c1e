/*
 * Turns daily inputs into pacing numbers. calculateCapacity scales a calibrated baseline by a
 * day-type multiplier, then by one plus the sum of five small modifiers. calculateActivityCost
 * weights four effort ratings by lens and multiplies them by a duration factor. calculateRecovery
 * caps one rest entry at 15% of today's capacity, and calculateRemaining combines capacity,
 * spending and capped recovery. The object keeps no state, so each result depends only on its
 * arguments, apart from the clock hour read in the neurodivergent paths. The private helpers feed
 * only calculateCapacity.
 */
package dev.belvivio.paciva.domain.calculator

import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.PacingSensitivity
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.SupportLevel
import java.util.Calendar
import kotlin.math.abs

object ScoreEngine {
    
    /**
     * The modifiers are summed and applied once, so they do not compound. For example, baseline
     * 100 with offset 0.1 gives 110, and a multiplier of 0.6 gives 66. Sleep quality 2 (-0.1) and
     * symptom severity 3 (-0.1), with every optional argument null, sum to -0.2, so capacity is 66
     * × 0.8 = 52.8.
     */
    fun calculateCapacity(
        baseline: Double,
        dayType: DayType,
        multiplier: Double, // Day-type multiplier, pre-calculated for the lens
        sleepQuality: Int,
        symptomSeverity: Int,
        yesterdayRemaining: Double? = null,
        healthSleepMinutes: Int? = null,
        healthAvgHeartRate: Double? = null,
        recentAvgSleepMinutes: Double? = null,
        recentAvgHeartRate: Double? = null,
        sensitivity: PacingSensitivity = PacingSensitivity.BALANCED,
        calibrationOffset: Double = 0.0,
        lens: Lens = Lens.MECFS
    ): CapacityResult {
        // calibrationOffset is a fraction of the baseline, so 0.1 adds 10% and -0.2 removes 20%;
        // the same offset also shifts sensitivity below.
        val calibratedBaseline = baseline * (1.0 + calibrationOffset)
        val baseCapacity = calibratedBaseline * multiplier
        
        // Sleep modifier
        val sleepMod = sleepModifier(sleepQuality)
        
        // Symptom modifier
        val symptomMod = symptomModifier(symptomSeverity)
        
        // Adjust sensitivity based on calibration
        val calibratedSensitivity = applyCalibratedSensitivity(sensitivity, calibrationOffset)
        
        // Overspend modifier (calibration-aware, lens-adaptive)
        val overspendMod = overspendModifier(yesterdayRemaining, calibratedSensitivity, lens)
        
        // Health sleep modifier
        val healthSleepMod = healthSleepModifier(healthSleepMinutes, recentAvgSleepMinutes)
        
        // Health heart rate modifier
        val healthHRMod = healthHeartRateModifier(healthAvgHeartRate, recentAvgHeartRate)
        
        // Total modifier
        val totalModifier = (sleepMod + symptomMod + overspendMod + healthSleepMod + healthHRMod)
        
        // Final capacity
        val capacity = baseCapacity * (1 + totalModifier)
        
        // baselineCapacity carries the baseline before calibration, not calibratedBaseline.
        return CapacityResult(
            capacity = capacity,
            baselineCapacity = baseline,
            dayTypeMultiplier = multiplier,
            sleepModifier = sleepMod,
            symptomModifier = symptomMod,
            overspendModifier = overspendMod,
            healthSleepModifier = healthSleepMod,
            healthHeartRateModifier = healthHRMod
        )
    }
    
    /**
     * Example, neurodivergent lens with trackSensory and ratings physical 3, cognitive 2, social
     * 1, sensory 2 at 30 minutes (factor 4): the afternoon input is 4.5 + 4 + 2 + 5 = 15.5, giving
     * a cost of 62. Before noon the input is 1.575 + 3.4 + 2 + 2.25 = 9.225, giving 36.9.
     */
    fun calculateActivityCost(
        durationBucket: DurationBucket,
        physical: Int,
        cognitive: Int,
        socialEmotional: Int,
        sensory: Int? = null,
        lens: Lens,
        trackSensory: Boolean,
        supportLevel: SupportLevel? = null,
        activityTime: Long = System.currentTimeMillis()
    ): ActivityCostResult {
        val duration = durationBucket.getFactor()
        
        // Base weights by lens
        val wPhysical = if (lens == Lens.NEURODIVERGENT) 1.5 else 2.0
        val wCognitive = if (lens == Lens.NEURODIVERGENT) 2.0 else 1.5
        val wSocial = if (lens == Lens.NEURODIVERGENT) 2.0 else 1.5
        // Sensory weight is non-zero only for the neurodivergent lens with trackSensory set, so
        // otherwise a supplied sensory rating adds nothing.
        val wSensory = if (lens == Lens.NEURODIVERGENT && trackSensory) 2.5 else 0.0
        
        // Calculate input (weighted sum)
        var physicalCost = physical * wPhysical
        var cognitiveCost = cognitive * wCognitive
        val socialCost = socialEmotional * wSocial
        var sensoryCost = (sensory ?: 0) * wSensory
        
        // Morning protection: reduce activity costs before noon
        if (lens == Lens.NEURODIVERGENT) {
            // Calendar.getInstance uses the default time zone, so the hour tested is the
            // device-local hour of activityTime.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = activityTime
            if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
                physicalCost *= 0.35
                sensoryCost *= 0.45
                cognitiveCost *= 0.85 // Cognitive less affected
            }
        }
        
        val totalInput = physicalCost + cognitiveCost + socialCost + sensoryCost
        
        // Multiply by duration
        var totalCost = totalInput * duration
        
        // Apply support level cost reduction for neurodivergent mode
        if (lens == Lens.NEURODIVERGENT && supportLevel != null) {
            // Only totalCost gets the support multiplier; the breakdown below is scaled by
            // duration alone, so its parts sum to totalCost only when no support level applies.
            totalCost *= supportLevel.activityCostMultiplier
        }
        
        return ActivityCostResult(
            totalCost = totalCost,
            durationFactor = duration,
            physicalCost = physicalCost * duration,
            cognitiveCost = cognitiveCost * duration,
            socialCost = socialCost * duration,
            sensoryCost = sensoryCost * duration
        )
    }
    
    /**
     * Example: capacity 80 caps recovery at 12, so a 60+ minute rest (factor 6) with a recovery
     * factor of 3 yields 18 as baseRecovery but 12 as actualRecovery.
     */
    fun calculateRecovery(
        durationBucket: DurationBucket,
        restType: RestType,
        capacityToday: Double
    ): RecoveryResult {
        val duration = durationBucket.getFactor()
        val recoveryFactor = restType.recoveryFactor
        
        // Max recovery per entry: 0.15 × capacity_today
        val maxRecoveryPerEntry = 0.15 * capacityToday
        
        val baseRecovery = duration * recoveryFactor
        val actualRecovery = minOf(baseRecovery, maxRecoveryPerEntry)
        
        return RecoveryResult(
            actualRecovery = actualRecovery,
            baseRecovery = baseRecovery,
            maxRecovery = maxRecoveryPerEntry,
            durationFactor = duration,
            recoveryFactor = recoveryFactor
        )
    }
    
    
    /**
     * capacityToday sets the recovery cap separately from capacity, and recovery is the day's
     * total, so per-entry recoveries that were each capped are capped again as a sum.
     */
    fun calculateRemaining(
        capacity: Double, 
        spent: Double, 
        recovery: Double, 
        capacityToday: Double, // Needed for cap calculation
        lens: Lens = Lens.MECFS,
        supportLevel: SupportLevel? = null,
        currentTime: Long = System.currentTimeMillis()
    ): Double {
        val maxTotalRecovery = 0.15 * capacityToday
        val capRecovery = minOf(recovery, maxTotalRecovery)
        
        var remaining = capacity - spent + capRecovery
        
        // Morning protection: capacity floor before 2 pm
        if (lens == Lens.NEURODIVERGENT) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTime
            // Example: capacity 50, spent 70 and recovery 5 with capacityToday 50 give -15. For
            // the neurodivergent lens before 14:00 local time, that is raised to 30 plus any
            // floorBonus, even when the day is overspent.
            if (calendar.get(Calendar.HOUR_OF_DAY) < 14) {
                var floor = 30.0
                if (supportLevel != null) {
                    floor += supportLevel.floorBonus
                }
                remaining = remaining.coerceAtLeast(floor)
            }
        }
        
        return remaining
    }

    /**
     * Ratings 4, 5 and anything outside 1–5 give 0.0, so only 1–3 reduce capacity.
     */
    private fun sleepModifier(sleepQuality: Int): Double = when (sleepQuality) {
        1 -> -0.2
        2 -> -0.1
        3 -> -0.05
        4, 5 -> 0.0
        else -> 0.0
    }

    /**
     * Values above 5 or below 0 also give 0.0.
     */
    private fun symptomModifier(symptomSeverity: Int): Double = when (symptomSeverity) {
        2 -> -0.05
        3 -> -0.1
        4 -> -0.18
        5 -> -0.25
        else -> 0.0 // 0 and 1 return 0.0
    }

    /**
     * Calculate overspend modifier to reduce next-day capacity.
     * 
     * **Lens-adaptive personalization:**
     * - Neurodivergent: 0.15 multiplier, 12% penalty cap
     * - ME/CFS and custom: 0.20 multiplier, 15% penalty cap
     * 
     * **Formula:**
     * ```
     * Base penalty = overspend_amount × lens_multiplier (capped at lens_max)
     * Applied penalty = base_penalty × sensitivity_multiplier
     * ```
     */
    private fun overspendModifier(
        yesterdayRemaining: Double?, 
        sensitivity: PacingSensitivity,
        lens: Lens
    ): Double {
        // Only a negative remaining balance counts as overspend; null, zero or a surplus adds no
        // penalty.
        if (yesterdayRemaining == null || yesterdayRemaining >= 0) return 0.0
        
        val overspendAmount = abs(yesterdayRemaining)
        
        // Calculate base penalty based on lens
        val (multiplier, maxPenalty) = when (lens) {
            Lens.NEURODIVERGENT -> 0.15 to 12.0 // Gentler for neurodivergent
            Lens.MECFS, Lens.CUSTOM -> 0.20 to 15.0   // Standard for ME/CFS
        }
        
        // Example: overspending by 40 under ME/CFS gives 8, below the cap. The cap of 15 is
        // reached at 75 overspent, and the neurodivergent cap of 12 at 80.
        val basePenalty = minOf(overspendAmount * multiplier, maxPenalty)
        
        // Apply sensitivity adjustment
        val adjustedPenalty = basePenalty * sensitivity.tomorrowImpactMultiplier
        
        // The penalty is in percentage points and is divided by 100 to match the fractional
        // modifiers; with a sensitivity multiplier of 1.0, a penalty of 8 would give -0.08.
        return -adjustedPenalty / 100.0
    }

    private fun healthSleepModifier(sleepMinutes: Int?, recentAvg: Double?): Double {
        if (sleepMinutes == null || recentAvg == null || recentAvg <= 0) return 0.0
        // Example: 300 minutes against a 480 average is 0.625, which falls in the -0.05 band. A
        // zero or negative average returns 0.0 before this division.
        val percentOfAvg = sleepMinutes / recentAvg
        return when {
            percentOfAvg < 0.6 -> -0.1
            percentOfAvg < 0.75 -> -0.05
            else -> 0.0
        }
    }

    private fun healthHeartRateModifier(avgHeartRate: Double?, recentAvg: Double?): Double {
        if (avgHeartRate == null || recentAvg == null || recentAvg <= 0) return 0.0
        // Example: 72 bpm against a 60 average is 0.2 above, giving -0.1. A rate below average
        // gives a negative fraction and so 0.0.
        val percentAboveAvg = (avgHeartRate - recentAvg) / recentAvg
        return when {
            percentAboveAvg > 0.15 -> -0.1
            percentAboveAvg > 0.08 -> -0.05
            else -> 0.0
        }
    }
    
    /**
     * Apply calibration adjustment to sensitivity, moving at most one level:
     * 
     * - Offset > +0.05 (wants more capacity): PROTECTIVE → BALANCED → FLEXIBLE (stop)
     * - Offset < -0.05 (wants less capacity): FLEXIBLE → BALANCED → PROTECTIVE (stop)
     * - |Offset| ≤ 0.05: No adjustment (neutral)
     * 
     * Example: User's default sensitivity is BALANCED
     * - If calibrating upward to +0.2: Becomes FLEXIBLE
     * - If calibrating downward to -0.2: Becomes PROTECTIVE
     */
    private fun applyCalibratedSensitivity(
        sensitivity: PacingSensitivity,
        calibrationOffset: Double
    ): PacingSensitivity {
        if (abs(calibrationOffset) <= 0.05) return sensitivity
        
        return when {
            // User wants MORE capacity (positive offset)
            calibrationOffset > 0.05 -> when (sensitivity) {
                PacingSensitivity.PROTECTIVE -> PacingSensitivity.BALANCED
                PacingSensitivity.BALANCED -> PacingSensitivity.FLEXIBLE
                PacingSensitivity.FLEXIBLE -> PacingSensitivity.FLEXIBLE // Already max
            }
            // User wants LESS capacity (negative offset)
            else -> when (sensitivity) {
                PacingSensitivity.PROTECTIVE -> PacingSensitivity.PROTECTIVE // Already min
                PacingSensitivity.BALANCED -> PacingSensitivity.PROTECTIVE
                PacingSensitivity.FLEXIBLE -> PacingSensitivity.BALANCED
            }
        }
    }
}
