/*
 * Maps ProfileEntity objects to and from the `profile` SQLite table through Room. Each write
 * method runs one cached statement inside a database transaction on Room's coroutine executor.
 * Each read runs `SELECT * FROM profile LIMIT 1` and rebuilds at most one entity from the cursor.
 * Writes bind twenty columns in a fixed order: nullable wrappers become SQL NULL, booleans become
 * 0/1, and Lens and PacingSensitivity become strings through one shared Converters instance; reads
 * undo each of these steps. getProfile returns a Flow that Room re-runs whenever the profile table
 * changes, while getProfileOnce runs the same query a single time with a cancellation signal.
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
import dev.belvivio.paciva.data.local.entity.ProfileEntity;
import dev.belvivio.paciva.model.Lens;
import dev.belvivio.paciva.model.PacingSensitivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database behind every query, transaction and cached statement here. It also supplies the
  // coroutine executor and the table-invalidation tracking that drives the Flow returned by
  // getProfile.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every insert call. It owns the compiled INSERT
  // statement, so callers never prepare SQL themselves.
  private final EntityInsertionAdapter<ProfileEntity> insertionAdapterOfProfileEntity;

  // Reusable UPDATE holder. It matches rows by id and rewrites all twenty columns, not only the
  // fields that changed.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> updateAdapterOfProfileEntity;

  // Cached `DELETE FROM profile` statement. deleteAll acquires it and releases it around each use.
  private final SharedSQLiteStatement deleteAllStatement;

  // One Converters instance shared by both binders and both read paths, so enum-to-text and
  // text-to-enum mapping always go through the same methods.
  private final Converters __converters = new Converters();

  // Builds the three statement holders but runs no SQL. Each holder compiles its SQL from
  // createQuery when a statement is first acquired.
  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the 1-based placeholder indexes used by bind below, from id at 1
        // to calibrationOffset at 20. OR REPLACE means a row that clashes on a uniqueness
        // constraint is deleted and the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `profile` (`id`,`baselineCapacity`,`multiplierFragile`,`multiplierTypical`,`multiplierBetter`,`heartRateLimit`,`lens`,`trackSensory`,`customPrimaryTerm`,`pacingSensitivity`,`showGuidance`,`showInsights`,`badDayModeEnabled`,`dayStartHour`,`createdAt`,`updatedAt`,`lastCalibrationDate`,`lastCalibrationDismissedDate`,`lastAdvancedSettingsChangeDate`,`calibrationOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindDouble(2, entity.getBaselineCapacity());
        statement.bindDouble(3, entity.getMultiplierFragile());
        statement.bindDouble(4, entity.getMultiplierTypical());
        statement.bindDouble(5, entity.getMultiplierBetter());
        // heartRateLimit is a nullable Integer. Unboxing a null for bindLong would throw, so a
        // missing limit is written as SQL NULL instead.
        if (entity.getHeartRateLimit() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getHeartRateLimit());
        }
        // Lens is stored as whatever string fromLens returns. The read paths pass that same text
        // to toLens, so the two converter methods must stay inverse to each other.
        final String _tmp = __converters.fromLens(entity.getLens());
        statement.bindString(7, _tmp);
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // non-zero value as true.
        final int _tmp_1 = entity.getTrackSensory() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // customPrimaryTerm is optional; null becomes SQL NULL rather than an empty string.
        if (entity.getCustomPrimaryTerm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCustomPrimaryTerm());
        }
        final String _tmp_2 = __converters.fromPacingSensitivity(entity.getPacingSensitivity());
        statement.bindString(10, _tmp_2);
        final int _tmp_3 = entity.getShowGuidance() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getShowInsights() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getBadDayModeEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        // dayStartHour and both timestamps are non-null primitives and are bound straight as
        // integers.
        statement.bindLong(14, entity.getDayStartHour());
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        // Each of the three optional date columns gets its own null check. A missing date stays
        // NULL in the table and comes back as a null Long when read.
        if (entity.getLastCalibrationDate() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getLastCalibrationDate());
        }
        if (entity.getLastCalibrationDismissedDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastCalibrationDismissedDate());
        }
        if (entity.getLastAdvancedSettingsChangeDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastAdvancedSettingsChangeDate());
        }
        // calibrationOffset is a non-null double, stored as a SQLite REAL.
        statement.bindDouble(20, entity.getCalibrationOffset());
      }
    };
    this.updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same twenty SET columns as the insert, plus a 21st placeholder for the WHERE key. OR
        // ABORT makes a constraint clash fail this statement with an exception instead of
        // replacing another row.
        return "UPDATE OR ABORT `profile` SET `id` = ?,`baselineCapacity` = ?,`multiplierFragile` = ?,`multiplierTypical` = ?,`multiplierBetter` = ?,`heartRateLimit` = ?,`lens` = ?,`trackSensory` = ?,`customPrimaryTerm` = ?,`pacingSensitivity` = ?,`showGuidance` = ?,`showInsights` = ?,`badDayModeEnabled` = ?,`dayStartHour` = ?,`createdAt` = ?,`updatedAt` = ?,`lastCalibrationDate` = ?,`lastCalibrationDismissedDate` = ?,`lastAdvancedSettingsChangeDate` = ?,`calibrationOffset` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        // Indexes 1 to 20 mirror the insert binder exactly. Any column added to one binder must be
        // added to the other at the same position.
        statement.bindString(1, entity.getId());
        statement.bindDouble(2, entity.getBaselineCapacity());
        statement.bindDouble(3, entity.getMultiplierFragile());
        statement.bindDouble(4, entity.getMultiplierTypical());
        statement.bindDouble(5, entity.getMultiplierBetter());
        if (entity.getHeartRateLimit() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getHeartRateLimit());
        }
        final String _tmp = __converters.fromLens(entity.getLens());
        statement.bindString(7, _tmp);
        final int _tmp_1 = entity.getTrackSensory() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getCustomPrimaryTerm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCustomPrimaryTerm());
        }
        final String _tmp_2 = __converters.fromPacingSensitivity(entity.getPacingSensitivity());
        statement.bindString(10, _tmp_2);
        final int _tmp_3 = entity.getShowGuidance() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getShowInsights() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getBadDayModeEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        statement.bindLong(14, entity.getDayStartHour());
        statement.bindLong(15, entity.getCreatedAt());
        statement.bindLong(16, entity.getUpdatedAt());
        if (entity.getLastCalibrationDate() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getLastCalibrationDate());
        }
        if (entity.getLastCalibrationDismissedDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastCalibrationDismissedDate());
        }
        if (entity.getLastAdvancedSettingsChangeDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastAdvancedSettingsChangeDate());
        }
        statement.bindDouble(20, entity.getCalibrationOffset());
        // The key comes from the same getter as column 1, so the update can only match the row
        // that already has this entity's id. With no matching row nothing changes and no error is
        // raised.
        statement.bindString(21, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every profile row is removed; on an empty table it simply affects
        // zero rows.
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  // Suspend insert: CoroutinesRoom.execute with inTransaction true runs the Callable on Room's
  // transaction executor, then resumes the caller's continuation with Unit.
  @Override
  public Object insert(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the write back. The exception then propagates to the calling
        // coroutine.
        db.beginTransaction();
        try {
          insertionAdapterOfProfileEntity.insert(profile);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend update using the same transaction pattern as insert. A failing statement is rolled
  // back and its exception reaches the caller.
  @Override
  public Object update(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here. A caller therefore
          // cannot tell a missed id from a successful update.
          updateAdapterOfProfileEntity.handle(profile);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend delete of all profile rows, run inside a transaction on Room's write path.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally.
        // This returns it to the shared holder even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // The affected-row count is ignored; deleting from an already empty table completes
            // normally.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a cold Flow, so no query runs until it is collected. Each emission is either the first
  // profile row or null when the table is empty.
  @Override
  public Flow<ProfileEntity> getProfile() {
    final String _sql = "SELECT * FROM profile LIMIT 1";
    // Zero bind arguments. This one RoomSQLiteQuery is reused by every re-run of the flow, which
    // is why it is released in finalize and not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. Listing "profile" makes every
    // committed write to that table trigger a fresh query and a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[] {"profile"}, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        // The cursor is closed in the finally block on every path, including when a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so their physical order in the table does not matter. A
          // column missing from the result throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaselineCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "baselineCapacity");
          final int _cursorIndexOfMultiplierFragile = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierFragile");
          final int _cursorIndexOfMultiplierTypical = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierTypical");
          final int _cursorIndexOfMultiplierBetter = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierBetter");
          final int _cursorIndexOfHeartRateLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateLimit");
          final int _cursorIndexOfLens = CursorUtil.getColumnIndexOrThrow(_cursor, "lens");
          final int _cursorIndexOfTrackSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "trackSensory");
          final int _cursorIndexOfCustomPrimaryTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrimaryTerm");
          final int _cursorIndexOfPacingSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "pacingSensitivity");
          final int _cursorIndexOfShowGuidance = CursorUtil.getColumnIndexOrThrow(_cursor, "showGuidance");
          final int _cursorIndexOfShowInsights = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsights");
          final int _cursorIndexOfBadDayModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "badDayModeEnabled");
          final int _cursorIndexOfDayStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartHour");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastCalibrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalibrationDate");
          final int _cursorIndexOfLastCalibrationDismissedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalibrationDismissedDate");
          final int _cursorIndexOfLastAdvancedSettingsChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAdvancedSettingsChangeDate");
          final int _cursorIndexOfCalibrationOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationOffset");
          final ProfileEntity _result;
          // moveToFirst returns false on an empty table, giving a null result. LIMIT 1 means at
          // most one row is read even if several exist.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpBaselineCapacity;
            _tmpBaselineCapacity = _cursor.getDouble(_cursorIndexOfBaselineCapacity);
            final double _tmpMultiplierFragile;
            _tmpMultiplierFragile = _cursor.getDouble(_cursorIndexOfMultiplierFragile);
            final double _tmpMultiplierTypical;
            _tmpMultiplierTypical = _cursor.getDouble(_cursorIndexOfMultiplierTypical);
            final double _tmpMultiplierBetter;
            _tmpMultiplierBetter = _cursor.getDouble(_cursorIndexOfMultiplierBetter);
            final Integer _tmpHeartRateLimit;
            // isNull is checked before getInt because getInt can report NULL as 0, which would
            // turn "no limit" into a limit of 0.
            if (_cursor.isNull(_cursorIndexOfHeartRateLimit)) {
              _tmpHeartRateLimit = null;
            } else {
              _tmpHeartRateLimit = _cursor.getInt(_cursorIndexOfHeartRateLimit);
            }
            final Lens _tmpLens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLens);
            // Text written by fromLens is turned back into a Lens. Whatever toLens does with an
            // unknown value decides how stored text outside the enum is handled.
            _tmpLens = __converters.toLens(_tmp);
            final boolean _tmpTrackSensory;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTrackSensory);
            // Any non-zero integer reads as true, matching the 1 written by the binders.
            _tmpTrackSensory = _tmp_1 != 0;
            final String _tmpCustomPrimaryTerm;
            if (_cursor.isNull(_cursorIndexOfCustomPrimaryTerm)) {
              _tmpCustomPrimaryTerm = null;
            } else {
              _tmpCustomPrimaryTerm = _cursor.getString(_cursorIndexOfCustomPrimaryTerm);
            }
            final PacingSensitivity _tmpPacingSensitivity;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPacingSensitivity);
            // Same inverse mapping as the lens column, done through toPacingSensitivity.
            _tmpPacingSensitivity = __converters.toPacingSensitivity(_tmp_2);
            final boolean _tmpShowGuidance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowGuidance);
            _tmpShowGuidance = _tmp_3 != 0;
            final boolean _tmpShowInsights;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowInsights);
            _tmpShowInsights = _tmp_4 != 0;
            final boolean _tmpBadDayModeEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBadDayModeEnabled);
            _tmpBadDayModeEnabled = _tmp_5 != 0;
            final int _tmpDayStartHour;
            _tmpDayStartHour = _cursor.getInt(_cursorIndexOfDayStartHour);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Long _tmpLastCalibrationDate;
            // The three optional dates are each null-checked, keeping "never set" apart from a
            // stored value of 0.
            if (_cursor.isNull(_cursorIndexOfLastCalibrationDate)) {
              _tmpLastCalibrationDate = null;
            } else {
              _tmpLastCalibrationDate = _cursor.getLong(_cursorIndexOfLastCalibrationDate);
            }
            final Long _tmpLastCalibrationDismissedDate;
            if (_cursor.isNull(_cursorIndexOfLastCalibrationDismissedDate)) {
              _tmpLastCalibrationDismissedDate = null;
            } else {
              _tmpLastCalibrationDismissedDate = _cursor.getLong(_cursorIndexOfLastCalibrationDismissedDate);
            }
            final Long _tmpLastAdvancedSettingsChangeDate;
            if (_cursor.isNull(_cursorIndexOfLastAdvancedSettingsChangeDate)) {
              _tmpLastAdvancedSettingsChangeDate = null;
            } else {
              _tmpLastAdvancedSettingsChangeDate = _cursor.getLong(_cursorIndexOfLastAdvancedSettingsChangeDate);
            }
            final double _tmpCalibrationOffset;
            _tmpCalibrationOffset = _cursor.getDouble(_cursorIndexOfCalibrationOffset);
            // Argument order must match the ProfileEntity constructor exactly. Several neighbours
            // share a type (four doubles in a row, three nullable Longs), so a swap would still
            // compile but would put values in the wrong fields.
            _result = new ProfileEntity(_tmpId,_tmpBaselineCapacity,_tmpMultiplierFragile,_tmpMultiplierTypical,_tmpMultiplierBetter,_tmpHeartRateLimit,_tmpLens,_tmpTrackSensory,_tmpCustomPrimaryTerm,_tmpPacingSensitivity,_tmpShowGuidance,_tmpShowInsights,_tmpBadDayModeEnabled,_tmpDayStartHour,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastCalibrationDate,_tmpLastCalibrationDismissedDate,_tmpLastAdvancedSettingsChangeDate,_tmpCalibrationOffset);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Because the flow can call call() many times, the pooled query is returned to Room only
      // when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the same row that getProfile emits. It resumes the caller with the
  // entity, or with null when the table is empty.
  @Override
  public Object getProfileOnce(final Continuation<? super ProfileEntity> $completion) {
    final String _sql = "SELECT * FROM profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running SQLite query if the calling coroutine is cancelled
    // before the read finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, as in the Flow path; this variant runs only once and registers
    // no table observer.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Name-based index lookup repeated from the Flow path; both readers must stay in step
          // with the binders.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaselineCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "baselineCapacity");
          final int _cursorIndexOfMultiplierFragile = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierFragile");
          final int _cursorIndexOfMultiplierTypical = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierTypical");
          final int _cursorIndexOfMultiplierBetter = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplierBetter");
          final int _cursorIndexOfHeartRateLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateLimit");
          final int _cursorIndexOfLens = CursorUtil.getColumnIndexOrThrow(_cursor, "lens");
          final int _cursorIndexOfTrackSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "trackSensory");
          final int _cursorIndexOfCustomPrimaryTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrimaryTerm");
          final int _cursorIndexOfPacingSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "pacingSensitivity");
          final int _cursorIndexOfShowGuidance = CursorUtil.getColumnIndexOrThrow(_cursor, "showGuidance");
          final int _cursorIndexOfShowInsights = CursorUtil.getColumnIndexOrThrow(_cursor, "showInsights");
          final int _cursorIndexOfBadDayModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "badDayModeEnabled");
          final int _cursorIndexOfDayStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStartHour");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastCalibrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalibrationDate");
          final int _cursorIndexOfLastCalibrationDismissedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalibrationDismissedDate");
          final int _cursorIndexOfLastAdvancedSettingsChangeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAdvancedSettingsChangeDate");
          final int _cursorIndexOfCalibrationOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationOffset");
          final ProfileEntity _result;
          // Same decoding as getProfile, one field at a time: null checks, non-zero means true,
          // and converters for the two enums.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpBaselineCapacity;
            _tmpBaselineCapacity = _cursor.getDouble(_cursorIndexOfBaselineCapacity);
            final double _tmpMultiplierFragile;
            _tmpMultiplierFragile = _cursor.getDouble(_cursorIndexOfMultiplierFragile);
            final double _tmpMultiplierTypical;
            _tmpMultiplierTypical = _cursor.getDouble(_cursorIndexOfMultiplierTypical);
            final double _tmpMultiplierBetter;
            _tmpMultiplierBetter = _cursor.getDouble(_cursorIndexOfMultiplierBetter);
            final Integer _tmpHeartRateLimit;
            // NULL is kept as a null Integer rather than 0, as in the Flow reader.
            if (_cursor.isNull(_cursorIndexOfHeartRateLimit)) {
              _tmpHeartRateLimit = null;
            } else {
              _tmpHeartRateLimit = _cursor.getInt(_cursorIndexOfHeartRateLimit);
            }
            final Lens _tmpLens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLens);
            _tmpLens = __converters.toLens(_tmp);
            final boolean _tmpTrackSensory;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTrackSensory);
            _tmpTrackSensory = _tmp_1 != 0;
            final String _tmpCustomPrimaryTerm;
            if (_cursor.isNull(_cursorIndexOfCustomPrimaryTerm)) {
              _tmpCustomPrimaryTerm = null;
            } else {
              _tmpCustomPrimaryTerm = _cursor.getString(_cursorIndexOfCustomPrimaryTerm);
            }
            final PacingSensitivity _tmpPacingSensitivity;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPacingSensitivity);
            _tmpPacingSensitivity = __converters.toPacingSensitivity(_tmp_2);
            final boolean _tmpShowGuidance;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowGuidance);
            _tmpShowGuidance = _tmp_3 != 0;
            final boolean _tmpShowInsights;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowInsights);
            _tmpShowInsights = _tmp_4 != 0;
            final boolean _tmpBadDayModeEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBadDayModeEnabled);
            _tmpBadDayModeEnabled = _tmp_5 != 0;
            final int _tmpDayStartHour;
            _tmpDayStartHour = _cursor.getInt(_cursorIndexOfDayStartHour);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Long _tmpLastCalibrationDate;
            if (_cursor.isNull(_cursorIndexOfLastCalibrationDate)) {
              _tmpLastCalibrationDate = null;
            } else {
              _tmpLastCalibrationDate = _cursor.getLong(_cursorIndexOfLastCalibrationDate);
            }
            final Long _tmpLastCalibrationDismissedDate;
            if (_cursor.isNull(_cursorIndexOfLastCalibrationDismissedDate)) {
              _tmpLastCalibrationDismissedDate = null;
            } else {
              _tmpLastCalibrationDismissedDate = _cursor.getLong(_cursorIndexOfLastCalibrationDismissedDate);
            }
            final Long _tmpLastAdvancedSettingsChangeDate;
            if (_cursor.isNull(_cursorIndexOfLastAdvancedSettingsChangeDate)) {
              _tmpLastAdvancedSettingsChangeDate = null;
            } else {
              _tmpLastAdvancedSettingsChangeDate = _cursor.getLong(_cursorIndexOfLastAdvancedSettingsChangeDate);
            }
            final double _tmpCalibrationOffset;
            _tmpCalibrationOffset = _cursor.getDouble(_cursorIndexOfCalibrationOffset);
            // Same constructor order as the Flow reader; changing the entity's fields means
            // updating both calls and both binders.
            _result = new ProfileEntity(_tmpId,_tmpBaselineCapacity,_tmpMultiplierFragile,_tmpMultiplierTypical,_tmpMultiplierBetter,_tmpHeartRateLimit,_tmpLens,_tmpTrackSensory,_tmpCustomPrimaryTerm,_tmpPacingSensitivity,_tmpShowGuidance,_tmpShowInsights,_tmpBadDayModeEnabled,_tmpDayStartHour,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastCalibrationDate,_tmpLastCalibrationDismissedDate,_tmpLastAdvancedSettingsChangeDate,_tmpCalibrationOffset);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow path, this query runs exactly once, so it goes back to Room's pool
          // right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists converter classes that Room must be given from outside. It is empty; the Converters used
  // above is created directly in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
