/*
 * Saves and loads EntryEntity rows in the SQLite entries table through Room. Writes bind the
 * thirteen entity fields to columns in one fixed order. Along the way, Converters turns the type,
 * duration bucket and rest type into strings, and a null sensory or rest type becomes SQL NULL.
 * Reads walk a cursor and rebuild each entity in that same order. Every write is a suspend call
 * wrapped in its own transaction. One-shot reads suspend and release their query when done, while
 * the two Flow reads keep their query and re-run it whenever the entries table changes. Every list
 * comes back with the newest timestamp first.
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
import dev.belvivio.paciva.data.local.entity.EntryEntity;
import dev.belvivio.paciva.model.DurationBucket;
import dev.belvivio.paciva.model.EntryType;
import dev.belvivio.paciva.model.RestType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * This DAO maps EntryEntity to the entries table. The createdAt field is stored in the timestamp
 * column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntryDao_Impl implements EntryDao {
  // Every adapter and shared statement below is built on this database, and every read, write and
  // transaction goes through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insert call.
  private final EntityInsertionAdapter<EntryEntity> __insertionAdapterOfEntryEntity;

  // One converter instance serves all binds and reads. It turns EntryType, DurationBucket and
  // RestType into the strings held in the type, durationBucket and restType columns, and back
  // again.
  private final Converters __converters = new Converters();

  // Deletes by the entity's id alone, and every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<EntryEntity> __deletionAdapterOfEntryEntity;

  // Rewrites all columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<EntryEntity> __updateAdapterOfEntryEntity;

  // Each shared statement is handed out by acquire and must be given back by release after each
  // use, which deleteById and deleteAllForDay do in finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForDay;

  // Builds every write statement up front, so each DAO call only binds values and runs.
  public EntryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter writes every field of the entity, with a null check for each nullable
    // column.
    this.__insertionAdapterOfEntryEntity = new EntityInsertionAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes insert an upsert: inserting an entity whose id already exists replaces
        // that whole row instead of failing. The column list fixes the placeholder order that bind
        // must follow, with position 1 the id and position 13 the timestamp.
        return "INSERT OR REPLACE INTO `entries` (`id`,`dayDate`,`type`,`name`,`durationBucket`,`physical`,`cognitive`,`socialEmotional`,`sensory`,`restType`,`costPoints`,`recoveryPoints`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        // Indices are 1-based and follow the column list above. Moving a column in the SQL without
        // moving its bind here would store values in the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDayDate());
        // bindString does not accept null, so the converter must give a string for every
        // EntryType. The same rule holds for the duration bucket at position 5.
        final String _tmp = __converters.fromEntryType(entity.getType());
        statement.bindString(3, _tmp);
        statement.bindString(4, entity.getName());
        final String _tmp_1 = __converters.fromDurationBucket(entity.getDurationBucket());
        statement.bindString(5, _tmp_1);
        statement.bindLong(6, entity.getPhysical());
        statement.bindLong(7, entity.getCognitive());
        statement.bindLong(8, entity.getSocialEmotional());
        // sensory is a boxed Integer, and binding NULL here keeps a missing value absent instead
        // of unboxing null, which would throw.
        if (entity.getSensory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSensory());
        }
        final String _tmp_2 = __converters.fromRestType(entity.getRestType());
        // A null string from the rest type converter is stored as SQL NULL, and the reads pass
        // that NULL back through toRestType.
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        // Cost and recovery points are stored as doubles, so fractional values keep their
        // fraction.
        statement.bindDouble(11, entity.getCostPoints());
        statement.bindDouble(12, entity.getRecoveryPoints());
        statement.bindLong(13, entity.getCreatedAt());
      }
    };
    // The delete adapter binds only the id, its single placeholder.
    this.__deletionAdapterOfEntryEntity = new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only: if no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `entries` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // The update adapter binds fourteen values: the thirteen columns, then the id again for the
    // WHERE clause.
    this.__updateAdapterOfEntryEntity = new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and back out its changes. An
        // update whose id matches no row changes nothing and, unlike insert, adds no row. The SET
        // list repeats the insert columns, so positions 1 to 13 bind as in the insertion adapter
        // and position 14 is the WHERE key.
        return "UPDATE OR ABORT `entries` SET `id` = ?,`dayDate` = ?,`type` = ?,`name` = ?,`durationBucket` = ?,`physical` = ?,`cognitive` = ?,`socialEmotional` = ?,`sensory` = ?,`restType` = ?,`costPoints` = ?,`recoveryPoints` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        // Binding mirrors the insert adapter, so a change to one bind method needs the same change
        // in the other.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDayDate());
        final String _tmp = __converters.fromEntryType(entity.getType());
        statement.bindString(3, _tmp);
        statement.bindString(4, entity.getName());
        final String _tmp_1 = __converters.fromDurationBucket(entity.getDurationBucket());
        statement.bindString(5, _tmp_1);
        statement.bindLong(6, entity.getPhysical());
        statement.bindLong(7, entity.getCognitive());
        statement.bindLong(8, entity.getSocialEmotional());
        if (entity.getSensory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSensory());
        }
        final String _tmp_2 = __converters.fromRestType(entity.getRestType());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindDouble(11, entity.getCostPoints());
        statement.bindDouble(12, entity.getRecoveryPoints());
        statement.bindLong(13, entity.getCreatedAt());
        // The WHERE key takes the same id as position 1, so the row keeps its id.
        statement.bindString(14, entity.getId());
      }
    };
    // Shared statement for deleteById: unlike the adapters, its caller binds the argument and must
    // release the statement.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by id without needing a full entity, with the same effect on the row as delete.
        final String _query = "DELETE FROM entries WHERE id = ?";
        return _query;
      }
    };
    // Shared statement for deleteAllForDay, which the caller binds with a day string.
    this.__preparedStmtOfDeleteAllForDay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Exact string match on dayDate: every entry of that day is removed, and a date with no
        // entries deletes nothing.
        final String _query = "DELETE FROM entries WHERE dayDate = ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written. The true argument asks Room to run the callable as a
  // transactional call, and the begin, setTransactionSuccessful and end calls inside commit the
  // insert only when it returns normally.
  @Override
  public Object insert(final EntryEntity entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in
          // finally rolls the write back before the exception reaches the caller.
          __insertionAdapterOfEntryEntity.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insert. handle returns the number of rows removed, which this
  // method drops, so deleting a missing entry completes silently.
  @Override
  public Object delete(final EntryEntity entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEntryEntity.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern again. An entity whose id is not in the table leaves the table
  // unchanged, and the call still completes normally.
  @Override
  public Object update(final EntryEntity entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEntryEntity.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Acquires the shared statement and binds the id before the transaction starts. The outer
  // finally releases the statement after the inner finally has ended the transaction, so the
  // statement goes back even when the delete throws.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected row count, which is unused here, so zero
            // rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transaction and release order as deleteById, binding the date instead of an id.
  // All of that day's entries go in one statement inside one transaction, so none are removed if
  // it fails.
  @Override
  public Object deleteAllForDay(final String date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForDay.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, date);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllForDay.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow whose query is bound once with this date. Room runs the callable when the Flow
  // is collected and again each time a write touches the entries table, emitting a fresh list each
  // time. The false argument runs it outside a transaction. Because the writes above change
  // entries, a collector sees inserted, updated and deleted entries without calling again.
  @Override
  public Flow<List<EntryEntity>> getEntriesForDay(final String date) {
    final String _sql = "SELECT * FROM entries WHERE dayDate = ? ORDER BY timestamp DESC";
    // Acquires a pooled query with one bind slot, and the date is bound at once, so this Flow
    // always queries this date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"entries"}, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        // The cursor is closed in finally even when building an entity throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than per row, and a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized to the row count so the list does not grow while it fills.
          final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // type is read without a null check and passed straight to the converter, whereas
            // sensory and restType below are checked for NULL.
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            // isNull is checked first because getInt has no way to return an absent value, so NULL
            // stays null instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            // The converter receives null for a NULL column and decides which RestType that gives.
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Arguments follow the table's column order, the same order the insert adapter binds.
            _item = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
            _result.add(_item);
          }
          // No matching rows gives an empty list, never null.
          return _result;
        } finally {
          // Closing the cursor frees it after each run, but the statement stays held for later
          // runs.
          _cursor.close();
        }
      }

      // The query is released only when the garbage collector finalizes this callable. The Flow
      // can run the same bound statement many times, so it cannot give the statement back after
      // one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getEntriesForDay with the same SQL and ordering: it suspends for a single
  // read instead of observing changes.
  @Override
  public Object getEntriesForDayOnce(final String date,
      final Continuation<? super List<EntryEntity>> $completion) {
    final String _sql = "SELECT * FROM entries WHERE dayDate = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // Cancelling the calling coroutine triggers this signal, which aborts the query if it is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        // Same cursor-to-entity mapping as the Flow version; only the statement release differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the cursor closes, since the query runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one entry by id, returning null when no row has that id and otherwise reading only
  // the first row.
  @Override
  public Object getEntry(final String id, final Continuation<? super EntryEntity> $completion) {
    final String _sql = "SELECT * FROM entries WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntryEntity>() {
      @Override
      @Nullable
      public EntryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final EntryEntity _result;
          // moveToFirst returns false on an empty cursor, which leads to the null result below.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observes the whole table, newest first, acquiring the query with zero bind slots because it
  // takes no arguments. Like getEntriesForDay, it re-emits after any write to entries and releases
  // its statement only on finalization.
  @Override
  public Flow<List<EntryEntity>> getAllEntries() {
    final String _sql = "SELECT * FROM entries ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"entries"}, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // BETWEEN compares dayDate as text and includes both ends. Passing the same string as startDate
  // and endDate returns that day's entries, and a startDate that sorts after endDate returns an
  // empty list. The range follows calendar order only if the stored date strings sort lexically in
  // date order. Results are ordered by timestamp, not by dayDate.
  @Override
  public Object getEntriesInRange(final String startDate, final String endDate,
      final Continuation<? super List<EntryEntity>> $completion) {
    final String _sql = "SELECT * FROM entries WHERE dayDate BETWEEN ? AND ? ORDER BY timestamp DESC";
    // Two bind slots, filled in order with the lower bound, then the upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindString(_argIndex, endDate);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // LIMIT is bound as a long. A limit of 5 returns the five newest entries, or all of them if
  // fewer exist, and 0 returns an empty list. SQLite treats a negative limit as no limit, so every
  // entry comes back.
  @Override
  public Object getRecentEntries(final int limit,
      final Continuation<? super List<EntryEntity>> $completion) {
    // Unlike the other list reads, this one has no WHERE clause, so it spans every day.
    final String _sql = "SELECT * FROM entries ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDurationBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "durationBucket");
          final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
          final int _cursorIndexOfCognitive = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitive");
          final int _cursorIndexOfSocialEmotional = CursorUtil.getColumnIndexOrThrow(_cursor, "socialEmotional");
          final int _cursorIndexOfSensory = CursorUtil.getColumnIndexOrThrow(_cursor, "sensory");
          final int _cursorIndexOfRestType = CursorUtil.getColumnIndexOrThrow(_cursor, "restType");
          final int _cursorIndexOfCostPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "costPoints");
          final int _cursorIndexOfRecoveryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryPoints");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntryEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDayDate;
            _tmpDayDate = _cursor.getString(_cursorIndexOfDayDate);
            final EntryType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEntryType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final DurationBucket _tmpDurationBucket;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDurationBucket);
            _tmpDurationBucket = __converters.toDurationBucket(_tmp_1);
            final int _tmpPhysical;
            _tmpPhysical = _cursor.getInt(_cursorIndexOfPhysical);
            final int _tmpCognitive;
            _tmpCognitive = _cursor.getInt(_cursorIndexOfCognitive);
            final int _tmpSocialEmotional;
            _tmpSocialEmotional = _cursor.getInt(_cursorIndexOfSocialEmotional);
            final Integer _tmpSensory;
            if (_cursor.isNull(_cursorIndexOfSensory)) {
              _tmpSensory = null;
            } else {
              _tmpSensory = _cursor.getInt(_cursorIndexOfSensory);
            }
            final RestType _tmpRestType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRestType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRestType);
            }
            _tmpRestType = __converters.toRestType(_tmp_2);
            final double _tmpCostPoints;
            _tmpCostPoints = _cursor.getDouble(_cursorIndexOfCostPoints);
            final double _tmpRecoveryPoints;
            _tmpRecoveryPoints = _cursor.getDouble(_cursorIndexOfRecoveryPoints);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new EntryEntity(_tmpId,_tmpDayDate,_tmpType,_tmpName,_tmpDurationBucket,_tmpPhysical,_tmpCognitive,_tmpSocialEmotional,_tmpSensory,_tmpRestType,_tmpCostPoints,_tmpRecoveryPoints,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this one-shot read will not run the query again.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no converters need to be supplied from outside; this DAO builds its
  // own Converters instance as a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
