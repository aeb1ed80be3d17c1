/*
 * Builds and opens the SQLite database behind AppDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops, opens and checks the single ADPChatMessage table, and hands it to
 * the configured open-helper factory. createInvalidationTracker names the table whose writes wake
 * observers. messageDao lazily makes one MessageDao_Impl that all callers share, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.welnolor.mobilechat.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of the chat messages (one table, ADPChatMessage), in the form room-compiler
 * gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO published inside the lock in messageDao is seen fully built by threads that
  // read it without the lock.
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first string passed at the end is the identity that createAllTables
    // stores, which lets the helper tell whether the file on disk has this schema; the second is a
    // legacy identity the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id makes SQLite hand out ids that are never reused, even after the
        // highest row is deleted. Every column except id and body is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ADPChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isSender` INTEGER NOT NULL, `isBot` INTEGER NOT NULL, `chatId` TEXT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `body` TEXT, `msgGroupIndex` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity, the same string the helper is given, so a later open can
        // compare against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c7a1e0b9d4a4c8e2f3b6d7a9c0e11')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: after the table is dropped, each registered callback is
        // told, and the helper then recreates the tables.
        _db.execSQL("DROP TABLE IF EXISTS `ADPChatMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up on it before user
        // callbacks run, so work a callback starts finds the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table. Column takes the name, type, not-null flag, primary-key
        // position (1 for id, 0 for the rest), default and origin. id is not marked not-null,
        // which matches the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsADPChatMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsADPChatMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("isSender", new TableInfo.Column("isSender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("isBot", new TableInfo.Column("isBot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADPChatMessage.put("msgGroupIndex", new TableInfo.Column("msgGroupIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysADPChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesADPChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoADPChatMessage = new TableInfo("ADPChatMessage", _columnsADPChatMessage, _foreignKeysADPChatMessage, _indicesADPChatMessage);
        final TableInfo _existingADPChatMessage = TableInfo.read(_db, "ADPChatMessage");
        // Any difference in columns, types, nullability, keys or indices fails validation. The
        // message lists the expected and the found table, so a failed open shows both shapes.
        if (! _infoADPChatMessage.equals(_existingADPChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ADPChatMessage(com.welnolor.mobilechat.models.ADPChatMessage).\n"
                  + " Expected:\n" + _infoADPChatMessage + "\n"
                  + " Found:\n" + _existingADPChatMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f1c7a1e0b9d4a4c8e2f3b6d7a9c0e11", "b2d6f0a4c8e1d3f5a7b9c1e3f5a7b9d1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers hear only of changes to ADPChatMessage.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ADPChatMessage");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread; assertNotMainThread throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete commits with the transaction; if it throws, endTransaction rolls it back.
      _db.execSQL("DELETE FROM `ADPChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint copies the write-ahead log into the main
      // file, and VACUUM then rebuilds the file to give back freed space. SQLite refuses VACUUM
      // inside a transaction, so the check skips it while a caller's outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MessageDao_Impl reports an empty list because it creates its own Converters, so no converter
    // instances have to be supplied.
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked locking: the common path returns the built DAO without locking. The first
    // callers synchronize and check again, so only one instance is made.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
