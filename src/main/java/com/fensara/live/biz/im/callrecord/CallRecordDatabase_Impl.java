/*
 * Room database implementation for the call_record table. createOpenHelper wires a delegate that
 * creates, drops, validates and opens the schema at version 2, and passes the user-registered
 * callbacks each event. onOpen stores the live database and starts the invalidation tracker for
 * call_record before any callback runs. callRecordDao lazily builds one shared DAO, clearAllTables
 * empties the table, and no type converters or auto-migrations are registered.
 */
package com.fensara.live.biz.im.callrecord;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallRecordDatabase_Impl extends CallRecordDatabase {
  /**
   * Volatile, so the unlocked null check in callRecordDao sees a fully built DAO published by
   * another thread.
   */
  public volatile CallRecordDao_Impl daoImpl;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version, which must match the @Database version for Room to decide
    // between creating and migrating.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `gender` INTEGER, `callType` TEXT, `callDuration` INTEGER, `callTime` INTEGER)");
        // Unique index over all six data columns, so a second row that repeats every one of those
        // values violates the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_record_userId_userName_gender_callType_callDuration_callTime` ON `call_record` (`userId`, `userName`, `gender`, `callType`, `callDuration`, `callTime`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under the fixed row id 42. The same hash is passed to
        // the open helper below, which compares the two when the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4b39c2454c7a48ee7f48de44864a879')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table, then tells every registered callback that a destructive migration
        // happened, in registration order.
        _db.execSQL("DROP TABLE IF EXISTS `call_record`");
        if (CallRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CallRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CallRecordDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (CallRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CallRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CallRecordDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the tracker initialised before the callbacks run, so
        // callback code can already query and observe tables.
        CallRecordDatabase_Impl.this.mDatabase = _db;
        CallRecordDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CallRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CallRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CallRecordDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the schema Room expects. The Column arguments are the name, the type, notNull,
        // the position in the primary key (1 for id, 0 for the rest) and no default value.
        final HashMap<String, TableInfo.Column> _columnsCallRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsCallRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecord.put("callTime", new TableInfo.Column("callTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallRecord = new HashSet<TableInfo.Index>(1);
        _indicesCallRecord.add(new TableInfo.Index("index_call_record_userId_userName_gender_callType_callDuration_callTime", true, Arrays.asList("userId", "userName", "gender", "callType", "callDuration", "callTime"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoCallRecord = new TableInfo("call_record", _columnsCallRecord, _foreignKeysCallRecord, _indicesCallRecord);
        final TableInfo _existingCallRecord = TableInfo.read(_db, "call_record");
        // On any difference in columns, foreign keys or indices from the on-disk table, validation
        // fails, and the message shows the expected and found schemas side by side.
        if (! _infoCallRecord.equals(_existingCallRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "call_record(com.fensara.live.biz.im.callrecord.CallRecord).\n"
                  + " Expected:\n" + _infoCallRecord + "\n"
                  + " Found:\n" + _existingCallRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4b39c2454c7a48ee7f48de44864a879", "c45c6a60c4fe29b5eb791b39f01a9d36");
    final Context context = configuration.context;
    // Uses the configured name and factory, so the caller's configuration decides the file and the
    // SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only changes to call_record notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call_record");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction in finally commits it or rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `call_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint, then runs VACUUM only when no outer transaction
      // is open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CallRecordDao callRecordDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (daoImpl != null) {
      return daoImpl;
    } else {
      synchronized(this) {
        if(daoImpl == null) {
          daoImpl = new CallRecordDao_Impl(this);
        }
        return daoImpl;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records that the DAO needs no type converters.
    _typeConvertersMap.put(CallRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so moving between schema versions depends on any migrations given in the
    // configuration.
    return Arrays.asList(new Migration[0]);
  }
}
