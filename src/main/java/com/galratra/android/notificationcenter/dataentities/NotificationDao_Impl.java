/*
 * Maps Notification objects to rows of the notifications table in a Room SQLite database and back,
 * and joins them with category, group and target rows into NotificationWithMeta results. Writes go
 * through Room's prepared-statement adapters and shared statements. Each write runs in its own
 * transaction, which commits only when the statement finishes without throwing. Blocking reads run
 * a query, map every column through a cursor and close it in a finally block. LiveData reads bind
 * their arguments once and hand a callable to Room's invalidation tracker, which re-runs it when a
 * watched table changes. Every path shares one RoomDatabase and one CalendarConverter, which turns
 * receivedDate into a long for storage and back into a Calendar when read.
 */
package com.galratra.android.notificationcenter.dataentities;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galratra.android.database.CalendarConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NotificationDao over the RoomDatabase passed to its constructor. Statements and the
 * converter are created once and held in final fields. Per-call state lives only in cursors and
 * statements that each method acquires and releases itself.
 */
public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Every transaction, query and LiveData in the class runs against this database. The adapters
   * and shared statements below were built against it as well, so they belong to this instance
   * only.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and binds each Notification's eleven columns
   * into it. Both insertNotification and insertAll use it.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Deletes one row keyed by the Notification's id; the other fields of the passed object play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Rewrites all eleven columns of the row whose id equals the Notification's id.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * Each shared statement is compiled once and reused between calls. acquire() hands the statement
   * out, and release() returns it so the next caller can rebind its single argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationByIdentifier;

  /**
   * Flags one row read by its numeric primary key, unlike the notificationId-based statement
   * below.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNotificationRead;

  /**
   * Flags as read every row whose notificationId text matches, which can be more than one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkNotificationReadByMessageId;

  /**
   * Removes every row carrying one userIdHash value in a single statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForUserIdHash;

  /**
   * Flags every row of one userIdHash as read in a single statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllNotificationsAsRead;

  /**
   * Writes use toMillis and every read uses toCalendar. The two directions must stay inverse of
   * each other, or stored dates shift on a round trip.
   */
  private final CalendarConverter __converters = new CalendarConverter();

  /**
   * Only creates the adapter and statement objects and does not touch the database yet. Room
   * compiles the SQL from each createQuery when that statement is first acquired.
   */
  public NotificationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Shared by both insert methods: Room acquires its compiled statement, calls bind for each
    // entity and executes it.
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that conflicts with an existing one on a uniqueness
        // constraint makes SQLite delete the old row and insert the new one, instead of failing.
        // The placeholder order here must match bind indexes 1 to 11 below exactly.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`notificationId`,`os_id`,`title`,`body`,`categoryName`,`deeplink`,`m`,`userIdHash`,`receivedDate`,`itemRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // A null id binds SQL NULL; a non-null id binds that value, so a row already holding the
        // same key is replaced.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotificationId());
        }
        // os_id is bound as a plain long with no null branch.
        stmt.bindLong(3, value.getOs_id());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryName());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeeplink());
        }
        if (value.getM() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getM());
        }
        if (value.getUserIdHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserIdHash());
        }
        // The Calendar goes through __converters.toMillis and is stored as a long with no null
        // branch. Readers rebuild it with toCalendar.
        stmt.bindLong(10, __converters.toMillis(value.getReceivedDate()));
        final int _tmp;
        // The boolean is stored as 1 or 0. Reads treat any non-zero value as true, and the
        // unread-count query tests itemRead = 0.
        _tmp = value.getItemRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    // Used only by deleteNotification, through handle, which binds the entity and runs the delete.
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // With a null id, the comparison id = NULL is never true in SQL, so passing a Notification
        // without an id deletes nothing.
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used only by updateNotification, through handle.
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, the id included, and then selects the row by the twelfth placeholder.
        // OR ABORT makes a constraint violation fail this statement and throw, and
        // updateNotification's transaction then rolls it back.
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`notificationId` = ?,`os_id` = ?,`title` = ?,`body` = ?,`categoryName` = ?,`deeplink` = ?,`m` = ?,`userIdHash` = ?,`receivedDate` = ?,`itemRead` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotificationId());
        }
        stmt.bindLong(3, value.getOs_id());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryName());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeeplink());
        }
        if (value.getM() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getM());
        }
        if (value.getUserIdHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserIdHash());
        }
        stmt.bindLong(10, __converters.toMillis(value.getReceivedDate()));
        final int _tmp;
        _tmp = value.getItemRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Index 12 feeds the WHERE clause. A null id binds NULL, so no row matches and the update
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // Each shared statement below takes exactly one argument, at index 1. The calling method binds
    // it after acquire and before executing.
    this.__preparedStmtOfDeleteNotificationByIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the notificationId text column, not on the numeric id key, so every row
        // sharing that identifier is deleted.
        final String _query = "DELETE FROM notifications WHERE notificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetNotificationRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by the numeric id column, so it touches at most the one row with that key.
        final String _query = "UPDATE notifications SET itemRead = 1 where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotificationReadByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notifications SET itemRead = 1 where notificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForUserIdHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single statement for the whole user, so the rows are removed together or not at all.
        final String _query = "DELETE FROM notifications where userIdHash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllNotificationsAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause does not test itemRead, so the changed-row count includes rows that
        // were already read. For example, a user with 5 rows of which 2 are read gets a count of
        // 5.
        final String _query = "UPDATE notifications set itemRead = 1 where userIdHash = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertNotification(final Notification notification) {
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction that this thread does not hold. Each blocking method here runs this
    // check before touching the database.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful has run. An
    // exception from the insert therefore leaves the table unchanged.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row. When REPLACE removed a conflicting
      // row, this is the id of the row that took its place.
      final long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Notification> notificationList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element rolls back the elements
      // inserted before it. An empty list commits an empty transaction. Two entries with the same
      // key leave only the later one, because REPLACE overwrites the earlier.
      __insertionAdapterOfNotification.insert(notificationList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotification(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped, so a row that was not
      // there goes unreported.
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNotificationByIdentifier(final String identifier) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. The release in the finally block runs
    // after endTransaction and returns the statement to the shared pool even when execution
    // throws, so a later call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationByIdentifier.acquire();
    int _argIndex = 1;
    // A null identifier binds NULL. notificationId = NULL never matches, so the call deletes
    // nothing and returns 0.
    if (identifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, identifier);
    }
    __db.beginTransaction();
    try {
      // Number of rows deleted, or 0 when no row has that identifier.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationByIdentifier.release(_stmt);
    }
  }

  @Override
  public int markAllNotificationsAsRead(final String userIdHash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllNotificationsAsRead.acquire();
    int _argIndex = 1;
    // SQL equality with NULL is never true, so a null userIdHash marks no rows and the method
    // returns 0.
    if (userIdHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userIdHash);
    }
    __db.beginTransaction();
    try {
      // Counts the rows matched for the user, read ones included.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllNotificationsAsRead.release(_stmt);
    }
  }

  @Override
  public void setNotificationRead(final long notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificationRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, notificationId);
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so an id that is not in the table passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNotificationRead.release(_stmt);
    }
  }

  @Override
  public int markNotificationReadByMessageId(final String notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotificationReadByMessageId.acquire();
    int _argIndex = 1;
    if (notificationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notificationId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows with that notificationId text. This can exceed one, since
      // nothing limits the update to a single row.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkNotificationReadByMessageId.release(_stmt);
    }
  }

  @Override
  public void deleteAllForUserIdHash(final String userIdHash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForUserIdHash.acquire();
    int _argIndex = 1;
    if (userIdHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userIdHash);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is not returned, so callers cannot tell whether the user had any
      // notifications.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllForUserIdHash.release(_stmt);
    }
  }

  @Override
  public Notification getNotificationForWidget(final String identifier) {
    // Looks up one row by its id column, with the caller's string bound as text.
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    // RoomSQLiteQuery.acquire takes the argument count, 1 here, and hands out a pooled query
    // object that must be released. The finally block does that after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal. The
    // query runs on, and blocks, the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read. getColumnIndexOrThrow throws
      // if SELECT * no longer returns a column of that name, so a schema change fails here rather
      // than producing wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
      final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
      final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
      final Notification _result;
      // Only the first row is mapped. With no matching row the method returns null rather than
      // throwing, so callers must handle null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // Nullable columns go through isNull, so a NULL cell becomes a Java null rather than a
        // number or string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final int _tmpOs_id;
        // os_id has no NULL branch and is read as a plain int.
        _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpDeeplink;
        if (_cursor.isNull(_cursorIndexOfDeeplink)) {
          _tmpDeeplink = null;
        } else {
          _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpUserIdHash;
        if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
          _tmpUserIdHash = null;
        } else {
          _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
        }
        final Calendar _tmpReceivedDate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        // Read as a long and rebuilt by toCalendar, with no NULL branch.
        _tmpReceivedDate = __converters.toCalendar(_tmp);
        final boolean _tmpItemRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
        // Any non-zero integer maps to true, so the 1 written by bind reads back as true.
        _tmpItemRead = _tmp_1 != 0;
        _result = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> getNotificationsForWidget(final String userIdsHash) {
    // Returns every row of one userIdHash. There is no ORDER BY, so the order is whatever SQLite
    // produces and can differ from the newest-first order of getNotificationsWithMeta.
    final String _sql = "SELECT * FROM notifications WHERE userIdHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userIdsHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userIdsHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
      final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
      final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
      // The list is presized to the cursor's row count. With no matches the result is an empty
      // list, never null.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Notification _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final int _tmpOs_id;
        _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpDeeplink;
        if (_cursor.isNull(_cursorIndexOfDeeplink)) {
          _tmpDeeplink = null;
        } else {
          _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpUserIdHash;
        if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
          _tmpUserIdHash = null;
        } else {
          _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
        }
        final Calendar _tmpReceivedDate;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
        _tmpReceivedDate = __converters.toCalendar(_tmp);
        final boolean _tmpItemRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
        _tmpItemRead = _tmp_1 != 0;
        _item = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationWithMeta> getNotificationsWithMetaForWidget(final SupportSQLiteQuery query) {
    // Runs a query the caller built, so the columns it returns are not known in advance. The
    // caller owns the query object, which is why the finally block releases nothing.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column the query did not select, instead of throwing.
      // Every field below checks for -1 and falls back to null, 0 or false, so a partial SELECT
      // still yields complete objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndex(_cursor, "notificationId");
      final int _cursorIndexOfOsId = CursorUtil.getColumnIndex(_cursor, "os_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "categoryName");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndex(_cursor, "deeplink");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "m");
      final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndex(_cursor, "userIdHash");
      final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndex(_cursor, "receivedDate");
      final int _cursorIndexOfItemRead = CursorUtil.getColumnIndex(_cursor, "itemRead");
      // Group columns are found by their g_ aliases and category columns by c_ aliases, as the
      // fixed SQL in getNotificationsWithMeta names them. A caller's query must use the same
      // aliases, or those fields fall back to defaults.
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndex(_cursor, "g_id");
      final int _cursorIndexOfGroupIdGroup = CursorUtil.getColumnIndex(_cursor, "g_groupId");
      final int _cursorIndexOfTargetIdGroup = CursorUtil.getColumnIndex(_cursor, "g_targetId");
      final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndex(_cursor, "g_name");
      final int _cursorIndexOfTitleGroup = CursorUtil.getColumnIndex(_cursor, "g_title");
      final int _cursorIndexOfTokenGroup = CursorUtil.getColumnIndex(_cursor, "g_token");
      final int _cursorIndexOfSubtitleGroup = CursorUtil.getColumnIndex(_cursor, "g_subtitle");
      final int _cursorIndexOfSubtitleTokenGroup = CursorUtil.getColumnIndex(_cursor, "g_subtitleToken");
      final int _cursorIndexOfIconGroup = CursorUtil.getColumnIndex(_cursor, "g_icon");
      final int _cursorIndexOfSelectedIconGroup = CursorUtil.getColumnIndex(_cursor, "g_selectedIcon");
      final int _cursorIndexOfActionGroup = CursorUtil.getColumnIndex(_cursor, "g_action");
      final int _cursorIndexOfTypeGroup = CursorUtil.getColumnIndex(_cursor, "g_type");
      final int _cursorIndexOfItemOrderGroup = CursorUtil.getColumnIndex(_cursor, "g_itemOrder");
      final int _cursorIndexOfHeaderOrderGroup = CursorUtil.getColumnIndex(_cursor, "g_headerOrder");
      final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndex(_cursor, "c_id");
      final int _cursorIndexOfGroupIdCategory = CursorUtil.getColumnIndex(_cursor, "c_groupId");
      final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndex(_cursor, "c_name");
      final int _cursorIndexOfExpirationMinutesCategory = CursorUtil.getColumnIndex(_cursor, "c_expirationMinutes");
      final int _cursorIndexOfMaxItemsCategory = CursorUtil.getColumnIndex(_cursor, "c_maxItems");
      final int _cursorIndexOfShowDeleteCategory = CursorUtil.getColumnIndex(_cursor, "c_showDelete");
      final int _cursorIndexOfAllowReadFlapCategory = CursorUtil.getColumnIndex(_cursor, "c_allowReadFlag");
      final int _cursorIndexOfShowReadFlagCategory = CursorUtil.getColumnIndex(_cursor, "c_showReadFlag");
      final List<NotificationWithMeta> _result = new ArrayList<NotificationWithMeta>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationWithMeta _item;
        final Notification _tmpNotification;
        final Long _tmpId;
        // Two cases give null: the column is absent (-1) or the cell is NULL. The -1 test comes
        // first, so isNull is never called with an invalid index.
        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpNotificationId;
        if (_cursorIndexOfNotificationId == -1 || _cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        final int _tmpOs_id;
        // An absent os_id becomes 0. A present column is read as an int with no NULL branch.
        if (_cursorIndexOfOsId == -1) {
          _tmpOs_id = 0;
        } else {
          _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
        }
        final String _tmpTitle;
        if (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBody;
        if (_cursorIndexOfBody == -1 || _cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpCategoryName;
        if (_cursorIndexOfCategoryName == -1 || _cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpDeeplink;
        if (_cursorIndexOfDeeplink == -1 || _cursor.isNull(_cursorIndexOfDeeplink)) {
          _tmpDeeplink = null;
        } else {
          _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        }
        final String _tmpMessage;
        if (_cursorIndexOfMessage == -1 || _cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpUserIdHash;
        if (_cursorIndexOfUserIdHash == -1 || _cursor.isNull(_cursorIndexOfUserIdHash)) {
          _tmpUserIdHash = null;
        } else {
          _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
        }
        final Calendar _tmpReceivedDate;
        // An absent receivedDate column yields a null Calendar, while a present one always goes
        // through toCalendar. A null date can therefore appear from this method but not from the
        // fixed-query methods.
        if (_cursorIndexOfReceivedDate == -1) {
          _tmpReceivedDate = null;
        } else {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
          _tmpReceivedDate = __converters.toCalendar(_tmp);
        }
        final boolean _tmpItemRead;
        // An absent itemRead column reads as false, the same value stored rows use for unread.
        if (_cursorIndexOfItemRead == -1) {
          _tmpItemRead = false;
        } else {
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
          _tmpItemRead = _tmp_1 != 0;
        }
        _tmpNotification = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
        // Group and Category are always built, even when the query selects none of their columns.
        // For example, a query of only notifications.* gives a Group whose ids and strings are
        // null and whose orders are 0.
        final Group _tmpGroup;
        final Long _tmpId_1;
        if (_cursorIndexOfIdGroup == -1 || _cursor.isNull(_cursorIndexOfIdGroup)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfIdGroup);
        }
        final Long _tmpGroupId;
        // Same outcome as the one-line checks, split into two branches: an absent column and a
        // NULL cell both give null.
        if (_cursorIndexOfGroupIdGroup == -1) {
          _tmpGroupId = null;
        } else if (_cursor.isNull(_cursorIndexOfGroupIdGroup)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupIdGroup);
        }
        final Long _tmpTargetId;
        if (_cursorIndexOfTargetIdGroup == -1 || _cursor.isNull(_cursorIndexOfTargetIdGroup)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetIdGroup);
        }
        final String _tmpName;
        if (_cursorIndexOfNameGroup == -1 || _cursor.isNull(_cursorIndexOfNameGroup)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfNameGroup);
        }
        final String _tmpTitle_1;
        if (_cursorIndexOfTitleGroup == -1 || _cursor.isNull(_cursorIndexOfTitleGroup)) {
          _tmpTitle_1 = null;
        } else {
          _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitleGroup);
        }
        final String _tmpToken;
        if (_cursorIndexOfTokenGroup == -1 || _cursor.isNull(_cursorIndexOfTokenGroup)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfTokenGroup);
        }
        final String _tmpSubtitle;
        if (_cursorIndexOfSubtitleGroup == -1 || _cursor.isNull(_cursorIndexOfSubtitleGroup)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitleGroup);
        }
        final String _tmpSubtitleToken;
        if (_cursorIndexOfSubtitleTokenGroup == -1 || _cursor.isNull(_cursorIndexOfSubtitleTokenGroup)) {
          _tmpSubtitleToken = null;
        } else {
          _tmpSubtitleToken = _cursor.getString(_cursorIndexOfSubtitleTokenGroup);
        }
        final String _tmpIcon;
        if (_cursorIndexOfIconGroup == -1 || _cursor.isNull(_cursorIndexOfIconGroup)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIconGroup);
        }
        final String _tmpSelectedIcon;
        if (_cursorIndexOfSelectedIconGroup == -1 || _cursor.isNull(_cursorIndexOfSelectedIconGroup)) {
          _tmpSelectedIcon = null;
        } else {
          _tmpSelectedIcon = _cursor.getString(_cursorIndexOfSelectedIconGroup);
        }
        final String _tmpAction;
        if (_cursorIndexOfActionGroup == -1 || _cursor.isNull(_cursorIndexOfActionGroup)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfActionGroup);
        }
        final String _tmpType;
        if (_cursorIndexOfTypeGroup == -1 || _cursor.isNull(_cursorIndexOfTypeGroup)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfTypeGroup);
        }
        // itemOrder and headerOrder are primitives. Absent becomes 0, and a present column is read
        // without a NULL check.
        final int _tmpItemOrder;
        if (_cursorIndexOfItemOrderGroup == -1) {
          _tmpItemOrder = 0;
        } else {
          _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrderGroup);
        }
        final int _tmpHeaderOrder;
        if (_cursorIndexOfHeaderOrderGroup == -1) {
          _tmpHeaderOrder = 0;
        } else {
          _tmpHeaderOrder = _cursor.getInt(_cursorIndexOfHeaderOrderGroup);
        }
        _tmpGroup = new Group(_tmpId_1,_tmpGroupId,_tmpTargetId,_tmpName,_tmpTitle_1,_tmpToken,_tmpSubtitle,_tmpSubtitleToken,_tmpIcon,_tmpSelectedIcon,_tmpAction,_tmpType,_tmpItemOrder,_tmpHeaderOrder);
        final Category _tmpCategory;
        final Long _tmpId_2;
        // The category id follows the same absent-or-NULL rule as the other nullable ids, written
        // as nested branches.
        if (_cursorIndexOfIdCategory == -1) {
          _tmpId_2 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIdCategory)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getLong(_cursorIndexOfIdCategory);
          }
        }
        // The category's groupId is a primitive long, so unlike the group's ids it has no null
        // form; an absent column gives 0.
        final long _tmpGroupId_1;
        if (_cursorIndexOfGroupIdCategory == -1) {
          _tmpGroupId_1 = 0;
        } else {
          _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupIdCategory);
        }
        final String _tmpName_1;
        if (_cursorIndexOfNameCategory == -1 || _cursor.isNull(_cursorIndexOfNameCategory)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfNameCategory);
        }
        final int _tmpExpirationMinutes;
        if (_cursorIndexOfExpirationMinutesCategory == -1) {
          _tmpExpirationMinutes = 0;
        } else {
          _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutesCategory);
        }
        final int _tmpMaxItems;
        if (_cursorIndexOfMaxItemsCategory == -1) {
          _tmpMaxItems = 0;
        } else {
          _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItemsCategory);
        }
        // Each boolean flag reads an absent column as false and any non-zero stored integer as
        // true.
        final boolean _tmpShowDelete;
        if (_cursorIndexOfShowDeleteCategory == -1) {
          _tmpShowDelete = false;
        } else {
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowDeleteCategory);
          _tmpShowDelete = _tmp_2 != 0;
        }
        final boolean _tmpAllowReadFlag;
        if (_cursorIndexOfAllowReadFlapCategory == -1) {
          _tmpAllowReadFlag = false;
        } else {
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAllowReadFlapCategory);
          _tmpAllowReadFlag = _tmp_3 != 0;
        }
        final boolean _tmpShowReadFlag;
        if (_cursorIndexOfShowReadFlagCategory == -1) {
          _tmpShowReadFlag = false;
        } else {
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowReadFlagCategory);
          _tmpShowReadFlag = _tmp_4 != 0;
        }
        _tmpCategory = new Category(_tmpId_2,_tmpGroupId_1,_tmpName_1,_tmpExpirationMinutes,_tmpMaxItems,_tmpShowDelete,_tmpAllowReadFlag,_tmpShowReadFlag);
        // One NotificationWithMeta per row, filled through setters after construction with the
        // three objects built from that same row.
        _item = new NotificationWithMeta();
        _item.setNotification(_tmpNotification);
        _item.setGroup(_tmpGroup);
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the query object stays with the caller.
      _cursor.close();
    }
  }

  @Override
  public void updateNotification(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of updated rows is dropped. Updating a Notification whose id is not in the
      // table completes without error and changes nothing.
      __updateAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Notification> getNotification(final String notificationId) {
    // The same lookup as getNotificationForWidget, but observed. The statement is bound once here
    // and re-run on every refresh.
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (notificationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationId);
    }
    // Room's invalidation tracker re-runs the callable whenever the notifications table changes,
    // so observers receive a fresh Notification, or null once the row is gone. false means the
    // query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        // Runs on Room's query executor each time the LiveData refreshes, not on the thread that
        // called getNotification.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
          final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
          final Notification _result;
          // An empty result hands observers a null value rather than raising an error.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final int _tmpOs_id;
            _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpUserIdHash;
            if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
              _tmpUserIdHash = null;
            } else {
              _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
            }
            final Calendar _tmpReceivedDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            _tmpReceivedDate = __converters.toCalendar(_tmp);
            final boolean _tmpItemRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
            _tmpItemRead = _tmp_1 != 0;
            _result = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound statement must outlive each run, because
          // the next invalidation executes it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement returns to Room's pool only when the garbage collector finalizes this
        // callable, since the LiveData can re-query at any point before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<NotificationWithMeta>> getNotificationsWithMeta(final String userIdHash,
      final String targetName, final String categoryName) {
    // Inner joins keep a notification only if its categoryName equals a category's name, that
    // category's groupId equals a group's id, and that group's targetId equals a target's id; rows
    // missing any link are dropped. If two categories share a name, the notification appears once
    // per match. The g_ and c_ aliases keep group and category columns apart from notification
    // columns such as id and title. receivedDate desc puts the newest first.
    final String _sql = "SELECT notifications.*, g.id as g_id, g.groupId as g_groupId, g.targetId as g_targetId, g.name as g_name, g.title as g_title, g.token as g_token, g.subtitle as g_subtitle, g.subtitleToken as g_subtitleToken, g.icon as g_icon, g.selectedIcon as g_selectedIcon, g.action as g_action, g.type as g_type, g.itemOrder as g_itemOrder, g.headerOrder as g_headerOrder, c.id as c_id, c.groupId as c_groupId, c.name as c_name, c.expirationMinutes as c_expirationMinutes, c.maxItems as c_maxItems, c.showDelete as c_showDelete, c.allowReadFlag as c_allowReadFlag, c.showReadFlag as c_showReadFlag from notifications INNER JOIN notification_category c on c.name = notifications.categoryName INNER JOIN notification_group g on g.id = c.groupId INNER JOIN notification_targets t on t.id = g.targetId  WHERE notifications.categoryName = ? and t.name = ? and notifications.userIdHash = ? order by notifications.receivedDate desc";
    // Declares three bind slots, one for each placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are numbered by their position in the SQL, not by the method's parameter order.
    // categoryName is 1, targetName 2 and userIdHash 3, so reordering the WHERE clause means
    // rebinding these.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    if (targetName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetName);
    }
    _argIndex = 3;
    if (userIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userIdHash);
    }
    // All four joined tables are watched, because a change to a category, group or target row can
    // change which notifications the join returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications",
        "notification_category",
        "notification_group",
        "notification_targets"}, false, new Callable<List<NotificationWithMeta>>() {
      @Override
      public List<NotificationWithMeta> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SQL is fixed, so every column must exist. getColumnIndexOrThrow is used here
          // instead of the -1 fallbacks of getNotificationsWithMetaForWidget.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
          final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_id");
          final int _cursorIndexOfGroupIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_groupId");
          final int _cursorIndexOfTargetIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_targetId");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_name");
          final int _cursorIndexOfTitleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_title");
          final int _cursorIndexOfTokenGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_token");
          final int _cursorIndexOfSubtitleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_subtitle");
          final int _cursorIndexOfSubtitleTokenGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_subtitleToken");
          final int _cursorIndexOfIconGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_icon");
          final int _cursorIndexOfSelectedIconGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_selectedIcon");
          final int _cursorIndexOfActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_action");
          final int _cursorIndexOfTypeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_type");
          final int _cursorIndexOfItemOrderGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_itemOrder");
          final int _cursorIndexOfHeaderOrderGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_headerOrder");
          final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
          final int _cursorIndexOfGroupIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_groupId");
          final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfExpirationMinutesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_expirationMinutes");
          final int _cursorIndexOfMaxItemsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_maxItems");
          final int _cursorIndexOfShowDeleteCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_showDelete");
          final int _cursorIndexOfAllowReadFlapCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_allowReadFlag");
          final int _cursorIndexOfShowReadFlagCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_showReadFlag");
          final List<NotificationWithMeta> _result = new ArrayList<NotificationWithMeta>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationWithMeta _item;
            final Notification _tmpNotification;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final int _tmpOs_id;
            _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpUserIdHash;
            if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
              _tmpUserIdHash = null;
            } else {
              _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
            }
            final Calendar _tmpReceivedDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            _tmpReceivedDate = __converters.toCalendar(_tmp);
            final boolean _tmpItemRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
            _tmpItemRead = _tmp_1 != 0;
            _tmpNotification = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
            final Group _tmpGroup;
            final Long _tmpId_1;
            // The join on g.id = c.groupId means g_id holds a value in every row, but the same
            // null mapping is applied as for the other group columns.
            if (_cursor.isNull(_cursorIndexOfIdGroup)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfIdGroup);
            }
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupIdGroup)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupIdGroup);
            }
            final Long _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetIdGroup)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetIdGroup);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfNameGroup)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfNameGroup);
            }
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitleGroup)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitleGroup);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfTokenGroup)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfTokenGroup);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitleGroup)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitleGroup);
            }
            final String _tmpSubtitleToken;
            if (_cursor.isNull(_cursorIndexOfSubtitleTokenGroup)) {
              _tmpSubtitleToken = null;
            } else {
              _tmpSubtitleToken = _cursor.getString(_cursorIndexOfSubtitleTokenGroup);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIconGroup)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIconGroup);
            }
            final String _tmpSelectedIcon;
            if (_cursor.isNull(_cursorIndexOfSelectedIconGroup)) {
              _tmpSelectedIcon = null;
            } else {
              _tmpSelectedIcon = _cursor.getString(_cursorIndexOfSelectedIconGroup);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfActionGroup)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfActionGroup);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfTypeGroup)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfTypeGroup);
            }
            final int _tmpItemOrder;
            // The order columns are read as ints with no NULL branch.
            _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrderGroup);
            final int _tmpHeaderOrder;
            _tmpHeaderOrder = _cursor.getInt(_cursorIndexOfHeaderOrderGroup);
            _tmpGroup = new Group(_tmpId_1,_tmpGroupId,_tmpTargetId,_tmpName,_tmpTitle_1,_tmpToken,_tmpSubtitle,_tmpSubtitleToken,_tmpIcon,_tmpSelectedIcon,_tmpAction,_tmpType,_tmpItemOrder,_tmpHeaderOrder);
            final Category _tmpCategory;
            final Long _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfIdCategory)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getLong(_cursorIndexOfIdCategory);
            }
            final long _tmpGroupId_1;
            // By the join condition this equals the row's g_id, read here as a primitive long.
            _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupIdCategory);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfNameCategory)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfNameCategory);
            }
            final int _tmpExpirationMinutes;
            _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutesCategory);
            final int _tmpMaxItems;
            _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItemsCategory);
            final boolean _tmpShowDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowDeleteCategory);
            _tmpShowDelete = _tmp_2 != 0;
            final boolean _tmpAllowReadFlag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowReadFlapCategory);
            _tmpAllowReadFlag = _tmp_3 != 0;
            final boolean _tmpShowReadFlag;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowReadFlagCategory);
            _tmpShowReadFlag = _tmp_4 != 0;
            _tmpCategory = new Category(_tmpId_2,_tmpGroupId_1,_tmpName_1,_tmpExpirationMinutes,_tmpMaxItems,_tmpShowDelete,_tmpAllowReadFlag,_tmpShowReadFlag);
            // Entries are appended in cursor order, so the list keeps the receivedDate-descending
            // order from the SQL.
            _item = new NotificationWithMeta();
            _item.setNotification(_tmpNotification);
            _item.setGroup(_tmpGroup);
            _item.setCategory(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other observed queries, the statement is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<NotificationWithMeta>> getNotificationsWithMeta(final String userIdHash,
      final String targetName) {
    // Same joins and ordering as the three-argument overload, without the category filter. It
    // returns every notification of the user under the named target, across all of that target's
    // categories.
    final String _sql = "SELECT notifications.*, g.id as g_id, g.groupId as g_groupId, g.targetId as g_targetId, g.name as g_name, g.title as g_title, g.token as g_token, g.subtitle as g_subtitle, g.subtitleToken as g_subtitleToken, g.icon as g_icon, g.selectedIcon as g_selectedIcon, g.action as g_action, g.type as g_type, g.itemOrder as g_itemOrder, g.headerOrder as g_headerOrder, c.id as c_id, c.groupId as c_groupId, c.name as c_name, c.expirationMinutes as c_expirationMinutes, c.maxItems as c_maxItems, c.showDelete as c_showDelete, c.allowReadFlag as c_allowReadFlag, c.showReadFlag as c_showReadFlag from notifications INNER JOIN notification_category c on c.name = notifications.categoryName INNER JOIN notification_group g on g.id = c.groupId INNER JOIN notification_targets t on t.id = g.targetId  WHERE t.name = ? and notifications.userIdHash = ? order by notifications.receivedDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Here targetName binds first and userIdHash second, matching t.name = ? and
    // notifications.userIdHash = ? in that order.
    int _argIndex = 1;
    if (targetName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetName);
    }
    _argIndex = 2;
    if (userIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userIdHash);
    }
    // The same four tables are watched as in the three-argument overload, for the same reason.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications",
        "notification_category",
        "notification_group",
        "notification_targets"}, false, new Callable<List<NotificationWithMeta>>() {
      @Override
      public List<NotificationWithMeta> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
          final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_id");
          final int _cursorIndexOfGroupIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_groupId");
          final int _cursorIndexOfTargetIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_targetId");
          final int _cursorIndexOfNameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_name");
          final int _cursorIndexOfTitleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_title");
          final int _cursorIndexOfTokenGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_token");
          final int _cursorIndexOfSubtitleGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_subtitle");
          final int _cursorIndexOfSubtitleTokenGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_subtitleToken");
          final int _cursorIndexOfIconGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_icon");
          final int _cursorIndexOfSelectedIconGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_selectedIcon");
          final int _cursorIndexOfActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_action");
          final int _cursorIndexOfTypeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_type");
          final int _cursorIndexOfItemOrderGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_itemOrder");
          final int _cursorIndexOfHeaderOrderGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "g_headerOrder");
          final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
          final int _cursorIndexOfGroupIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_groupId");
          final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfExpirationMinutesCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_expirationMinutes");
          final int _cursorIndexOfMaxItemsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_maxItems");
          final int _cursorIndexOfShowDeleteCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_showDelete");
          final int _cursorIndexOfAllowReadFlapCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_allowReadFlag");
          final int _cursorIndexOfShowReadFlagCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "c_showReadFlag");
          // Presized to the joined row count; a user with no joined rows yields an empty list.
          final List<NotificationWithMeta> _result = new ArrayList<NotificationWithMeta>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationWithMeta _item;
            final Notification _tmpNotification;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final int _tmpOs_id;
            _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpUserIdHash;
            if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
              _tmpUserIdHash = null;
            } else {
              _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
            }
            final Calendar _tmpReceivedDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            _tmpReceivedDate = __converters.toCalendar(_tmp);
            final boolean _tmpItemRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
            _tmpItemRead = _tmp_1 != 0;
            _tmpNotification = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
            final Group _tmpGroup;
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfIdGroup)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfIdGroup);
            }
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupIdGroup)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupIdGroup);
            }
            final Long _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetIdGroup)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetIdGroup);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfNameGroup)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfNameGroup);
            }
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitleGroup)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitleGroup);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfTokenGroup)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfTokenGroup);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitleGroup)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitleGroup);
            }
            final String _tmpSubtitleToken;
            if (_cursor.isNull(_cursorIndexOfSubtitleTokenGroup)) {
              _tmpSubtitleToken = null;
            } else {
              _tmpSubtitleToken = _cursor.getString(_cursorIndexOfSubtitleTokenGroup);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIconGroup)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIconGroup);
            }
            final String _tmpSelectedIcon;
            if (_cursor.isNull(_cursorIndexOfSelectedIconGroup)) {
              _tmpSelectedIcon = null;
            } else {
              _tmpSelectedIcon = _cursor.getString(_cursorIndexOfSelectedIconGroup);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfActionGroup)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfActionGroup);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfTypeGroup)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfTypeGroup);
            }
            final int _tmpItemOrder;
            _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrderGroup);
            final int _tmpHeaderOrder;
            _tmpHeaderOrder = _cursor.getInt(_cursorIndexOfHeaderOrderGroup);
            _tmpGroup = new Group(_tmpId_1,_tmpGroupId,_tmpTargetId,_tmpName,_tmpTitle_1,_tmpToken,_tmpSubtitle,_tmpSubtitleToken,_tmpIcon,_tmpSelectedIcon,_tmpAction,_tmpType,_tmpItemOrder,_tmpHeaderOrder);
            final Category _tmpCategory;
            final Long _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfIdCategory)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getLong(_cursorIndexOfIdCategory);
            }
            final long _tmpGroupId_1;
            _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupIdCategory);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfNameCategory)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfNameCategory);
            }
            final int _tmpExpirationMinutes;
            _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutesCategory);
            final int _tmpMaxItems;
            _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItemsCategory);
            final boolean _tmpShowDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowDeleteCategory);
            _tmpShowDelete = _tmp_2 != 0;
            final boolean _tmpAllowReadFlag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowReadFlapCategory);
            _tmpAllowReadFlag = _tmp_3 != 0;
            final boolean _tmpShowReadFlag;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowReadFlagCategory);
            _tmpShowReadFlag = _tmp_4 != 0;
            _tmpCategory = new Category(_tmpId_2,_tmpGroupId_1,_tmpName_1,_tmpExpirationMinutes,_tmpMaxItems,_tmpShowDelete,_tmpAllowReadFlag,_tmpShowReadFlag);
            _item = new NotificationWithMeta();
            _item.setNotification(_tmpNotification);
            _item.setGroup(_tmpGroup);
            _item.setCategory(_tmpCategory);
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

  @Override
  public LiveData<List<Notification>> getNotificationsForUser(final String userIdHash) {
    // Unlike the join queries, this returns rows even when their categoryName matches no category,
    // and in no fixed order.
    final String _sql = "SELECT * FROM notifications WHERE userIdHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userIdHash);
    }
    // Only the notifications table is watched, since no other table is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfOsId = CursorUtil.getColumnIndexOrThrow(_cursor, "os_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "m");
          final int _cursorIndexOfUserIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "userIdHash");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfItemRead = CursorUtil.getColumnIndexOrThrow(_cursor, "itemRead");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final int _tmpOs_id;
            _tmpOs_id = _cursor.getInt(_cursorIndexOfOsId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpUserIdHash;
            if (_cursor.isNull(_cursorIndexOfUserIdHash)) {
              _tmpUserIdHash = null;
            } else {
              _tmpUserIdHash = _cursor.getString(_cursorIndexOfUserIdHash);
            }
            final Calendar _tmpReceivedDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            _tmpReceivedDate = __converters.toCalendar(_tmp);
            final boolean _tmpItemRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemRead);
            _tmpItemRead = _tmp_1 != 0;
            _item = new Notification(_tmpId,_tmpNotificationId,_tmpOs_id,_tmpTitle,_tmpBody,_tmpCategoryName,_tmpDeeplink,_tmpMessage,_tmpUserIdHash,_tmpReceivedDate,_tmpItemRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released when the callable is finalized, not after each refresh.
        _statement.release();
      }
    });
  }

  @Override
  public int getUnreadCount(final String userIdHash) {
    // Only rows whose itemRead is exactly 0 are counted, which bind writes for unread items. For a
    // user with 7 rows of which 3 are read, the result is 4.
    final String _sql = "SELECT count(*) from notifications where itemRead = 0 and userIdHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userIdHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row; the zero fallback covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        // The count is read as an int here, while both getNotificationCount variants read a long.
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
  public long getNotificationCount(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Reads column 0 of the first row as a long, so the caller's query must put its count first;
    // other columns and rows are ignored. An empty result gives 0. The caller keeps ownership of
    // the query, so it is not released here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long getNotificationCount() {
    final String _sql = "SELECT count(*) from notifications";
    // No arguments to bind; counts every row regardless of user or read state.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled statement released even if reading the count throws.
      _statement.release();
    }
  }

  /**
   * Reports no converter classes for Room to supply; the CalendarConverter used here is created
   * directly in the __converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
