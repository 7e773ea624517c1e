/*
 * Two entry kinds; every when over it must handle both values.
 */
package dev.belvivio.paciva.model

enum class EntryType {
    ACTIVITY,
    REST
}
