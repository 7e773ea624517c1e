/*
 * Lists fixed look-back spans, each pairing a day count with a label.
 */
package dev.belvivio.paciva.model

enum class TimeRange(val days: Int, val displayName: String) {
    WEEK(7, "Week"),
    TWO_WEEKS(14, "2 Weeks"),
    MONTH(30, "Month"),
    THREE_MONTHS(90, "3 Months")
}
