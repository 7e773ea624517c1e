package dev.belvivio.paciva.ui.checkin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.domain.calculator.ScoreEngine
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.Lens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * ViewModel for the morning check-in flow.
 *
 * Manages check-in state including day type, sleep quality, and symptom severity.
 * Updates DayEntity and provides initial capacity calculation.
 */
class MorningCheckInViewModel(
    private val repository: PacivaRepository,
) : ViewModel() {

    // Private mutable state
    private val _dayType = MutableStateFlow(DayType.TYPICAL)
    /**
     * Defaults sit inside the 1 to 5 range the update methods enforce.
     */
    private val _sleepQuality = MutableStateFlow(4)
    private val _symptomSeverity = MutableStateFlow(2)

    private val _profile = MutableStateFlow<ProfileEntity?>(null)
    private val _today = MutableStateFlow<DayEntity?>(null)

    private val _uiState = MutableStateFlow(MorningCheckInUiState())
    val uiState: StateFlow<MorningCheckInUiState> = _uiState.asStateFlow()

    init {
        // Load profile and today's day entry
        loadData()

        // Update UI state when any input changes
        viewModelScope.launch {
            // combine emits once every input has a value, which these five have from
            // construction, so a first emission is immediate; the profile and today's row arriving
            // later recompute the preview too.
            combine(
                _dayType,
                _sleepQuality,
                _symptomSeverity,
                _profile,
                _today,
            ) { dayType, sleepQuality, symptomSeverity, _, _ ->
                Triple(dayType, sleepQuality, symptomSeverity)
            }.collect { (dayType, sleepQuality, symptomSeverity) ->
                val profile = _profile.value
                val today = _today.value

                // Both must be loaded to compute a preview; otherwise the default state stands in.
                if (profile != null && today != null) {
                    // Calculate capacity preview
                    val capacityResult = ScoreEngine.calculateCapacity(
                        baseline = profile.baselineCapacity,
                        dayType = dayType,
                        multiplier = profile.multiplier(dayType),
                        sleepQuality = sleepQuality,
                        symptomSeverity = symptomSeverity,
                        sensitivity = profile.pacingSensitivity,
                        calibrationOffset = profile.calibrationOffset,
                        lens = profile.lens,
                    )

                    _uiState.value = MorningCheckInUiState(
                        dayType = dayType,
                        sleepQuality = sleepQuality,
                        symptomSeverity = symptomSeverity,
                        estimatedCapacity = capacityResult.capacity,
                        baselineCapacity = profile.baselineCapacity,
                        dayTypeMultiplier = capacityResult.dayTypeMultiplier,
                        lensName = when (profile.lens) {
                            // The when is exhaustive over Lens, so adding a lens value stops this
                            // from compiling until a label is given.
                            Lens.MECFS -> "ME/CFS"
                            Lens.NEURODIVERGENT -> "Neurodivergent"
                            Lens.CUSTOM -> "Custom"
                        },
                    )
                } else {
                    // Data not loaded yet: show the default state
                    _uiState.value = MorningCheckInUiState()
                }
            }
        }
    }

    /**
     * Load profile and today's day entry
     */
    private fun loadData() {
        viewModelScope.launch {
            // Collection never completes, so each later profile change replaces the cached value
            // and is used by the next preview or save.
            repository.getProfile().collect { profileEntity ->
                _profile.value = profileEntity
            }
        }

        viewModelScope.launch {
            // A row for today exists after this call, so saving can always copy an existing entry.
            _today.value = repository.getTodayOrCreate()
        }
    }

    /**
     * Update selected day type
     */
    fun updateDayType(dayType: DayType) {
        _dayType.value = dayType
    }

    /**
     * Update sleep quality (1-5 scale)
     */
    fun updateSleepQuality(quality: Int) {
        // Out-of-range input is clamped rather than rejected, for example 7 becomes 5 and 0
        // becomes 1.
        _sleepQuality.value = quality.coerceIn(1, 5)
    }

    /**
     * Update symptom severity (1-5 scale)
     */
    fun updateSymptomSeverity(severity: Int) {
        // Clamped like sleep quality, for example -2 becomes 1.
        _symptomSeverity.value = severity.coerceIn(1, 5)
    }

    /**
     * Save check-in data to database
     */
    fun completeCheckIn() {
        // NonCancellable: the screen pops in the same click, and clearing this view model must
        // not stop the save halfway.
        viewModelScope.launch(NonCancellable) {
            // Inputs are taken from the published UI state, so the save uses whatever values the
            // screen last showed.
            val state = uiState.value
            // Saving is skipped silently if today or the profile has not loaded yet.
            val todayEntry = _today.value ?: return@launch
            val profile = _profile.value ?: return@launch

            // Calculate final capacity
            val capacityResult = ScoreEngine.calculateCapacity(
                baseline = profile.baselineCapacity,
                dayType = state.dayType,
                multiplier = profile.multiplier(state.dayType),
                sleepQuality = state.sleepQuality,
                symptomSeverity = state.symptomSeverity,
                sensitivity = profile.pacingSensitivity,
                calibrationOffset = profile.calibrationOffset,
                lens = profile.lens,
            )

            // Update day entry
            val updatedDay = todayEntry.copy(
                dayType = state.dayType,
                sleepQuality = state.sleepQuality,
                symptomSeverity = state.symptomSeverity,
                capacityCalculated = capacityResult.capacity,
                remaining = capacityResult.capacity,
            )

            // Remaining capacity starts equal to final capacity, since nothing has been spent at
            // check-in.
            repository.updateDay(updatedDay)
            // The cache is refreshed so a second save copies from the stored row.
            _today.value = updatedDay
        }
    }
}
