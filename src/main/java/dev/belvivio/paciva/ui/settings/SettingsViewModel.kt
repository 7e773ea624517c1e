/*
 * Backs the settings screen by holding one SettingsUiState in a StateFlow and keeping it in step
 * with the profile, days and entries stored through PacivaRepository. Construction loads the
 * profile once, and the copy cached in the state is the base for every later edit: each edit
 * persists a changed copy first and only then mirrors it into the state. Export reads fresh
 * snapshots from the repository and builds an indented JSON string for a dialog, and import parses
 * that same layout back, writes it, then reloads. Every failure is caught per call and reported
 * through the state's error text rather than thrown.
 */
package dev.belvivio.paciva.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.belvivio.paciva.data.local.entity.DayEntity
import dev.belvivio.paciva.data.local.entity.EntryEntity
import dev.belvivio.paciva.data.repository.PacivaRepository
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.SettingsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SettingsViewModel(private val repository: PacivaRepository) : ViewModel() {
    
    /**
     * Every method replaces the whole value with a copy(), so any field not named in that copy
     * keeps its previous value.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()
    
    init {
        // Until this load completes, profile in the state is null, and each edit method below
        // returns without doing anything.
        loadSettings()
    }
    
    private fun loadSettings() {
        viewModelScope.launch {
            try {
                // Clears any earlier error, so a reload (including the one after an import) starts
                // from a clean message.
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)
                
                val profile = repository.getProfileOnce()
                // baselineCapacity is a Double in the profile but an Int in the state, and toInt()
                // truncates toward zero, so a stored 7.9 shows as 7.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    profile = profile,
                    selectedLens = profile.lens,
                    baselineCapacity = profile.baselineCapacity.toInt(),
                    multiplierFragile = profile.multiplierFragile,
                    multiplierTypical = profile.multiplierTypical,
                    multiplierBetter = profile.multiplierBetter
                )
            } catch (e: Exception) {
                // The profile is left as it was, which is still null after a failed first load, so
                // later edits silently do nothing.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Failed to load settings: ${e.message}"
                )
            }
        }
    }
    
    fun selectLens(lens: Lens) {
        viewModelScope.launch {
            try {
                // Without a loaded profile the coroutine ends here and no error is set.
                val currentProfile = _uiState.value.profile ?: return@launch
                
                // If using default multipliers, update them to match the new lens
                val updatedProfile = if (!currentProfile.hasCustomMultipliers()) {
                    // With default multipliers, all three are replaced by the new lens's defaults
                    // so they keep following the lens.
                    currentProfile.copy(
                        multiplierFragile = DayType.FRAGILE.multiplier(lens),
                        multiplierTypical = DayType.TYPICAL.multiplier(lens),
                        multiplierBetter = DayType.BETTER.multiplier(lens),
                        lens = lens
                    )
                } else {
                    // Custom multipliers are kept as they are, and only the lens changes.
                    currentProfile.copy(lens = lens)
                }
                
                // The write comes before the state update, so if it throws the state keeps the old
                // values and only the error text changes.
                repository.updateProfile(updatedProfile)
                
                // The multipliers are copied from updatedProfile, so the UI shows whichever branch
                // was taken above.
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    selectedLens = lens,
                    multiplierFragile = updatedProfile.multiplierFragile,
                    multiplierTypical = updatedProfile.multiplierTypical,
                    multiplierBetter = updatedProfile.multiplierBetter
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update lens: ${e.message}"
                )
            }
        }
    }
    
    fun updateBaselineCapacity(capacity: Int) {
        viewModelScope.launch {
            try {
                val currentProfile = _uiState.value.profile ?: return@launch
                // The Int from the UI is widened for storage, so 12 is saved as 12.0, while the
                // state keeps the Int.
                val updatedProfile = currentProfile.copy(baselineCapacity = capacity.toDouble())
                
                repository.updateProfile(updatedProfile)
                
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    baselineCapacity = capacity
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update baseline: ${e.message}"
                )
            }
        }
    }
    
    /**
     * Like the next two methods, this changes a single multiplier, persists it, then mirrors it
     * into the state; lens and the other multipliers are left as they are.
     */
    fun updateMultiplierFragile(multiplier: Double) {
        viewModelScope.launch {
            try {
                val currentProfile = _uiState.value.profile ?: return@launch
                val updatedProfile = currentProfile.copy(multiplierFragile = multiplier)
                
                repository.updateProfile(updatedProfile)
                
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    multiplierFragile = multiplier
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update multiplier: ${e.message}"
                )
            }
        }
    }
    
    fun updateMultiplierTypical(multiplier: Double) {
        viewModelScope.launch {
            try {
                val currentProfile = _uiState.value.profile ?: return@launch
                val updatedProfile = currentProfile.copy(multiplierTypical = multiplier)
                
                repository.updateProfile(updatedProfile)
                
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    multiplierTypical = multiplier
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update multiplier: ${e.message}"
                )
            }
        }
    }
    
    fun updateMultiplierBetter(multiplier: Double) {
        viewModelScope.launch {
            try {
                val currentProfile = _uiState.value.profile ?: return@launch
                val updatedProfile = currentProfile.copy(multiplierBetter = multiplier)
                
                repository.updateProfile(updatedProfile)
                
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    multiplierBetter = multiplier
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update multiplier: ${e.message}"
                )
            }
        }
    }
    
    /**
     * Puts all three multipliers back to the current lens's defaults; lens and baseline capacity
     * are not changed.
     */
    fun resetToDefaults() {
        viewModelScope.launch {
            try {
                val currentProfile = _uiState.value.profile ?: return@launch
                // Reads the lens from the cached profile, which selectLens updates together with
                // selectedLens.
                val currentLens = currentProfile.lens
                
                val updatedProfile = currentProfile.copy(
                    multiplierFragile = DayType.FRAGILE.multiplier(currentLens),
                    multiplierTypical = DayType.TYPICAL.multiplier(currentLens),
                    multiplierBetter = DayType.BETTER.multiplier(currentLens)
                )
                
                repository.updateProfile(updatedProfile)
                
                _uiState.value = _uiState.value.copy(
                    profile = updatedProfile,
                    multiplierFragile = updatedProfile.multiplierFragile,
                    multiplierTypical = updatedProfile.multiplierTypical,
                    multiplierBetter = updatedProfile.multiplierBetter
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to reset defaults: ${e.message}"
                )
            }
        }
    }
    
    /**
     * Reads from the repository rather than the cached state, and first() takes one snapshot of
     * each flow instead of collecting it.
     */
    fun exportData() {
        viewModelScope.launch {
            try {
                val profile = repository.getProfileOnce()
                val days = repository.getAllDays().first()
                val entries = repository.getAllEntries().first()
                
                val jsonObject = JSONObject()
                
                // Add metadata
                jsonObject.put("version", 1)
                // Formats the current time in UTC with a literal Z suffix, and Locale.US keeps the
                // digits ASCII on any device locale.
                jsonObject.put("exportDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date()))
                
                // Add profile
                val profileJson = JSONObject()
                // Enums are exported by name because importData restores them with valueOf;
                // renaming a constant makes older exports fail to import.
                profileJson.put("lens", profile.lens.name)
                // The full Double is exported here, not the truncated Int held in the state.
                profileJson.put("baselineCapacity", profile.baselineCapacity)
                profileJson.put("multiplierFragile", profile.multiplierFragile)
                profileJson.put("multiplierTypical", profile.multiplierTypical)
                profileJson.put("multiplierBetter", profile.multiplierBetter)
                jsonObject.put("profile", profileJson)
                
                // Add days
                val daysArray = JSONArray()
                for (day in days) {
                    val dayJson = JSONObject()
                    dayJson.put("date", day.date)
                    dayJson.put("dayType", day.dayType.name)
                    dayJson.put("capacityCalculated", day.capacityCalculated)
                    dayJson.put("spentTotal", day.spentTotal)
                    dayJson.put("recoveryTotal", day.recoveryTotal)
                    daysArray.put(dayJson)
                }
                jsonObject.put("days", daysArray)
                
                // Add entries
                val entriesArray = JSONArray()
                for (entry in entries) {
                    val entryJson = JSONObject()
                    entryJson.put("id", entry.id)
                    entryJson.put("dayDate", entry.dayDate)
                    entryJson.put("type", entry.type.name)
                    entryJson.put("name", entry.name)
                    entryJson.put("durationBucket", entry.durationBucket.name)
                    entryJson.put("physical", entry.physical)
                    entryJson.put("cognitive", entry.cognitive)
                    entryJson.put("socialEmotional", entry.socialEmotional)
                    // sensory and restType are written only when non-null, and importData checks
                    // has() for these keys to restore null.
                    entry.sensory?.let { entryJson.put("sensory", it) }
                    entry.restType?.let { entryJson.put("restType", it.name) }
                    entryJson.put("costPoints", entry.costPoints)
                    entryJson.put("recoveryPoints", entry.recoveryPoints)
                    entryJson.put("createdAt", entry.createdAt)
                    entriesArray.put(entryJson)
                }
                jsonObject.put("entries", entriesArray)
                
                // toString(2) indents by two spaces. The string stays in the state until
                // dismissExportDialog clears it.
                _uiState.value = _uiState.value.copy(
                    showExportDialog = true,
                    exportData = jsonObject.toString(2)
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to export data: ${e.message}"
                )
            }
        }
    }
    
    fun dismissExportDialog() {
        // Dropping exportData releases the possibly large JSON string along with closing the
        // dialog.
        _uiState.value = _uiState.value.copy(
            showExportDialog = false,
            exportData = null
        )
    }
    
    fun showImportDialog() {
        _uiState.value = _uiState.value.copy(showImportDialog = true)
    }
    
    fun dismissImportDialog() {
        _uiState.value = _uiState.value.copy(showImportDialog = false)
    }
    
    /**
     * Expects the layout exportData writes. The version and exportDate keys are not read here.
     */
    fun importData(jsonString: String) {
        viewModelScope.launch {
            try {
                // Malformed text throws from this constructor, and the catch at the end reports
                // it.
                val jsonObject = JSONObject(jsonString)
                
                // Import profile
                val profileJson = jsonObject.getJSONObject("profile")
                // The imported values are copied over the stored profile, so any profile field not
                // in the export keeps its current value.
                val profile = repository.getProfileOnce()
                val updatedProfile = profile.copy(
                    lens = Lens.valueOf(profileJson.getString("lens")),
                    baselineCapacity = profileJson.getDouble("baselineCapacity"),
                    multiplierFragile = profileJson.getDouble("multiplierFragile"),
                    multiplierTypical = profileJson.getDouble("multiplierTypical"),
                    multiplierBetter = profileJson.getDouble("multiplierBetter")
                )
                // The writes are not grouped: if a later day or entry fails to parse, the profile
                // and rows written before it stay stored, and the error is still shown.
                repository.updateProfile(updatedProfile)
                
                // Import days
                val daysArray = jsonObject.getJSONArray("days")
                // Each day must carry all five keys; getString and getDouble throw on a missing
                // key, and valueOf throws on an unknown dayType name.
                for (i in 0 until daysArray.length()) {
                    val dayJson = daysArray.getJSONObject(i)
                    val day = DayEntity(
                        date = dayJson.getString("date"),
                        dayType = DayType.valueOf(dayJson.getString("dayType")),
                        capacityCalculated = dayJson.getDouble("capacityCalculated"),
                        spentTotal = dayJson.getDouble("spentTotal"),
                        recoveryTotal = dayJson.getDouble("recoveryTotal")
                    )
                    // Days are inserted (replacing a stored row with the same date), so a restore on a
                    // fresh install keeps them.
                    repository.insertDay(day)
                }
                
                // Import entries
                val entriesArray = jsonObject.getJSONArray("entries")
                for (i in 0 until entriesArray.length()) {
                    val entryJson = entriesArray.getJSONObject(i)
                    // Every field is required except sensory and restType, which become null when
                    // their key is absent, matching how exportData omits null values.
                    val entry = EntryEntity(
                        id = entryJson.getString("id"),
                        dayDate = entryJson.getString("dayDate"),
                        type = EntryType.valueOf(entryJson.getString("type")),
                        name = entryJson.getString("name"),
                        durationBucket = DurationBucket.valueOf(entryJson.getString("durationBucket")),
                        physical = entryJson.getInt("physical"),
                        cognitive = entryJson.getInt("cognitive"),
                        socialEmotional = entryJson.getInt("socialEmotional"),
                        sensory = if (entryJson.has("sensory")) entryJson.getInt("sensory") else null,
                        restType = if (entryJson.has("restType")) RestType.valueOf(entryJson.getString("restType")) else null,
                        costPoints = entryJson.getDouble("costPoints"),
                        recoveryPoints = entryJson.getDouble("recoveryPoints"),
                        createdAt = entryJson.getLong("createdAt")
                    )
                    // Entries are inserted after all days, so the days they point to by dayDate
                    // are already written.
                    repository.insertEntry(entry)
                }
                
                // The dialog closes only after every write has succeeded.
                _uiState.value = _uiState.value.copy(showImportDialog = false)
                // loadSettings starts its own coroutine and re-reads the profile, so the state
                // picks up the imported lens, baseline and multipliers.
                loadSettings() // Reload to show imported data
                
            } catch (e: Exception) {
                // On failure the dialog is closed as well, so the error shows on the main settings
                // screen.
                _uiState.value = _uiState.value.copy(
                    showImportDialog = false,
                    error = "Failed to import data: ${e.message}"
                )
            }
        }
    }
    
    fun clearError() {
        // The UI calls this after showing an error, so the same message is not shown again.
        _uiState.value = _uiState.value.copy(error = null)
    }
}
