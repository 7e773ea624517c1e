/*
 * Builds and opens the SQLite database behind PacivaDatabase at schema version 1, with three
 * tables: days keyed by its date string, entries keyed by id, and profile keyed by id.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the tables on a fresh file, drops
 * them on a destructive migration, and checks the live columns against the expected ones after a
 * create or migration, before any DAO is handed a working database. The invalidation tracker
 * watches the same three tables so observed queries rerun after writes. The three DAO getters each
 * build one instance lazily, all sharing this database, and clearAllTables empties every table in
 * one transaction before compacting the file.
 */
package dev.belvivio.paciva.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dev.belvivio.paciva.data.local.dao.DayDao;
import dev.belvivio.paciva.data.local.dao.DayDao_Impl;
import dev.belvivio.paciva.data.local.dao.EntryDao;
import dev.belvivio.paciva.data.local.dao.EntryDao_Impl;
import dev.belvivio.paciva.data.local.dao.ProfileDao;
import dev.belvivio.paciva.data.local.dao.ProfileDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PacivaDatabase_Impl extends PacivaDatabase {
  // Built on the first dayDao() call and reused after that; volatile so the unlocked null check
  // there sees a fully constructed instance that another thread stored.
  private volatile DayDao _dayDao;

  // Same lazy, volatile caching as _dayDao, used by entryDao().
  private volatile EntryDao _entryDao;

  // Same lazy, volatile caching as _dayDao, used by profileDao().
  private volatile ProfileDao _profileDao;

  // Called by RoomDatabase during init with the builder's configuration; the returned helper does
  // not open the file yet, so the delegate callbacks below run later, on the first
  // getWritableDatabase or getReadableDatabase.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version that RoomOpenHelper compares with the file's
    // user_version to choose create, migrate or plain open; the two hash strings passed at the end
    // are compared with the hash stored in room_master_table, and the open fails when neither
    // matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only on a file with no schema yet; the NOT NULL flags and primary keys written here
      // must agree with onValidateSchema, which runs straight after and fails the open on any
      // difference.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The date string is the primary key, so the table holds at most one row per date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`date` TEXT NOT NULL, `dayType` TEXT NOT NULL, `sleepQuality` INTEGER NOT NULL, `symptomSeverity` INTEGER NOT NULL, `capacityCalculated` REAL NOT NULL, `spentTotal` REAL NOT NULL, `recoveryTotal` REAL NOT NULL, `remaining` REAL NOT NULL, `pemOutcome` TEXT, `pemLag` TEXT, `steps` INTEGER, `sleepMinutes` INTEGER, `avgHeartRate` REAL, `restingHeartRate` REAL, `lastHealthSyncAt` INTEGER, `healthDataSource` TEXT, `hasCompletedMorningCheckIn` INTEGER NOT NULL, `supportLevel` TEXT, `supportSetAt` INTEGER, `supportDismissedAt` INTEGER, `quietDay` INTEGER NOT NULL, `includesWorkOrSchool` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // entries points at its day only through the dayDate text; no foreign key is declared, so
        // SQLite does not check that the day exists or remove entries along with their day.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entries` (`id` TEXT NOT NULL, `dayDate` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `durationBucket` TEXT NOT NULL, `physical` INTEGER NOT NULL, `cognitive` INTEGER NOT NULL, `socialEmotional` INTEGER NOT NULL, `sensory` INTEGER, `restType` TEXT, `costPoints` REAL NOT NULL, `recoveryPoints` REAL NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single table of 20 columns keyed by a text id; the five nullable columns are the ones
        // without NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `baselineCapacity` REAL NOT NULL, `multiplierFragile` REAL NOT NULL, `multiplierTypical` REAL NOT NULL, `multiplierBetter` REAL NOT NULL, `heartRateLimit` INTEGER, `lens` TEXT NOT NULL, `trackSensory` INTEGER NOT NULL, `customPrimaryTerm` TEXT, `pacingSensitivity` TEXT NOT NULL, `showGuidance` INTEGER NOT NULL, `showInsights` INTEGER NOT NULL, `badDayModeEnabled` INTEGER NOT NULL, `dayStartHour` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastCalibrationDate` INTEGER, `lastCalibrationDismissedDate` INTEGER, `lastAdvancedSettingsChangeDate` INTEGER, `calibrationOffset` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Holds the schema identity hash in a single row that RoomOpenHelper reads on later opens
        // to confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row, so running this again never leaves a second hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a26e2befc0b3a4c134a35ecda51b9d8a')");
      }

      // Used when a version change has no migration path and destructive fallback is allowed: the
      // three tables are dropped and createAllTables rebuilds them, so all stored days, entries
      // and profile rows are lost; each registered callback then hears onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `days`");
        db.execSQL("DROP TABLE IF EXISTS `entries`");
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        // The null check covers a database built with no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after createAllTables and validation on a fresh file, so a callback here can
      // seed rows into the empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration. mDatabase is set and the invalidation
      // tracker initialised before the user callbacks, so a callback that queries through this
      // database finds it ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Drops any FTS content-sync triggers before migration steps alter tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after createAllTables and after migrations: for each table in turn it builds the
      // expected TableInfo and compares it with the live table, returning at the first mismatch;
      // RoomOpenHelper turns a false result into an exception, so the database does not open with
      // drifted columns.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The 22 expected columns of days, each given as name, SQL type, notNull, primary-key
        // position (1 for date, 0 for the rest), default value and origin. Example: pemOutcome is
        // TEXT with notNull false, so if a migration left it NOT NULL, equals would fail even
        // though name and type agree.
        final HashMap<String, TableInfo.Column> _columnsDays = new HashMap<String, TableInfo.Column>(22);
        _columnsDays.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("dayType", new TableInfo.Column("dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("sleepQuality", new TableInfo.Column("sleepQuality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("symptomSeverity", new TableInfo.Column("symptomSeverity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("capacityCalculated", new TableInfo.Column("capacityCalculated", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("spentTotal", new TableInfo.Column("spentTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("recoveryTotal", new TableInfo.Column("recoveryTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("remaining", new TableInfo.Column("remaining", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("pemOutcome", new TableInfo.Column("pemOutcome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("pemLag", new TableInfo.Column("pemLag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("steps", new TableInfo.Column("steps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("sleepMinutes", new TableInfo.Column("sleepMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("avgHeartRate", new TableInfo.Column("avgHeartRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("restingHeartRate", new TableInfo.Column("restingHeartRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("lastHealthSyncAt", new TableInfo.Column("lastHealthSyncAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("healthDataSource", new TableInfo.Column("healthDataSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("hasCompletedMorningCheckIn", new TableInfo.Column("hasCompletedMorningCheckIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("supportLevel", new TableInfo.Column("supportLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("supportSetAt", new TableInfo.Column("supportSetAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("supportDismissedAt", new TableInfo.Column("supportDismissedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("quietDay", new TableInfo.Column("quietDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDays.put("includesWorkOrSchool", new TableInfo.Column("includesWorkOrSchool", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDays = new TableInfo("days", _columnsDays, _foreignKeysDays, _indicesDays);
        // A missing table, or any difference in a column's name, type, nullability or key
        // position, makes the equals check below fail.
        final TableInfo _existingDays = TableInfo.read(db, "days");
        if (!_infoDays.equals(_existingDays)) {
          // The message names the table and its entity class and prints both descriptions,
          // Expected then Found, so the mismatched column can be read off the exception text.
          return new RoomOpenHelper.ValidationResult(false, "days(dev.belvivio.paciva.data.local.entity.DayEntity).\n"
                  + " Expected:\n" + _infoDays + "\n"
                  + " Found:\n" + _existingDays);
        }
        // The 13 columns of entries; sensory and restType are the only nullable ones, matching the
        // nullable properties of EntryEntity, whose createdAt property is stored in the column
        // named timestamp.
        final HashMap<String, TableInfo.Column> _columnsEntries = new HashMap<String, TableInfo.Column>(13);
        _columnsEntries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("dayDate", new TableInfo.Column("dayDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("durationBucket", new TableInfo.Column("durationBucket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("physical", new TableInfo.Column("physical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("cognitive", new TableInfo.Column("cognitive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("socialEmotional", new TableInfo.Column("socialEmotional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("sensory", new TableInfo.Column("sensory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("restType", new TableInfo.Column("restType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("costPoints", new TableInfo.Column("costPoints", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("recoveryPoints", new TableInfo.Column("recoveryPoints", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntries.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntries = new TableInfo("entries", _columnsEntries, _foreignKeysEntries, _indicesEntries);
        final TableInfo _existingEntries = TableInfo.read(db, "entries");
        if (!_infoEntries.equals(_existingEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "entries(dev.belvivio.paciva.data.local.entity.EntryEntity).\n"
                  + " Expected:\n" + _infoEntries + "\n"
                  + " Found:\n" + _existingEntries);
        }
        // The 20 columns of profile; heartRateLimit, customPrimaryTerm and the three last...Date
        // columns are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(20);
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("baselineCapacity", new TableInfo.Column("baselineCapacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("multiplierFragile", new TableInfo.Column("multiplierFragile", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("multiplierTypical", new TableInfo.Column("multiplierTypical", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("multiplierBetter", new TableInfo.Column("multiplierBetter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("heartRateLimit", new TableInfo.Column("heartRateLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lens", new TableInfo.Column("lens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("trackSensory", new TableInfo.Column("trackSensory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("customPrimaryTerm", new TableInfo.Column("customPrimaryTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("pacingSensitivity", new TableInfo.Column("pacingSensitivity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("showGuidance", new TableInfo.Column("showGuidance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("showInsights", new TableInfo.Column("showInsights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("badDayModeEnabled", new TableInfo.Column("badDayModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("dayStartHour", new TableInfo.Column("dayStartHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastCalibrationDate", new TableInfo.Column("lastCalibrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastCalibrationDismissedDate", new TableInfo.Column("lastCalibrationDismissedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastAdvancedSettingsChangeDate", new TableInfo.Column("lastAdvancedSettingsChangeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("calibrationOffset", new TableInfo.Column("calibrationOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(db, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(dev.belvivio.paciva.data.local.entity.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a26e2befc0b3a4c134a35ecda51b9d8a", "0c49688f7fa5e197a59b03565fd43837");
    // config.name is null for an in-memory build, in which case no file is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the builder chooses the SQLite implementation; the helper it returns
    // carries _openCallback, so the delegate above runs on the first open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers register by table name; with no shadow tables and no views both maps stay empty, and
  // only days, entries and profile can be watched. A write to one of them marks it changed and
  // reruns observed queries that read it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "days","entries","profile");
  }

  // Deletes every row but keeps the tables and room_master_table, so the next open finds the same
  // schema and hash and rebuilds nothing.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together: if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `days`");
      _db.execSQL("DELETE FROM `entries`");
      _db.execSQL("DELETE FROM `profile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies logged pages into the main file; the cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller was already
      // in an outer one and endTransaction only closed the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this map against the converters supplied on the builder; each DAO reports the
  // converter classes its queries need.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DayDao.class, DayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntryDao.class, EntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: this database declares no auto-migration specs.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Empty: no auto-migrations exist, so leaving version 1 relies on migrations added on the
  // builder or destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read serves later calls, and the second null check
  // inside the lock keeps two threads that both saw null from building two instances.
  @Override
  public DayDao dayDao() {
    if (_dayDao != null) {
      return _dayDao;
    } else {
      synchronized(this) {
        if(_dayDao == null) {
          _dayDao = new DayDao_Impl(this);
        }
        return _dayDao;
      }
    }
  }

  // Same double-checked pattern as dayDao(), locking on this database.
  @Override
  public EntryDao entryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new EntryDao_Impl(this);
        }
        return _entryDao;
      }
    }
  }

  // Same double-checked pattern as dayDao(), locking on this database.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }
}
