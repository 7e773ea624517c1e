/*
 * Entry list filter choices, each carrying a fixed display label.
 */
package dev.belvivio.paciva.model

enum class EntryFilter(val displayName: String) {
    ALL("All"),
    ACTIVITIES("Activities"),
    REST("Rest")
}
