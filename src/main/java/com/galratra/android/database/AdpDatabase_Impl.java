package com.galratra.android.database;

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
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.galratra.android.notificationcenter.dataentities.CategoryDao;
import com.galratra.android.notificationcenter.dataentities.CategoryDao_Impl;
import com.galratra.android.notificationcenter.dataentities.GroupDao;
import com.galratra.android.notificationcenter.dataentities.GroupDao_Impl;
import com.galratra.android.notificationcenter.dataentities.NotificationDao;
import com.galratra.android.notificationcenter.dataentities.NotificationDao_Impl;
import com.galratra.android.notificationcenter.dataentities.TargetDao;
import com.galratra.android.notificationcenter.dataentities.TargetDao_Impl;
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
import javax.annotation.processing.Generated;

/**
 * The Room database of the notification centre (notifications, notification_targets,
 * notification_category, notification_group), as room-compiler 2.4.2 gives it for AdpDatabase.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdpDatabase_Impl extends AdpDatabase {
  private volatile NotificationDao _notificationDao;

  private volatile TargetDao _targetDao;

  private volatile CategoryDao _categoryDao;

  private volatile GroupDao _groupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` TEXT NOT NULL, `os_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `m` TEXT NOT NULL, `userIdHash` TEXT NOT NULL, `receivedDate` INTEGER NOT NULL, `itemRead` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_targets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `hash` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_targets_name` ON `notification_targets` (`name`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_targets_hash` ON `notification_targets` (`hash`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER NOT NULL, `name` TEXT NOT NULL, `expirationMinutes` INTEGER NOT NULL, `maxItems` INTEGER NOT NULL, `showDelete` INTEGER NOT NULL, `allowReadFlag` INTEGER NOT NULL, `showReadFlag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER, `targetId` INTEGER, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `token` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `subtitleToken` TEXT NOT NULL, `icon` TEXT NOT NULL, `selectedIcon` TEXT NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `itemOrder` INTEGER NOT NULL, `headerOrder` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '086c22127b9a4ef791aa324e56f0b1de')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_targets`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_category`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_group`");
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
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(11);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("os_id", new TableInfo.Column("os_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("deeplink", new TableInfo.Column("deeplink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("m", new TableInfo.Column("m", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("userIdHash", new TableInfo.Column("userIdHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("itemRead", new TableInfo.Column("itemRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.galratra.android.notificationcenter.dataentities.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationTargets = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationTargets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTargets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTargets.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTargets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTargets = new HashSet<TableInfo.Index>(2);
        _indicesNotificationTargets.add(new TableInfo.Index("index_notification_targets_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesNotificationTargets.add(new TableInfo.Index("index_notification_targets_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
        final TableInfo _infoNotificationTargets = new TableInfo("notification_targets", _columnsNotificationTargets, _foreignKeysNotificationTargets, _indicesNotificationTargets);
        final TableInfo _existingNotificationTargets = TableInfo.read(_db, "notification_targets");
        if (! _infoNotificationTargets.equals(_existingNotificationTargets)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_targets(com.galratra.android.notificationcenter.dataentities.Target).\n"
                  + " Expected:\n" + _infoNotificationTargets + "\n"
                  + " Found:\n" + _existingNotificationTargets);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("expirationMinutes", new TableInfo.Column("expirationMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("maxItems", new TableInfo.Column("maxItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("showDelete", new TableInfo.Column("showDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("allowReadFlag", new TableInfo.Column("allowReadFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCategory.put("showReadFlag", new TableInfo.Column("showReadFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationCategory = new TableInfo("notification_category", _columnsNotificationCategory, _foreignKeysNotificationCategory, _indicesNotificationCategory);
        final TableInfo _existingNotificationCategory = TableInfo.read(_db, "notification_category");
        if (! _infoNotificationCategory.equals(_existingNotificationCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_category(com.galratra.android.notificationcenter.dataentities.Category).\n"
                  + " Expected:\n" + _infoNotificationCategory + "\n"
                  + " Found:\n" + _existingNotificationCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationGroup = new HashMap<String, TableInfo.Column>(14);
        _columnsNotificationGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("targetId", new TableInfo.Column("targetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("subtitleToken", new TableInfo.Column("subtitleToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("selectedIcon", new TableInfo.Column("selectedIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationGroup.put("headerOrder", new TableInfo.Column("headerOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationGroup = new TableInfo("notification_group", _columnsNotificationGroup, _foreignKeysNotificationGroup, _indicesNotificationGroup);
        final TableInfo _existingNotificationGroup = TableInfo.read(_db, "notification_group");
        if (! _infoNotificationGroup.equals(_existingNotificationGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_group(com.galratra.android.notificationcenter.dataentities.Group).\n"
                  + " Expected:\n" + _infoNotificationGroup + "\n"
                  + " Found:\n" + _existingNotificationGroup);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "086c22127b9a4ef791aa324e56f0b1de", "4e3c4ee96e469f0dd8ca98b63efb062d");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications","notification_targets","notification_category","notification_group");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `notification_targets`");
      _db.execSQL("DELETE FROM `notification_category`");
      _db.execSQL("DELETE FROM `notification_group`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TargetDao.class, TargetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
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
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public TargetDao getTargetDao() {
    if (_targetDao != null) {
      return _targetDao;
    } else {
      synchronized(this) {
        if(_targetDao == null) {
          _targetDao = new TargetDao_Impl(this);
        }
        return _targetDao;
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }
}
