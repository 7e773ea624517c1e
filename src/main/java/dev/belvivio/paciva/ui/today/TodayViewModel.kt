/*
 * Holds the Today screen state. It joins the user's profile with the stored row for the current
 * date into one UI state with the remaining points, a state band and guidance text. The quick-log
 * actions insert an entry, then recompute the day's totals from all of its entries and write the
 * row back. The toggles change the day row inside a mutex. Calling refresh moves the observed day
 * to the repository's current date. Totals are only recomputed once the profile has loaded.
 */
package dev.belvivio.paciva.ui.today

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.local.entity.ProfileEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.domain.calculator.ScoreEngine
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.EnvelopeState
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.TodayUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ViewModel for the Today screen
 */
class TodayViewModel(
    private val repository: PacivaRepository
) : ViewModel() {
    
    /**
     * Stays null until the repository's profile flow first emits. While it is null, uiState shows
     * the loading placeholder and no totals are recomputed.
     */
    private val _profile = MutableStateFlow<ProfileEntity?>(null)
    /**
     * Serializes the read-copy-update of the day row in toggleWorkOrSchool and markTodayQuiet.
     */
    private val dayWriteLock = Mutex()
    /**
     * The date is set when the ViewModel is created and again by each refresh, so a screen
     * revisited after midnight shows the new day.
     */
    private val _todayDate = MutableStateFlow(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
    /**
     * flatMapLatest cancels the previous date's flow when _todayDate changes, so only the current
     * date's row is observed.
     */
    private val _today = _todayDate.flatMapLatest { date ->
        repository.getDayFlow(date)
    }
    
    /**
     * Stays on the placeholder until both the profile and the day row are non-null.
     * WhileSubscribed(5000) keeps the upstream flows running for five seconds after the last
     * subscriber leaves, so a brief gap in collection does not restart them.
     */
    val uiState: StateFlow<TodayUiState> = combine(
        _profile,
        _today
    ) { profile, today ->
        if (profile != null && today != null) {
            // The stored values are Doubles and toInt truncates them, so a remaining value of 42.9
            // shows as 42.
            TodayUiState(
                envelopeTotal = today.capacityCalculated.toInt(),
                remaining = today.remaining.toInt(),
                state = calculateState(today.remaining, today.capacityCalculated),
                guidanceText = getGuidanceForState(
                    calculateState(today.remaining, today.capacityCalculated),
                    profile.lens,
                    today.includesWorkOrSchool
                ),
                isWorkOrSchool = today.includesWorkOrSchool
            )
        } else {
            TodayUiState(
                envelopeTotal = 100,
                remaining = 100,
                state = EnvelopeState.AVAILABLE,
                guidanceText = "Loading...",
                isWorkOrSchool = false
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = TodayUiState(
            envelopeTotal = 100,
            remaining = 100,
            state = EnvelopeState.AVAILABLE,
            guidanceText = "Loading...",
            isWorkOrSchool = false
        )
    )
    
    init {
        loadData()
    }
    
    private fun loadData() {
        // Load profile
        viewModelScope.launch {
            // This collection runs for the ViewModel's lifetime, so a later change to the
            // profile's lens flows into the guidance text.
            repository.getProfile().collect { profile ->
                _profile.value = profile
            }
        }
        
        // Load or create today's data
        viewModelScope.launch {
            // Makes sure the day row exists so that the day flow can emit it. The returned row is
            // not used here.
            repository.getTodayOrCreate()
        }
    }
    
    /**
     * Refresh data for current date
     */
    fun refreshData() {
        viewModelScope.launch {
            // A StateFlow ignores an equal value, so refreshing on the same date does not restart
            // the day flow. A new date switches _today to that day's row.
            _todayDate.value = repository.getTodayOrCreate().date
        }
    }
    
    /**
     * Quick log activity with default values
     */
    fun logActivity(cost: Int = 15) {
        viewModelScope.launch {
            val today = repository.getTodayOrCreate()
            // The profile is checked before inserting, so an activity logged before the profile
            // loads is dropped entirely.
            val profile = _profile.value ?: return@launch
            
            // Create a quick activity entry
            val entry = EntryEntity(
                dayDate = today.date,
                type = EntryType.ACTIVITY,
                name = "Quick Activity",
                durationBucket = DurationBucket.MIN_15,
                cognitive = 2,
                socialEmotional = 2,
                sensory = 1,
                costPoints = cost.toDouble()
            )
            
            repository.insertEntry(entry)
            recalculateTotals()
        }
    }
    
    /**
     * Quick log rest with default values
     */
    fun logRest(recovery: Int = 10) {
        viewModelScope.launch {
            val today = repository.getTodayOrCreate()
            
            // There is no profile check here, so a rest logged before the profile loads is still
            // inserted. recalculateTotals then returns without updating the totals.
            val entry = EntryEntity(
                dayDate = today.date,
                type = EntryType.REST,
                name = "Quick Rest",
                durationBucket = DurationBucket.MIN_15,
                restType = RestType.LYING_DOWN,
                recoveryPoints = recovery.toDouble()
            )
            
            repository.insertEntry(entry)
            recalculateTotals()
        }
    }
    
    /**
     * Toggle whether today includes work or school
     */
    fun toggleWorkOrSchool() {
        viewModelScope.launch {
            // The row is read and written back under the lock, so a second quick toggle reads the
            // first one's value.
            dayWriteLock.withLock {
                val today = repository.getTodayOrCreate()
                val updated = today.copy(includesWorkOrSchool = !today.includesWorkOrSchool)
                repository.updateDay(updated)
            }
        }
    }
    
    /**
     * Share current status; does nothing yet
     */
    fun shareStatus() {
    }
    
    /**
     * Mark today as a quiet day
     */
    fun markTodayQuiet() {
        viewModelScope.launch {
            dayWriteLock.withLock {
                val today = repository.getTodayOrCreate()
                val updated = today.copy(quietDay = true)
                repository.updateDay(updated)
            }
        }
    }
    
    /**
     * Provide feedback on post-exertional malaise; does nothing yet
     */
    fun providePEMFeedback() {
    }
    
    /**
     * Show detailed envelope information; does nothing yet
     */
    fun showEnvelopeDetails() {
    }
    
    /**
     * The totals are rebuilt from every entry of the day rather than incremented, so repeated
     * calls give the same result. For example, two activities costing 15 each and one rest of 10
     * give spentTotal 30 and recoveryTotal 10.
     */
    private suspend fun recalculateTotals() {
        val today = repository.getTodayOrCreate()
        val profile = _profile.value ?: return
        
        val entries = repository.getEntriesForDayOnce(today.date)
        val spentTotal = entries.filter { it.type == EntryType.ACTIVITY }.sumOf { it.costPoints }
        val recoveryTotal = entries.filter { it.type == EntryType.REST }.sumOf { it.recoveryPoints }
        
        // Passes the day's calculated capacity as both the first and the fourth argument, together
        // with the current time in milliseconds.
        val remaining = ScoreEngine.calculateRemaining(
            today.capacityCalculated,
            spentTotal,
            recoveryTotal,
            today.capacityCalculated,
            profile.lens,
            today.supportLevel,
            System.currentTimeMillis()
        )
        
        val updated = today.copy(
            spentTotal = spentTotal,
            recoveryTotal = recoveryTotal,
            remaining = remaining
        )
        
        repository.updateDay(updated)
    }
    
    /**
     * The negative check comes first, so remaining -3 is OVER whatever the total. Remaining 25 of
     * 100 is 25 percent, which is LOW. Exactly 15 percent is LOW and exactly 60 percent is
     * AVAILABLE. A total of 0 or less sets the percentage to 0, so a non-negative remaining value
     * is VERY_LOW.
     */
    private fun calculateState(remaining: Double, total: Double): EnvelopeState {
        val percentage = if (total > 0) (remaining / total) * 100 else 0.0
        return when {
            remaining < 0 -> EnvelopeState.OVER
            percentage < 15 -> EnvelopeState.VERY_LOW
            percentage < 30 -> EnvelopeState.LOW
            percentage < 60 -> EnvelopeState.MODERATE
            else -> EnvelopeState.AVAILABLE
        }
    }
    
    private fun getGuidanceForState(
        state: EnvelopeState,
        lens: Lens = Lens.MECFS,
        includesWorkOrSchool: Boolean = false
    ): String {
        // The lens chooses only the noun placed into the guidance sentence.
        val primaryTerm = when (lens) {
            Lens.MECFS -> "envelope"
            Lens.NEURODIVERGENT -> "capacity"
            Lens.CUSTOM -> "energy"
        }
        
        val baseGuidance = when (state) {
            EnvelopeState.AVAILABLE -> "You have good $primaryTerm today. Take your time with activities."
            EnvelopeState.MODERATE -> "You're doing well. Keep monitoring your $primaryTerm."
            EnvelopeState.LOW -> "Your $primaryTerm is getting low. Consider resting soon."
            EnvelopeState.VERY_LOW -> "Very little $primaryTerm remaining. Prioritize rest."
            EnvelopeState.OVER -> "You've gone over your $primaryTerm. Rest is important now."
        }
        
        // The work or school reminder is appended to the guidance for every state.
        return if (includesWorkOrSchool) {
            "$baseGuidance Remember you have work/school today."
        } else {
            baseGuidance
        }
    }
}
