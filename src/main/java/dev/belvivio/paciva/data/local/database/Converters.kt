/*
 * Lets Room store the app's enum types as TEXT columns by writing each constant's name and reading
 * it back with valueOf. Each enum has a from/to pair, and the pairs for RestType, PEMSeverity,
 * PEMLag and SupportLevel accept and return null, so those columns can be empty.
 */
package dev.belvivio.paciva.data.local.database

import androidx.room.TypeConverter
import dev.belvivio.paciva.model.DayType
import dev.belvivio.paciva.model.DurationBucket
import dev.belvivio.paciva.model.EntryType
import dev.belvivio.paciva.model.Lens
import dev.belvivio.paciva.model.PEMLag
import dev.belvivio.paciva.model.PEMSeverity
import dev.belvivio.paciva.model.PacingSensitivity
import dev.belvivio.paciva.model.RestType
import dev.belvivio.paciva.model.SupportLevel

class Converters {

    @TypeConverter
    fun fromDayType(value: DayType): String {
        // name is the declared identifier and ignores any toString override, so the stored text is
        // exactly what valueOf expects back.
        return value.name
    }

    @TypeConverter
    fun toDayType(value: String): DayType {
        // valueOf throws IllegalArgumentException for text with no matching constant, so renaming
        // or removing an enum constant makes rows holding the old name fail to load.
        return DayType.valueOf(value)
    }

    @TypeConverter
    fun fromLens(value: Lens): String {
        return value.name
    }

    @TypeConverter
    fun toLens(value: String): Lens {
        return Lens.valueOf(value)
    }

    @TypeConverter
    fun fromRestType(value: RestType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toRestType(value: String?): RestType? {
        // The let runs only for a non-null string, so an empty column maps back to null without
        // reaching valueOf.
        return value?.let { RestType.valueOf(it) }
    }

    @TypeConverter
    fun fromDurationBucket(value: DurationBucket): String {
        return value.name
    }

    @TypeConverter
    fun toDurationBucket(value: String): DurationBucket {
        return DurationBucket.valueOf(value)
    }

    @TypeConverter
    fun fromEntryType(value: EntryType): String {
        return value.name
    }

    @TypeConverter
    fun toEntryType(value: String): EntryType {
        return EntryType.valueOf(value)
    }

    @TypeConverter
    fun fromPEMSeverity(value: PEMSeverity?): String? {
        return value?.name
    }

    @TypeConverter
    fun toPEMSeverity(value: String?): PEMSeverity? {
        return value?.let { PEMSeverity.valueOf(it) }
    }

    @TypeConverter
    fun fromPEMLag(value: PEMLag?): String? {
        return value?.name
    }

    @TypeConverter
    fun toPEMLag(value: String?): PEMLag? {
        return value?.let { PEMLag.valueOf(it) }
    }

    @TypeConverter
    fun fromPacingSensitivity(value: PacingSensitivity): String {
        return value.name
    }

    @TypeConverter
    fun toPacingSensitivity(value: String): PacingSensitivity {
        return PacingSensitivity.valueOf(value)
    }

    @TypeConverter
    fun fromSupportLevel(value: SupportLevel?): String? {
        return value?.name
    }

    @TypeConverter
    fun toSupportLevel(value: String?): SupportLevel? {
        return value?.let { SupportLevel.valueOf(it) }
    }
}
