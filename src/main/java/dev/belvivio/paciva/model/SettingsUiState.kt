/*
 * Holds the settings screen's immutable state: the loaded profile, the chosen lens, baseline
 * capacity with three multipliers, dialog flags, export text and errors.
 */
package dev.belvivio.paciva.model

import dev.belvivio.paciva.data.local.entity.ProfileEntity

/**
 * Every field has a default, so a no-argument instance is the initial state; null means absent.
 */
data class SettingsUiState(
    val isLoading: Boolean = false,
    val profile: ProfileEntity? = null,
    val selectedLens: Lens = Lens.CUSTOM,

    // Baseline settings
    val baselineCapacity: Int = 100,
    val multiplierFragile: Double = 0.6,
    val multiplierTypical: Double = 1.0,
    val multiplierBetter: Double = 1.2,

    // Export/Import state
    val showExportDialog: Boolean = false,
    val showImportDialog: Boolean = false,
    val exportData: String? = null,

    // Error handling
    val error: String? = null
)
