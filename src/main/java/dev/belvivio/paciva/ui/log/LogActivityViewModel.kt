/*
 * Holds the form state for logging an activity and turns it into a live cost estimate and a saved
 * entry. Each input sits in its own flow. The combine in init merges them with the loaded profile
 * and today's day row, runs ScoreEngine and publishes one LogActivityUiState. saveActivity works
 * from that published state. It prices the activity again, inserts the entry and then rebuilds the
 * day's totals from every stored entry. The new day row is written back into _today, so the
 * estimate refreshes against the new remaining balance.
 */
package dev.belvivio.paciva.ui.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.domain.calculator.ScoreEngine
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class LogActivityViewModel(
    private val repository: PacivaRepository
) : ViewModel() {

    /**
     * Each input has its own flow, so a change to any one of them makes the combine in init emit
     * again.
     */
    private val _activityName = MutableStateFlow("")
    private val _durationBucket = MutableStateFlow(DurationBucket.MIN_15)
    private val _physical = MutableStateFlow(0)
    private val _cognitive = MutableStateFlow(0)
    private val _socialEmotional = MutableStateFlow(0)
    /**
     * Stays null until updateSensory is first called; no preset sets it.
     */
    private val _sensory = MutableStateFlow<Int?>(null) // Separate from social
    /**
     * Both this and _today start null, and the estimate stays at the default state until both are
     * filled.
     */
    private val _profile = MutableStateFlow<ProfileEntity?>(null)
    private val _today = MutableStateFlow<DayEntity?>(null)

    private val _uiState = MutableStateFlow(LogActivityUiState())
    val uiState: StateFlow<LogActivityUiState> = _uiState.asStateFlow()

    init {
        // loadData only launches coroutines, so the combine below may first emit with both loaded
        // values still null.
        loadData()
        // Recalculate cost when inputs change
        viewModelScope.launch {
            // combine is given eight flows here, so its lambda receives them as one untyped array;
            // the casts below depend on this exact order of flows. The profile and today's row are
            // among them, so the estimate is recomputed when they arrive.
            combine(
                _activityName, _durationBucket, _physical, _cognitive, _socialEmotional, _sensory,
                _profile, _today
            ) { values -> values }.collect { values ->
                val name = values[0] as String
                val duration = values[1] as DurationBucket
                val phys = values[2] as Int
                val cog = values[3] as Int
                val social = values[4] as Int
                val sens = values[5] as Int?

                val profile = _profile.value
                val today = _today.value
                if (profile != null && today != null) {
                    val result = ScoreEngine.calculateActivityCost(
                        durationBucket = duration,
                        physical = phys,
                        cognitive = cog,
                        socialEmotional = social,
                        sensory = sens,
                        lens = profile.lens,
                        trackSensory = profile.trackSensory,
                        supportLevel = today.supportLevel,
                        activityTime = System.currentTimeMillis()
                    )
                    // No clamping here, so the preview can go negative: remaining 4 with a cost of
                    // 6 gives -2.
                    val afterRemaining = today.remaining - result.totalCost
                    _uiState.value = LogActivityUiState(
                        activityName = name,
                        durationBucket = duration,
                        physical = phys,
                        cognitive = cog,
                        socialEmotional = social,
                        sensory = if (profile.trackSensory) sens else null,
                        trackSensory = profile.trackSensory,
                        estimatedCost = result.totalCost,
                        remainingAfter = afterRemaining,
                        currentRemaining = today.remaining
                    )
                } else {
                    // The default state hides a name or sliders already typed into the flows until
                    // the profile and day load.
                    _uiState.value = LogActivityUiState()
                }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // Collected for the life of the view model, so a later profile change re-prices the
            // current input.
            repository.getProfile().collect {
                _profile.value = it
            }
        }
        viewModelScope.launch {
            // Fetched once; after that only recalculateDayTotals replaces it.
            _today.value = repository.getTodayOrCreate()
        }
    }

    fun updateActivityName(name: String) { _activityName.value = name }
    /**
     * Any string becomes the name. Known presets overwrite only the physical, cognitive and social
     * sliders, leaving duration and sensory as they were. An unknown preset changes only the name.
     * Preset values bypass coerceIn but all lie within 0..5.
     */
    fun selectPreset(preset: String) {
        _activityName.value = preset
        // Pre-fill sliders for known presets
        when (preset) {
            "Shower" -> {
                _physical.value = 3; _cognitive.value = 1; _socialEmotional.value = 0;
            }
            "Reading" -> {
                _physical.value = 0; _cognitive.value = 3; _socialEmotional.value = 0;
            }
            "Walking" -> {
                _physical.value = 3; _cognitive.value = 1; _socialEmotional.value = 0;
            }
            "Housework" -> { _physical.value = 4; _cognitive.value = 1; _socialEmotional.value = 0; }
            "Phone call" -> { _physical.value = 0; _cognitive.value = 2; _socialEmotional.value = 3; }
            "Errands" -> { _physical.value = 3; _cognitive.value = 2; _socialEmotional.value = 2; }
            "Appointment" -> { _physical.value = 2; _cognitive.value = 3; _socialEmotional.value = 3; }
            "Self-care" -> { _physical.value = 2; _cognitive.value = 1; _socialEmotional.value = 1; }
            "Video call" -> { _physical.value = 0; _cognitive.value = 3; _socialEmotional.value = 4; }
            "Meal preparation" -> { _physical.value = 2; _cognitive.value = 2; _socialEmotional.value = 0; }
            "Stretching" -> { _physical.value = 2; _cognitive.value = 1; _socialEmotional.value = 0; }
            "Screen time" -> { _physical.value = 0; _cognitive.value = 2; _socialEmotional.value = 1; }
            "Eating" -> { _physical.value = 1; _cognitive.value = 1; _socialEmotional.value = 0; }
        }
    }
    fun updateDuration(duration: DurationBucket) { _durationBucket.value = duration }
    /**
     * Slider values are clamped to 0..5, so 7 is stored as 5 and -1 as 0.
     */
    fun updatePhysical(value: Int) { _physical.value = value.coerceIn(0, 5) }
    fun updateCognitive(value: Int) { _cognitive.value = value.coerceIn(0, 5) }
    fun updateSocialEmotional(value: Int) { _socialEmotional.value = value.coerceIn(0, 5) }
    fun updateSensory(value: Int) { _sensory.value = value.coerceIn(0, 5) }

    fun saveActivity() {
        // NonCancellable: the screen pops in the same click, and clearing this view model must
        // not stop the save between the entry and the day totals.
        viewModelScope.launch(NonCancellable) {
            // The saved values are those the combine last published, not the raw input flows.
            val state = uiState.value
            // If the day or profile has not loaded, the save returns without any message.
            val today = _today.value ?: return@launch
            val profile = _profile.value ?: return@launch

            // Recalculate to be safe
            val result = ScoreEngine.calculateActivityCost(
                durationBucket = state.durationBucket,
                physical = state.physical,
                cognitive = state.cognitive,
                socialEmotional = state.socialEmotional,
                sensory = state.sensory,
                lens = profile.lens,
                trackSensory = profile.trackSensory,
                supportLevel = today.supportLevel,
                activityTime = System.currentTimeMillis()
            )

            // The cost stored is the one computed just above, at save time, and may differ from
            // the preview's estimate.
            val entry = EntryEntity(
                dayDate = today.date,
                type = EntryType.ACTIVITY,
                name = state.activityName,
                durationBucket = state.durationBucket,
                physical = state.physical,
                cognitive = state.cognitive,
                socialEmotional = state.socialEmotional,
                sensory = state.sensory,
                costPoints = result.totalCost
            )
            // The insert must finish before recalculateDayTotals, so that its query of the day's
            // entries includes this entry.
            repository.insertEntry(entry)

            // Update day totals
            recalculateDayTotals()
        }
    }

    /**
     * Rebuilds the totals from all of the day's stored entries rather than adding to the old ones,
     * so repeated runs give the same result.
     */
    private suspend fun recalculateDayTotals() {
        val today = _today.value ?: return
        val profile = _profile.value ?: return
        // Recalculate totals from the day's entries
        val entries = repository.getEntriesForDayOnce(today.date)
        // Activities add cost and rests add recovery; for example, entries costing 3 and 5 plus a
        // rest of 2 give spent 8 and recovery 2.
        val totalCost = entries.filter { it.type == EntryType.ACTIVITY }.sumOf { it.costPoints }
        val totalRecovery = entries.filter { it.type == EntryType.REST }.sumOf { it.recoveryPoints }
        // The day's computed capacity is passed both as capacity and as capacityToday.
        val newRemaining = ScoreEngine.calculateRemaining(
            capacity = today.capacityCalculated,
            spent = totalCost,
            recovery = totalRecovery,
            capacityToday = today.capacityCalculated,
            lens = profile.lens,
            supportLevel = today.supportLevel,
            currentTime = System.currentTimeMillis()
        )
        val updated = today.copy(
            spentTotal = totalCost,
            recoveryTotal = totalRecovery,
            remaining = newRemaining
        )
        // The database row is updated before the in-memory copy.
        repository.updateDay(updated)
        // Setting _today makes the combine emit again, so currentRemaining shows the new balance.
        _today.value = updated
    }
}
