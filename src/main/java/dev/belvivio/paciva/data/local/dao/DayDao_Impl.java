/*
 * Stores and reads rows of the days table for DayEntity values. On the way in, each entity field
 * becomes a bound SQL parameter; on the way out, each cursor column becomes a constructor
 * argument. The constructor builds three entity adapters and one shared delete statement over the
 * same RoomDatabase, and every query below passes the enum fields through the same Converters
 * instance. Methods taking a Continuation are Kotlin suspending calls handed to
 * CoroutinesRoom.execute, while the three Flow methods hand a reusable callable to
 * CoroutinesRoom.createFlow. Query statements come from RoomSQLiteQuery's pool: one-shot reads
 * release theirs after their single run, and flows release theirs only in finalize.
 */
package dev.belvivio.paciva.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.belvivio.paciva.data.local.database.Converters;
import dev.belvivio.paciva.data.local.entity.DayEntity;
import dev.belvivio.paciva.model.DayType;
import dev.belvivio.paciva.model.PEMLag;
import dev.belvivio.paciva.model.PEMSeverity;
import dev.belvivio.paciva.model.SupportLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * This DAO maps DayEntity to the days table. Writes run in transactions, one-shot reads return
 * once, and the Flow methods emit again whenever the days table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DayDao_Impl implements DayDao {
  // Every adapter, shared statement, transaction and query in this DAO runs against this one
  // database, so the transactions the write methods open are transactions on this handle.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its bind step writes all 22 columns
  // in the same order as the column list in its SQL.
  private final EntityInsertionAdapter<DayEntity> __insertionAdapterOfDayEntity;

  // One instance serves both directions. The adapters use its from methods to turn enums into
  // stored strings, and the queries use its to methods to turn those strings back into enums.
  private final Converters __converters = new Converters();

  // Removes a row by matching only the entity's date. The other 21 fields of the entity passed in
  // play no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<DayEntity> __deletionAdapterOfDayEntity;

  // Rewrites all 22 columns of the row whose date equals the entity's date, so it can change every
  // stored field but not which row is addressed.
  private final EntityDeletionOrUpdateAdapter<DayEntity> __updateAdapterOfDayEntity;

  // Holds one compiled delete statement that deleteByDate borrows with acquire and gives back with
  // release, so the SQL is not prepared again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  // Only stores the database and defines each adapter's SQL and bind logic. Those createQuery and
  // bind methods run later, when insert, delete, update and deleteByDate use the adapters.
  public DayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayEntity = new EntityInsertionAdapter<DayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 22 placeholders are filled by position in bind below, so adding, removing or
        // reordering a column means changing this list, the placeholder count and every index in
        // bind together. With OR REPLACE, an insert that collides with an existing row on a
        // uniqueness constraint deletes that row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `days` (`date`,`dayType`,`sleepQuality`,`symptomSeverity`,`capacityCalculated`,`spentTotal`,`recoveryTotal`,`remaining`,`pemOutcome`,`pemLag`,`steps`,`sleepMinutes`,`avgHeartRate`,`restingHeartRate`,`lastHealthSyncAt`,`healthDataSource`,`hasCompletedMorningCheckIn`,`supportLevel`,`supportSetAt`,`supportDismissedAt`,`quietDay`,`includesWorkOrSchool`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DayEntity entity) {
        // Position 1 is the date. It is bound with bindString and no null branch, so every stored
        // entity is expected to carry a date, and this is the value that delete and update later
        // match on.
        statement.bindString(1, entity.getDate());
        // The day type goes through the converter and is bound with no null branch, unlike the
        // other three enum fields, so this column is treated as always present.
        final String _tmp = __converters.fromDayType(entity.getDayType());
        statement.bindString(2, _tmp);
        // Sleep quality and symptom severity are primitive ints widened to long for binding. They
        // have no null case because their getters return primitives.
        statement.bindLong(3, entity.getSleepQuality());
        statement.bindLong(4, entity.getSymptomSeverity());
        // The four totals are primitive doubles bound as REAL values. The remaining value is
        // stored as given and is not recomputed here from capacity, spent and recovery.
        statement.bindDouble(5, entity.getCapacityCalculated());
        statement.bindDouble(6, entity.getSpentTotal());
        statement.bindDouble(7, entity.getRecoveryTotal());
        statement.bindDouble(8, entity.getRemaining());
        // A null from the converter becomes SQL NULL instead of text, so a day with no PEM outcome
        // reads back through the isNull branch in the queries.
        final String _tmp_1 = __converters.fromPEMSeverity(entity.getPemOutcome());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // The lag follows the same rule as slot 9: converted text, or SQL NULL when the converter
        // gives null.
        final String _tmp_2 = __converters.fromPEMLag(entity.getPemLag());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        // Steps is a boxed Integer, and the null check has to come first because bindLong unboxes
        // it; unboxing null would throw a NullPointerException. A day with no step count stores
        // NULL, while a count of 0 stores 0, and the queries keep the two apart.
        if (entity.getSteps() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSteps());
        }
        if (entity.getSleepMinutes() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSleepMinutes());
        }
        // The two heart rates are boxed Doubles handled like steps, so an absent reading is stored
        // as NULL and never as 0.0.
        if (entity.getAvgHeartRate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getAvgHeartRate());
        }
        if (entity.getRestingHeartRate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRestingHeartRate());
        }
        // The sync time and the two support times are boxed Longs with the same null-to-NULL rule.
        // The stored number is the long the entity holds, with no unit conversion here.
        if (entity.getLastHealthSyncAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLastHealthSyncAt());
        }
        // The health data source is stored as raw text, with no converter, and may be NULL.
        if (entity.getHealthDataSource() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getHealthDataSource());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The queries read it back as
        // true for any nonzero value.
        final int _tmp_3 = entity.getHasCompletedMorningCheckIn() ? 1 : 0;
        statement.bindLong(17, _tmp_3);
        // The support level is the fourth converted enum and, like the PEM fields, may be stored
        // as NULL.
        final String _tmp_4 = __converters.fromSupportLevel(entity.getSupportLevel());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_4);
        }
        if (entity.getSupportSetAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSupportSetAt());
        }
        if (entity.getSupportDismissedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSupportDismissedAt());
        }
        // Quiet day and work-or-school use the same 1/0 encoding as the check-in flag and fill the
        // last two slots, 21 and 22.
        final int _tmp_5 = entity.getQuietDay() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        final int _tmp_6 = entity.getIncludesWorkOrSchool() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
      }
    };
    this.__deletionAdapterOfDayEntity = new EntityDeletionOrUpdateAdapter<DayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the date appears in the WHERE clause, so this removes every row whose date equals
        // the entity's date. A date with no row deletes nothing and raises no error.
        return "DELETE FROM `days` WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DayEntity entity) {
        // This single binding fills the single placeholder of the delete SQL.
        statement.bindString(1, entity.getDate());
      }
    };
    this.__updateAdapterOfDayEntity = new EntityDeletionOrUpdateAdapter<DayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes, and
        // the error then reaches the transaction opened in update. An entity whose date matches no
        // row updates nothing and raises no error.
        return "UPDATE OR ABORT `days` SET `date` = ?,`dayType` = ?,`sleepQuality` = ?,`symptomSeverity` = ?,`capacityCalculated` = ?,`spentTotal` = ?,`recoveryTotal` = ?,`remaining` = ?,`pemOutcome` = ?,`pemLag` = ?,`steps` = ?,`sleepMinutes` = ?,`avgHeartRate` = ?,`restingHeartRate` = ?,`lastHealthSyncAt` = ?,`healthDataSource` = ?,`hasCompletedMorningCheckIn` = ?,`supportLevel` = ?,`supportSetAt` = ?,`supportDismissedAt` = ?,`quietDay` = ?,`includesWorkOrSchool` = ? WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DayEntity entity) {
        // Slots 1 to 22 are bound exactly as in the insert adapter. A change to one bind method
        // has to be made to the other too, or inserts and updates would write columns differently.
        statement.bindString(1, entity.getDate());
        final String _tmp = __converters.fromDayType(entity.getDayType());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getSleepQuality());
        statement.bindLong(4, entity.getSymptomSeverity());
        statement.bindDouble(5, entity.getCapacityCalculated());
        statement.bindDouble(6, entity.getSpentTotal());
        statement.bindDouble(7, entity.getRecoveryTotal());
        statement.bindDouble(8, entity.getRemaining());
        final String _tmp_1 = __converters.fromPEMSeverity(entity.getPemOutcome());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __converters.fromPEMLag(entity.getPemLag());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        if (entity.getSteps() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSteps());
        }
        if (entity.getSleepMinutes() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSleepMinutes());
        }
        if (entity.getAvgHeartRate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getAvgHeartRate());
        }
        if (entity.getRestingHeartRate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getRestingHeartRate());
        }
        if (entity.getLastHealthSyncAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLastHealthSyncAt());
        }
        if (entity.getHealthDataSource() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getHealthDataSource());
        }
        final int _tmp_3 = entity.getHasCompletedMorningCheckIn() ? 1 : 0;
        statement.bindLong(17, _tmp_3);
        final String _tmp_4 = __converters.fromSupportLevel(entity.getSupportLevel());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_4);
        }
        if (entity.getSupportSetAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSupportSetAt());
        }
        if (entity.getSupportDismissedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSupportDismissedAt());
        }
        final int _tmp_5 = entity.getQuietDay() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        final int _tmp_6 = entity.getIncludesWorkOrSchool() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        // Slot 23 fills the WHERE clause with the same date as slot 1. Because both come from
        // getDate, an update can only rewrite a row that already has the entity's date; it can
        // never move a row to another date.
        statement.bindString(23, entity.getDate());
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the adapters' SQL, the column and table names here are unquoted. It removes the
        // same rows as the deletion adapter, but is keyed by a bare date string instead of an
        // entity.
        final String _query = "DELETE FROM days WHERE date = ?";
        return _query;
      }
    };
  }

  // Writes or replaces one day. The suspending call completes after the transaction below ends,
  // and an exception from the insert reaches the caller through the Continuation.
  @Override
  public Object insert(final DayEntity day, final Continuation<? super Unit> $completion) {
    // The true argument marks this as work that runs in a transaction. The callable is then run on
    // the dispatcher CoroutinesRoom picks for it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The begin, setTransactionSuccessful and end-in-finally steps form one pattern: if insert
        // throws, the success mark is never set, and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDayEntity.insert(day);
          // Must come after the insert and before endTransaction. Reaching this line is what lets
          // the change commit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed, even when the
          // insert throws.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row keyed by the entity's date, inside the same begin, commit and end pattern as
  // insert. Deleting a day that is not stored completes normally.
  @Override
  public Object delete(final DayEntity day, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, but that count is dropped here, so callers
          // cannot tell whether a row existed.
          __deletionAdapterOfDayEntity.handle(day);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites an existing day in place. Unlike insert, it never adds a row, so updating a day that
  // was never inserted leaves the table unchanged.
  @Override
  public Object update(final DayEntity day, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows from handle is discarded, so to the caller a zero-row update
          // looks the same as one that changed a row.
          __updateAdapterOfDayEntity.handle(day);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by date string without needing an entity, which for a matching date gives the same
  // result as delete.
  @Override
  public Object deleteByDate(final String date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The matching release in the outer
        // finally returns it whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        int _argIndex = 1;
        // The date fills the statement's only placeholder before the transaction opens.
        _stmt.bindString(_argIndex, date);
        try {
          // The transaction sits inside the try that releases the statement, so a failed delete
          // first rolls back and only then gives the statement back.
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were removed. That count is not returned,
            // so the call ends with Unit both when a row was removed and when none matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs last, after endTransaction, so the statement is handed back only once its delete
          // is no longer inside an open transaction.
          __preparedStmtOfDeleteByDate.release(_stmt);
        }
      }
    }, $completion);
  }

  // This emits the day for the given date, or null when there is none, and emits again after each
  // change to the days table.
  @Override
  public Flow<DayEntity> getDay(final String date) {
    // Selects every column, which is why the mapping below must find all 22 column names; if one
    // were missing, getColumnIndexOrThrow would fail.
    final String _sql = "SELECT * FROM days WHERE date = ?";
    // Takes a pooled query with room for one argument. It is bound once here with the date and
    // then reused by every run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // The flow is tied only to the days table. Writes to other tables do not make it emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"days"}, new Callable<DayEntity>() {
      @Override
      @Nullable
      public DayEntity call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement. The null last argument
        // means no cancellation signal is attached to this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, before any row is read, so the
          // mapping does not depend on the table's column order. A missing column throws here
          // instead of letting the code read the wrong data.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          final DayEntity _result;
          // Only the first matching row becomes an entity. If more than one row shared the date,
          // the others would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            // The day type is read without an isNull check, matching the write side, which never
            // binds NULL there.
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            // Nullable text columns are checked with isNull first, so SQL NULL turns into a Java
            // null string, which is then passed to the converter as is.
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              // Steps come back boxed, and the isNull branch keeps NULL apart from zero: a stored
              // NULL gives a null Integer, and a stored 0 gives 0.
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            // This reverses the 1/0 encoding used on write: 1 reads as true, 0 as false, and any
            // other nonzero number, such as 2, also reads as true.
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // The arguments follow the column order of the insert SQL. The constructor is
            // positional, so swapping two fields of the same type, such as the two heart rates,
            // would still compile but would load values into the wrong fields.
            _result = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing here ends only this run's cursor. The pooled statement is left bound for the
          // next run of the flow.
          _cursor.close();
        }
      }

      // The flow runs this query again each time the days table changes. The bound statement has to
      // outlive any single run, so it goes back to the pool only when this callable is collected,
      // never after a query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one day a single time, outside any flow, and completes with the entity for the date, or
  // null when no row matches.
  @Override
  public Object getDayOnce(final String date, final Continuation<? super DayEntity> $completion) {
    final String _sql = "SELECT * FROM days WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // Lets the running query be cancelled if the calling coroutine is cancelled before the cursor
    // is read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument makes this a plain read without a transaction, and the cancellation
    // signal is passed in so CoroutinesRoom can trigger it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DayEntity>() {
      @Override
      @Nullable
      public DayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          final DayEntity _result;
          // Uses the same single-row rule as getDay: the first matching row wins, and no row gives
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            // Whatever toPEMSeverity returns for a null string becomes the field; this method
            // passes the string through unchanged.
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            // Reads the check-in flag back by the nonzero test, the same as in the other reads, so
            // a day written with true comes back true.
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // Built in the same 22-argument order as in getDay, so both reads give equal field
            // values for the same stored row.
            _result = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot read runs once, so the statement goes back to the pool right after the
          // cursor closes, on success and on failure alike.
          _statement.release();
        }
      }
    }, $completion);
  }

  // This emits the same rows as getDay; each change to the days table triggers a new emission.
  @Override
  public Flow<DayEntity> getDayFlow(final String date) {
    // Uses the same query as getDay but prepares it separately, so this flow holds its own pooled
    // statement.
    final String _sql = "SELECT * FROM days WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // The false argument makes each re-run a plain read. The table-name array is what ties re-runs
    // to writes on the days table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"days"}, new Callable<DayEntity>() {
      @Override
      @Nullable
      public DayEntity call() throws Exception {
        // Each re-run gets a new cursor over the statement that was bound with the date above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          final DayEntity _result;
          // This emits null while no row exists for the date and emits a fresh entity after every
          // change to the days table, including changes to other dates.
          if (_cursor.moveToFirst()) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            // The converter maps the stored text back to a DayType. The string comes straight from
            // getString, with no null branch.
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            // The lag column takes the same nullable path as the outcome: NULL yields a null
            // string, which is handed to toPEMLag.
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // For a row written by insert, each argument here holds what was bound at the same
            // position there, with the four enums passing through the converter in both
            // directions.
            _result = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only this run's cursor is closed here. The statement is kept for later runs.
          _cursor.close();
        }
      }

      // The statement stays bound for the whole life of the flow, because every change to the days
      // table runs the query again. It is released only when the callable is collected, never in
      // the finally block after a run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with up to limit days, ordered by the text of their date, greatest first.
  @Override
  public Object getRecentDays(final int limit,
      final Continuation<? super List<DayEntity>> $completion) {
    // SQLite treats a negative LIMIT as no limit, so a limit of -1 returns every row, and a limit
    // of 0 returns an empty list. For example, with 10 stored days and a limit of 3, the three
    // greatest dates come back, greatest first.
    final String _sql = "SELECT * FROM days ORDER BY date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to long to fill the query's only placeholder.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DayEntity>>() {
      @Override
      @NonNull
      public List<DayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          // The list is presized to the cursor's row count. With no rows, the method returns an
          // empty list, never null.
          final List<DayEntity> _result = new ArrayList<DayEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, in the
          // query's descending order.
          while (_cursor.moveToNext()) {
            final DayEntity _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            // Applies the same conversions as the single-row reads, once for each row.
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // Each row yields its own entity, appended in cursor order, so the list keeps the
            // descending date order.
            _item = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after this single run, as in getDayOnce.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with the days whose date lies between the two bounds, both included, greatest first.
  @Override
  public Object getDaysInRange(final String startDate, final String endDate,
      final Continuation<? super List<DayEntity>> $completion) {
    // The bounds are compared as text and are inclusive at both ends. With start equal to end,
    // only that exact date can match; with start greater than end in text order, no row matches
    // and the list is empty.
    final String _sql = "SELECT * FROM days WHERE date >= ? AND date <= ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // startDate fills the first placeholder and endDate the second. Swapping the two arguments
    // leads to the empty case above rather than an error, unless they are equal.
    _statement.bindString(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindString(_argIndex, endDate);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DayEntity>>() {
      @Override
      @NonNull
      public List<DayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          // As in getRecentDays, the list is presized and is empty, not null, when no day falls in
          // the range.
          final List<DayEntity> _result = new ArrayList<DayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayEntity _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            // The day type is read directly, with the same expectation as the other reads that the
            // column is never NULL.
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              // Sleep minutes follow the boxed-Integer rule used for steps: NULL reads as null,
              // not 0.
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // Builds the entity with the same positional argument order as every other read, so a
            // row maps the same way whichever query loaded it.
            _item = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
            _result.add(_item);
          }
          // The completed list is returned before the finally block closes the cursor and releases
          // the statement.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This watches the whole days table and emits every row each time the table changes.
  @Override
  public Flow<List<DayEntity>> getAllDays() {
    // Every row is loaded on each emission, newest date first by text order. The full list is
    // rebuilt on every change to the days table.
    final String _sql = "SELECT * FROM days ORDER BY date DESC";
    // The query has no placeholders, so the pooled query is taken with zero argument slots and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each emission is a complete, newly built list, so collectors receive every row again, not
    // only the rows that changed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"days"}, new Callable<List<DayEntity>>() {
      @Override
      @NonNull
      public List<DayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayType = CursorUtil.getColumnIndexOrThrow(_cursor, "dayType");
          final int _cursorIndexOfSleepQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepQuality");
          final int _cursorIndexOfSymptomSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "symptomSeverity");
          final int _cursorIndexOfCapacityCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityCalculated");
          final int _cursorIndexOfSpentTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTotal");
          final int _cursorIndexOfRecoveryTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTotal");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfPemOutcome = CursorUtil.getColumnIndexOrThrow(_cursor, "pemOutcome");
          final int _cursorIndexOfPemLag = CursorUtil.getColumnIndexOrThrow(_cursor, "pemLag");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSleepMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepMinutes");
          final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgHeartRate");
          final int _cursorIndexOfRestingHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "restingHeartRate");
          final int _cursorIndexOfLastHealthSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthSyncAt");
          final int _cursorIndexOfHealthDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "healthDataSource");
          final int _cursorIndexOfHasCompletedMorningCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompletedMorningCheckIn");
          final int _cursorIndexOfSupportLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLevel");
          final int _cursorIndexOfSupportSetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSetAt");
          final int _cursorIndexOfSupportDismissedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDismissedAt");
          final int _cursorIndexOfQuietDay = CursorUtil.getColumnIndexOrThrow(_cursor, "quietDay");
          final int _cursorIndexOfIncludesWorkOrSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "includesWorkOrSchool");
          // The list is presized to the row count, so an empty table produces an empty list rather
          // than null.
          final List<DayEntity> _result = new ArrayList<DayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayEntity _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final DayType _tmpDayType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDayType);
            // Each row's day type is converted just as in the single-row reads.
            _tmpDayType = __converters.toDayType(_tmp);
            final int _tmpSleepQuality;
            _tmpSleepQuality = _cursor.getInt(_cursorIndexOfSleepQuality);
            final int _tmpSymptomSeverity;
            _tmpSymptomSeverity = _cursor.getInt(_cursorIndexOfSymptomSeverity);
            final double _tmpCapacityCalculated;
            _tmpCapacityCalculated = _cursor.getDouble(_cursorIndexOfCapacityCalculated);
            final double _tmpSpentTotal;
            _tmpSpentTotal = _cursor.getDouble(_cursorIndexOfSpentTotal);
            final double _tmpRecoveryTotal;
            _tmpRecoveryTotal = _cursor.getDouble(_cursorIndexOfRecoveryTotal);
            final double _tmpRemaining;
            _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining);
            final PEMSeverity _tmpPemOutcome;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPemOutcome)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPemOutcome);
            }
            _tmpPemOutcome = __converters.toPEMSeverity(_tmp_1);
            final PEMLag _tmpPemLag;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPemLag)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPemLag);
            }
            _tmpPemLag = __converters.toPEMLag(_tmp_2);
            final Integer _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            }
            final Integer _tmpSleepMinutes;
            if (_cursor.isNull(_cursorIndexOfSleepMinutes)) {
              _tmpSleepMinutes = null;
            } else {
              _tmpSleepMinutes = _cursor.getInt(_cursorIndexOfSleepMinutes);
            }
            final Double _tmpAvgHeartRate;
            if (_cursor.isNull(_cursorIndexOfAvgHeartRate)) {
              _tmpAvgHeartRate = null;
            } else {
              _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
            }
            final Double _tmpRestingHeartRate;
            if (_cursor.isNull(_cursorIndexOfRestingHeartRate)) {
              _tmpRestingHeartRate = null;
            } else {
              _tmpRestingHeartRate = _cursor.getDouble(_cursorIndexOfRestingHeartRate);
            }
            final Long _tmpLastHealthSyncAt;
            if (_cursor.isNull(_cursorIndexOfLastHealthSyncAt)) {
              _tmpLastHealthSyncAt = null;
            } else {
              _tmpLastHealthSyncAt = _cursor.getLong(_cursorIndexOfLastHealthSyncAt);
            }
            final String _tmpHealthDataSource;
            if (_cursor.isNull(_cursorIndexOfHealthDataSource)) {
              _tmpHealthDataSource = null;
            } else {
              _tmpHealthDataSource = _cursor.getString(_cursorIndexOfHealthDataSource);
            }
            final boolean _tmpHasCompletedMorningCheckIn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasCompletedMorningCheckIn);
            // The same nonzero test turns the stored check-in flag back into a boolean for each
            // row.
            _tmpHasCompletedMorningCheckIn = _tmp_3 != 0;
            final SupportLevel _tmpSupportLevel;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSupportLevel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSupportLevel);
            }
            _tmpSupportLevel = __converters.toSupportLevel(_tmp_4);
            final Long _tmpSupportSetAt;
            if (_cursor.isNull(_cursorIndexOfSupportSetAt)) {
              _tmpSupportSetAt = null;
            } else {
              _tmpSupportSetAt = _cursor.getLong(_cursorIndexOfSupportSetAt);
            }
            final Long _tmpSupportDismissedAt;
            if (_cursor.isNull(_cursorIndexOfSupportDismissedAt)) {
              _tmpSupportDismissedAt = null;
            } else {
              _tmpSupportDismissedAt = _cursor.getLong(_cursorIndexOfSupportDismissedAt);
            }
            final boolean _tmpQuietDay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfQuietDay);
            _tmpQuietDay = _tmp_5 != 0;
            final boolean _tmpIncludesWorkOrSchool;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIncludesWorkOrSchool);
            _tmpIncludesWorkOrSchool = _tmp_6 != 0;
            // Each entity is appended in cursor order, so the emitted list keeps the descending
            // date order.
            _item = new DayEntity(_tmpDate,_tmpDayType,_tmpSleepQuality,_tmpSymptomSeverity,_tmpCapacityCalculated,_tmpSpentTotal,_tmpRecoveryTotal,_tmpRemaining,_tmpPemOutcome,_tmpPemLag,_tmpSteps,_tmpSleepMinutes,_tmpAvgHeartRate,_tmpRestingHeartRate,_tmpLastHealthSyncAt,_tmpHealthDataSource,_tmpHasCompletedMorningCheckIn,_tmpSupportLevel,_tmpSupportSetAt,_tmpSupportDismissedAt,_tmpQuietDay,_tmpIncludesWorkOrSchool);
            _result.add(_item);
          }
          // The list handed to the flow is a fresh ArrayList from this run, not one kept between
          // runs.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // change to the table.
          _cursor.close();
        }
      }

      // The flow runs this query again on every change to the days table, so its statement is
      // released when the callable is collected and not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports which type converters must be supplied from outside before this DAO is used. None are
  // needed, because the DAO creates its own Converters instance in a field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
