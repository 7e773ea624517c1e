/*
 * Backs a screen for logging a rest: it holds the chosen rest type and duration, previews the
 * recovery they would give against today's day row, and saves the rest as an entry. Selections,
 * today's row and the profile live in private state flows, and a combine over the selections and
 * today's row rebuilds uiState whenever any of them changes. Saving inserts a REST entry, then
 * re-sums all of the day's entries and writes new totals back to the day row, which in turn
 * refreshes the preview.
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
import dev.belvivio.paciva.model.RestType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class LogRestViewModel(
    private val repository: PacivaRepository
) : ViewModel() {
    
    /**
     * These are the default selections shown before the user picks, and changing either one
     * re-runs the preview.
     */
    private val _restType = MutableStateFlow(RestType.LYING_DOWN)
    private val _durationBucket = MutableStateFlow(DurationBucket.MIN_15)
    
    private val _profile = MutableStateFlow<ProfileEntity?>(null)
    /**
     * Stays null until getTodayOrCreate returns; while it is null the preview stays at a default
     * state and saveRest returns without saving.
     */
    private val _today = MutableStateFlow<DayEntity?>(null)
    
    private val _uiState = MutableStateFlow(LogRestUiState())
    val uiState: StateFlow<LogRestUiState> = _uiState.asStateFlow()
    
    init {
        loadData()
        
        viewModelScope.launch {
            // The lambda's third value is unused because today's row is read from _today.value
            // below, yet a change to it still triggers a rebuild.
            combine(_restType, _durationBucket, _today) { type, duration, _ ->
                Pair(type, duration)
            }.collect { (type, duration) ->
                val today = _today.value ?: run {
                    _uiState.value = LogRestUiState()
                    return@collect
                }
                
                // The preview is recomputed when the rest type, the duration or today's row
                // changes.
                val result = ScoreEngine.calculateRecovery(duration, type, today.capacityCalculated)
                
                // remainingAfter adds actualRecovery while the shown estimate is baseRecovery:
                // with remaining 20 and actualRecovery 4, the preview shows 24.
                _uiState.value = LogRestUiState(
                    restType = type,
                    durationBucket = duration,
                    estimatedRecovery = result.baseRecovery,
                    maxRecovery = result.maxRecovery,
                    remainingAfter = today.remaining + result.actualRecovery,
                    currentRemaining = today.remaining
                )
            }
        }
    }
    
    private fun loadData() {
        viewModelScope.launch {
            // Collects for the view model's whole life, so _profile follows later profile changes.
            repository.getProfile().collect { profile ->
                _profile.value = profile
            }
        }
        
        viewModelScope.launch {
            _today.value = repository.getTodayOrCreate()
        }
    }
    
    fun updateRestType(restType: RestType) {
        _restType.value = restType
    }
    
    fun updateDuration(duration: DurationBucket) {
        _durationBucket.value = duration
    }
    
    fun saveRest() {
        // NonCancellable: the screen pops in the same click, and clearing this view model must
        // not stop the save between the entry and the day totals.
        viewModelScope.launch(NonCancellable) {
            // Type and duration come from the last preview state, which matches the selections
            // once the combine has run.
            val state = uiState.value
            val today = _today.value ?: return@launch
            
            val result = ScoreEngine.calculateRecovery(
                state.durationBucket, 
                state.restType, 
                today.capacityCalculated
            )
            
            val entry = EntryEntity(
                dayDate = today.date,
                type = EntryType.REST,
                name = state.restType.displayName,
                durationBucket = state.durationBucket,
                restType = state.restType,
                recoveryPoints = result.actualRecovery
            )
            
            // The entry is inserted first so that the re-read in recalculateDayTotals includes it.
            repository.insertEntry(entry)
            recalculateDayTotals()
        }
    }
    
    private suspend fun recalculateDayTotals() {
        val today = _today.value ?: return
        // Totals are only rewritten when both today's row and the profile have loaded.
        val profile = _profile.value ?: return
        
        val entries = repository.getEntriesForDayOnce(today.date)
        
        // Only ACTIVITY costs and REST recoveries count: costs of 10 and 5 with one rest of 3 give
        // spent 15 and recovery 3.
        val totalSpent = entries
            .filter { it.type == EntryType.ACTIVITY }
            .sumOf { it.costPoints }
        
        val totalRecovery = entries
            .filter { it.type == EntryType.REST }
            .sumOf { it.recoveryPoints }
        
        val newRemaining = ScoreEngine.calculateRemaining(
            today.capacityCalculated,
            totalSpent,
            totalRecovery,
            today.capacityCalculated,
            profile.lens,
            today.supportLevel,
            System.currentTimeMillis()
        )
        
        val updatedDay = today.copy(
            spentTotal = totalSpent,
            recoveryTotal = totalRecovery,
            remaining = newRemaining
        )
        
        repository.updateDay(updatedDay)
        // Replacing _today also re-triggers the preview combine with the new remaining.
        _today.value = updatedDay // Update local state
    }
}
