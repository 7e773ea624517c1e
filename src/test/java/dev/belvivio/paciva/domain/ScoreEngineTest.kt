/*
 * Pins ScoreEngine's results with worked cases for morning capacity, activity cost, rest recovery
 * and the remaining balance. Every capacity case goes through one helper that fixes the baseline
 * at 100 and a typical day type, so each expected value reads as a percentage. Cases that depend
 * on the time of day build today's timestamp at a chosen hour.
 */
package dev.belvivio.paciva.domain

import dev.belvivio.paciva.domain.calculator.ScoreEngine
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.PacingSensitivity
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.SupportLevel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class ScoreEngineTest {

    /**
     * The defaults, sleep 4 and symptom 1 with no yesterday balance or health data, leave capacity
     * at exactly 100, so each case changes only the inputs it names.
     */
    private fun capacity(
        sleep: Int = 4,
        symptom: Int = 1,
        multiplier: Double = 1.0,
        yesterday: Double? = null,
        sensitivity: PacingSensitivity = PacingSensitivity.BALANCED,
        offset: Double = 0.0,
        lens: Lens = Lens.MECFS,
        sleepMinutes: Int? = null,
        avgSleep: Double? = null,
        heartRate: Double? = null,
        avgHeartRate: Double? = null
    ) = ScoreEngine.calculateCapacity(
        baseline = 100.0, dayType = DayType.TYPICAL, multiplier = multiplier,
        sleepQuality = sleep, symptomSeverity = symptom, yesterdayRemaining = yesterday,
        healthSleepMinutes = sleepMinutes, healthAvgHeartRate = heartRate,
        recentAvgSleepMinutes = avgSleep, recentAvgHeartRate = avgHeartRate,
        sensitivity = sensitivity, calibrationOffset = offset, lens = lens
    )

    /**
     * Only the hour is set, and the date, minutes and seconds stay as they are now, so at(9) falls
     * somewhere between 9:00 and 9:59 today.
     */
    private fun at(hour: Int): Long =
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    @Test
    fun sleepAndSymptomBandsAreSummedOnTheDayTypeCapacity() {
        val sleep = (1..5).map { capacity(sleep = it).capacity }
        assertEquals(listOf(80.0, 90.0, 95.0, 100.0, 100.0), sleep.map { Math.round(it * 100) / 100.0 })
        val symptom = (1..5).map { capacity(symptom = it).capacity }
        assertEquals(listOf(100.0, 95.0, 90.0, 82.0, 75.0), symptom.map { Math.round(it * 100) / 100.0 })
        // The two deductions are added before they are applied: 100 × (1 − 0.20 − 0.25) = 55, not
        // 80 × 0.75 = 60.
        assertEquals(55.0, capacity(sleep = 1, symptom = 5).capacity, 1e-9)
        val fragile = capacity(multiplier = 0.6, sleep = 2)
        // A multiplier of 0.6 gives a day-type capacity of 60, and sleep 2 then takes 10 percent
        // of that: 60 × 0.9 = 54.
        assertEquals(54.0, fragile.capacity, 1e-9)
        assertEquals(0.6, fragile.dayTypeMultiplier, 0.0)
    }

    @Test
    fun overspendPenaltyDependsOnLensCapAndSensitivity() {
        // A positive balance carries no penalty. A balance of −50 costs 10 percent, or 7.5 under
        // the neurodivergent lens. At −200 the penalty stops at 15 and 12. PROTECTIVE raises the
        // −50 penalty to 12.
        assertEquals(100.0, capacity(yesterday = 5.0).capacity, 1e-9)
        assertEquals(90.0, capacity(yesterday = -50.0).capacity, 1e-9)
        assertEquals(92.5, capacity(yesterday = -50.0, lens = Lens.NEURODIVERGENT).capacity, 1e-9)
        assertEquals(85.0, capacity(yesterday = -200.0).capacity, 1e-9)
        assertEquals(88.0, capacity(yesterday = -200.0, lens = Lens.NEURODIVERGENT).capacity, 1e-9)
        assertEquals(88.0, capacity(yesterday = -50.0, sensitivity = PacingSensitivity.PROTECTIVE).capacity, 1e-9)
    }

    @Test
    fun calibrationScalesBaselineAndMovesSensitivityOneStep() {
        // +0.1: baseline 110, BALANCED becomes FLEXIBLE (0.8 of a 10 point penalty).
        val up = capacity(yesterday = -50.0, offset = 0.1)
        assertEquals(110.0 * 0.92, up.capacity, 1e-9)
        // baselineCapacity still reports the unscaled 100 even though the capacity was worked out
        // from 110.
        assertEquals(100.0, up.baselineCapacity, 0.0)
        // Exactly 0.05 leaves sensitivity alone.
        assertEquals(105.0 * 0.9, capacity(yesterday = -50.0, offset = 0.05).capacity, 1e-9)
        // -0.1: BALANCED becomes PROTECTIVE; PROTECTIVE stays.
        assertEquals(90.0 * 0.88, capacity(yesterday = -50.0, offset = -0.1).capacity, 1e-9)
        assertEquals(
            90.0 * 0.88,
            capacity(yesterday = -50.0, offset = -0.1, sensitivity = PacingSensitivity.PROTECTIVE).capacity,
            1e-9
        )
    }

    @Test
    fun healthModifiersUseTheirBands() {
        // Sleep minutes are compared with the recent average. 300 of 480 gives −0.05 and 200 of
        // 480 gives −0.1. An average of 0 gives no modifier.
        assertEquals(-0.05, capacity(sleepMinutes = 300, avgSleep = 480.0).healthSleepModifier, 0.0)
        assertEquals(-0.1, capacity(sleepMinutes = 200, avgSleep = 480.0).healthSleepModifier, 0.0)
        assertEquals(0.0, capacity(sleepMinutes = 200, avgSleep = 0.0).healthSleepModifier, 0.0)
        // A heart rate 10 above the average gives −0.1, 6 above gives −0.05, and 4 above gives
        // none.
        assertEquals(-0.1, capacity(heartRate = 70.0, avgHeartRate = 60.0).healthHeartRateModifier, 0.0)
        assertEquals(-0.05, capacity(heartRate = 66.0, avgHeartRate = 60.0).healthHeartRateModifier, 0.0)
        assertEquals(0.0, capacity(heartRate = 64.0, avgHeartRate = 60.0).healthHeartRateModifier, 0.0)
        // The health modifiers add to the band deductions: 100 × (1 − 0.1 − 0.05) = 85.
        assertEquals(85.0, capacity(heartRate = 70.0, avgHeartRate = 60.0, sleepMinutes = 300, avgSleep = 480.0).capacity, 1e-9)
    }

    @Test
    fun activityCostUsesLensWeightsSensoryTrackingAndMorningProtection() {
        // Every case uses the same MIN_30 ratings, so the shared ×4 never changes and only the
        // lens weights, the sensory term and the time adjustments differ.
        fun cost(lens: Lens, track: Boolean, hour: Int, support: SupportLevel? = null) =
            ScoreEngine.calculateActivityCost(
                DurationBucket.MIN_30, physical = 3, cognitive = 2, socialEmotional = 1, sensory = 2,
                lens = lens, trackSensory = track, supportLevel = support, activityTime = at(hour)
            ).totalCost
        // Under MECFS the weights are 2, 1.5 and 1.5, and sensory adds nothing. Morning, the
        // tracking flag and LOWER support all leave the total unchanged.
        assertEquals((6 + 3 + 1.5) * 4, cost(Lens.MECFS, track = true, hour = 9), 1e-9)
        assertEquals((6 + 3 + 1.5) * 4, cost(Lens.MECFS, track = false, hour = 15, support = SupportLevel.LOWER), 1e-9)
        // The neurodivergent weights are 1.5, 2 and 2, plus 2.5 for sensory, which counts only
        // when tracked. At 9 o'clock physical, cognitive and sensory shrink to 0.35, 0.85 and 0.45
        // of their values, and LOWER support multiplies the total by 1.3.
        assertEquals((4.5 + 4 + 2 + 5) * 4, cost(Lens.NEURODIVERGENT, track = true, hour = 15), 1e-9)
        assertEquals((4.5 + 4 + 2) * 4, cost(Lens.NEURODIVERGENT, track = false, hour = 15), 1e-9)
        assertEquals((4.5 * 0.35 + 4 * 0.85 + 2 + 5 * 0.45) * 4, cost(Lens.NEURODIVERGENT, track = true, hour = 9), 1e-9)
        assertEquals((4.5 + 4 + 2 + 5) * 4 * 1.3, cost(Lens.NEURODIVERGENT, true, 15, SupportLevel.LOWER), 1e-9)
    }

    @Test
    fun recoveryIsCappedAtFifteenPercentOfCapacity() {
        // A long nap would give 6, but at capacity 20 recovery is held to 15 percent of it, which
        // is 3. At capacity 100 the cap of 15 sits above the 1.6 that passive rest earns.
        val small = ScoreEngine.calculateRecovery(DurationBucket.MIN_60_PLUS, RestType.NAP, 20.0)
        assertEquals(6.0, small.baseRecovery, 1e-9)
        assertEquals(3.0, small.actualRecovery, 1e-9)
        val large = ScoreEngine.calculateRecovery(DurationBucket.MIN_30, RestType.PASSIVE, 100.0)
        assertEquals(1.6, large.actualRecovery, 1e-9)
    }

    @Test
    fun remainingCapsSummedRecoveryAndFloorsMorningsForNeurodivergent() {
        // 100 − 30 + min(20, 15 percent of 100) = 85. Without the neurodivergent lens an overspend
        // to −50 stays negative even at 9.
        assertEquals(85.0, ScoreEngine.calculateRemaining(100.0, 30.0, 20.0, 100.0), 1e-9)
        assertEquals(-50.0, ScoreEngine.calculateRemaining(100.0, 150.0, 0.0, 100.0, currentTime = at(9)), 1e-9)
        val nd = Lens.NEURODIVERGENT
        // Under the neurodivergent lens a −50 balance is lifted to 30 at 10 o'clock, and to 40
        // with LOWER support at 13. At 15 it is left at −50.
        assertEquals(30.0, ScoreEngine.calculateRemaining(100.0, 150.0, 0.0, 100.0, nd, null, at(10)), 1e-9)
        assertEquals(40.0, ScoreEngine.calculateRemaining(100.0, 150.0, 0.0, 100.0, nd, SupportLevel.LOWER, at(13)), 1e-9)
        assertEquals(-50.0, ScoreEngine.calculateRemaining(100.0, 150.0, 0.0, 100.0, nd, null, at(15)), 1e-9)
    }
}
