/*
 * Implements CategoryDao against a RoomDatabase. Each read acquires a pooled RoomSQLiteQuery,
 * binds its argument, runs it, and maps cursor rows to Category objects by column name. A finally
 * block then closes the cursor and releases the statement. The insert uses one
 * EntityInsertionAdapter built in the constructor and runs inside an explicit transaction. SQLite
 * has no boolean type, so the three flags are stored as integers.
 */
package com.galratra.android.notificationcenter.dataentities;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 8 used in bind(). Adding or reordering
        // a column means changing both this list and every bind index.
        return "INSERT OR REPLACE INTO `notification_category` (`id`,`groupId`,`name`,`expirationMinutes`,`maxItems`,`showDelete`,`allowReadFlag`,`showReadFlag`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Category value) {
        // A null id is bound as SQL NULL instead of being unboxed for bindLong, which would throw.
        // What the database then stores for the id depends on the table schema.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getGroupId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getExpirationMinutes());
        statement.bindLong(5, value.getMaxItems());
        final int _tmp;
        // true is written as 1 and false as 0. For example, showDelete=true, allowReadFlag=false
        // and showReadFlag=true bind 1, 0 and 1 to slots 6, 7 and 8.
        _tmp = value.getShowDelete() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAllowReadFlag() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShowReadFlag() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
  }

  @Override
  public List<Category> fetchCategoryByName(final String categoryName) {
    final String _sql = "SELECT * from notification_category where name = ?";
    // Takes a statement with one argument slot from Room's shared pool. It must be released after
    // use, which the finally block does even if mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL. That call therefore returns an
    // empty list, not the rows whose name is NULL.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal, so rows
    // are read straight from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the mapping does not depend
      // on the table's column order. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExpirationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationMinutes");
      final int _cursorIndexOfMaxItems = CursorUtil.getColumnIndexOrThrow(_cursor, "maxItems");
      final int _cursorIndexOfShowDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "showDelete");
      final int _cursorIndexOfAllowReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "allowReadFlag");
      final int _cursorIndexOfShowReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showReadFlag");
      // The list is sized to the row count. When no row matches, an empty list is returned, never
      // null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item;
        final Long _tmpId;
        // id is nullable, so a NULL column becomes a null Long rather than being read with
        // getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpExpirationMinutes;
        _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutes);
        final int _tmpMaxItems;
        _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItems);
        final boolean _tmpShowDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowDelete);
        // Any nonzero integer reads as true: a stored 1 or 2 both give true, and only 0 gives
        // false.
        _tmpShowDelete = _tmp != 0;
        final boolean _tmpAllowReadFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowReadFlag);
        _tmpAllowReadFlag = _tmp_1 != 0;
        final boolean _tmpShowReadFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowReadFlag);
        _tmpShowReadFlag = _tmp_2 != 0;
        _item = new Category(_tmpId,_tmpGroupId,_tmpName,_tmpExpirationMinutes,_tmpMaxItems,_tmpShowDelete,_tmpAllowReadFlag,_tmpShowReadFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> fetchCategory(final long id) {
    final String _sql = "SELECT * from notification_category where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so unlike the name lookups there is no null branch. The rest of
    // the method maps rows exactly as fetchCategoryByName does.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExpirationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationMinutes");
      final int _cursorIndexOfMaxItems = CursorUtil.getColumnIndexOrThrow(_cursor, "maxItems");
      final int _cursorIndexOfShowDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "showDelete");
      final int _cursorIndexOfAllowReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "allowReadFlag");
      final int _cursorIndexOfShowReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showReadFlag");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpExpirationMinutes;
        _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutes);
        final int _tmpMaxItems;
        _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItems);
        final boolean _tmpShowDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowDelete);
        _tmpShowDelete = _tmp != 0;
        final boolean _tmpAllowReadFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowReadFlag);
        _tmpAllowReadFlag = _tmp_1 != 0;
        final boolean _tmpShowReadFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowReadFlag);
        _tmpShowReadFlag = _tmp_2 != 0;
        _item = new Category(_tmpId,_tmpGroupId,_tmpName,_tmpExpirationMinutes,_tmpMaxItems,_tmpShowDelete,_tmpAllowReadFlag,_tmpShowReadFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCategoryWithNameRowCount(final String categoryName) {
    final String _sql = "select count(*) from notification_category c where c.name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same null rule applies here: a null name matches no row, so the count comes back as 0.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, read from column 0. The 0 fallback applies only if the cursor
      // comes back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertCategory(final Category category) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful marks the insert for commit. endTransaction in the finally block
    // commits it, or rolls it back if insertAndReturnId threw before that mark was set.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. Under INSERT OR REPLACE, any conflicting existing
      // row is deleted first and the new row's id is returned.
      final long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps to a long, int, String or boolean handled
   * inline, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
