package dev.belvivio.paciva.data.sample

import dev.belvivio.paciva.model.EnvelopeState
import dev.belvivio.paciva.model.TodayUiState

/**
 * Sample repository with realistic state variations for development.
 */
object SampleTodayRepository {

    /**
     * Available state: good energy remaining, plenty of buffer.
     */
    private val availableState: TodayUiState = TodayUiState(
        envelopeTotal = 117,
        remaining = 82,
        state = EnvelopeState.AVAILABLE,
        guidanceText = "You have good capacity today. Take your time with activities.",
        isWorkOrSchool = false
    )

    /**
     * Low warning state: energy is getting low, user should be cautious.
     */
    private val lowState: TodayUiState = TodayUiState(
        envelopeTotal = 117,
        remaining = 23,
        state = EnvelopeState.LOW,
        guidanceText = "Your envelope is getting low. Consider resting soon.",
        isWorkOrSchool = false
    )

    /**
     * Over state: energy is negative, user should rest.
     */
    private val overState: TodayUiState = TodayUiState(
        envelopeTotal = 117,
        remaining = -8,
        state = EnvelopeState.OVER,
        guidanceText = "You've gone over your envelope. Rest is important now.",
        isWorkOrSchool = false
    )

    /**
     * Each getter returns the same shared instance on every call, so callers compare by value and
     * cannot see a fresh copy.
     */
    fun getAvailableState(): TodayUiState = availableState

    /**
     * Low and over samples share capacity 117 with the available sample, so switching between them
     * changes only the remaining energy and envelope state.
     */
    fun getLowState(): TodayUiState = lowState

    /**
     * Remaining energy is negative here, so views of this state must accept values below zero.
     */
    fun getOverState(): TodayUiState = overState

    /**
     * Default state shown in the UI.
     */
    fun getDefaultState(): TodayUiState = availableState
}
