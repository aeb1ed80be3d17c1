/*
 * Implements MessageDao against the ADPChatMessage table. Writes go through adapters and shared
 * statements built once in the constructor, and each runs inside its own transaction on the
 * calling thread; bindMessage fills the eight column parameters in table order for both insert and
 * update. Reads share readMessages, which maps cursor rows back to ADPChatMessage, and differ only
 * in delivery: the LiveData and Flow queries rerun whenever the table changes, while the others
 * run once on the calling thread.
 */
package com.welnolor.mobilechat.database;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.welnolor.mobilechat.models.MessageType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * MessageDao over the ADPChatMessage table, in the form room-compiler gives it. Dates and message
 * types go through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ADPChatMessage> __insertionAdapterOfADPChatMessage;

  // One instance serves every bind and read, turning types into int codes and dates into longs,
  // and back again.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<ADPChatMessage> __deletionAdapterOfADPChatMessage;

  private final EntityDeletionOrUpdateAdapter<ADPChatMessage> __updateAdapterOfADPChatMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessagesOfType;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfADPChatMessage = new EntityInsertionAdapter<ADPChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an insert that clashes with an existing id fails and throws, so the enclosing
        // transaction rolls back. A null id lets SQLite assign the next one.
        return "INSERT OR ABORT INTO `ADPChatMessage` (`id`,`isSender`,`isBot`,`chatId`,`type`,`timestamp`,`body`,`msgGroupIndex`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ADPChatMessage value) {
        bindMessage(stmt, value);
      }
    };
    this.__deletionAdapterOfADPChatMessage = new EntityDeletionOrUpdateAdapter<ADPChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. A message whose id is null binds NULL, which equals
        // nothing in SQL, so nothing is deleted.
        return "DELETE FROM `ADPChatMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ADPChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfADPChatMessage = new EntityDeletionOrUpdateAdapter<ADPChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the message, and the row is found by its id at the ninth
        // parameter; for example, a message with id 5 binds 5 at positions 1 and 9.
        return "UPDATE OR ABORT `ADPChatMessage` SET `id` = ?,`isSender` = ?,`isBot` = ?,`chatId` = ?,`type` = ?,`timestamp` = ?,`body` = ?,`msgGroupIndex` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ADPChatMessage value) {
        bindMessage(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused across calls through acquire and release.
        final String _query = "DELETE FROM ADPChatMessage";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessagesOfType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes the stored int code of a type, the same value that messageTypeToInt writes.
        final String _query = "DELETE FROM ADPChatMessage WHERE type = ?";
        return _query;
      }
    };
  }

  // Fills parameters 1 to 8 in the column order of the insert and update statements, so a change
  // to the columns must change both queries and this order. Booleans are stored as 1 or 0.
  private void bindMessage(SupportSQLiteStatement stmt, ADPChatMessage value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    stmt.bindLong(2, value.isSender() ? 1 : 0);
    stmt.bindLong(3, value.isBot() ? 1 : 0);
    if (value.getChatId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getChatId());
    }
    stmt.bindLong(5, __converters.messageTypeToInt(value.getType()));
    final Long _tmp = __converters.dateToTimestamp(value.getTimestamp());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, _tmp);
    }
    if (value.getBody() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getBody());
    }
    stmt.bindLong(8, value.getMsgGroupIndex());
  }

  // Each write asserts that it is not inside a suspending transaction, then wraps the adapter in a
  // transaction that commits only if setTransactionSuccessful was reached. An exception skips that
  // call, and endTransaction rolls back.
  @Override
  public void insert(final ADPChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfADPChatMessage.insert(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All messages go in one transaction: if any insert aborts, none of them are kept.
  @Override
  public void insertAll(final ADPChatMessage... chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfADPChatMessage.insert(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ADPChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfADPChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A message whose id matches no row changes nothing and does not fail.
  @Override
  public void update(final ADPChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfADPChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the next call
    // can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessagesOfType(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessagesOfType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessagesOfType.release(_stmt);
    }
  }

  // Returns at once. The query runs when the LiveData is observed, and again after each write to
  // ADPChatMessage that the invalidation tracker reports.
  @Override
  public LiveData<List<ADPChatMessage>> getAll() {
    final String _sql = "SELECT * FROM ADPChatMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ADPChatMessage"}, false, new Callable<List<ADPChatMessage>>() {
      @Override
      public List<ADPChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives each run because it is executed again on every change, so it
      // goes back to Room's pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ADPChatMessage>> getAllByChatId(final String chatId) {
    final String _sql = "SELECT * FROM ADPChatMessage WHERE chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatId binds NULL, and chatId = NULL matches no row, so the flow emits empty lists.
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // While the flow is collected, it reruns the query on each change to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ADPChatMessage"}, new Callable<List<ADPChatMessage>>() {
      @Override
      public List<ADPChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readMessages(_cursor);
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
  public List<ADPChatMessage> getAllStatic() {
    final String _sql = "SELECT * FROM ADPChatMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the caller's thread; the statement serves only this call, so it is
    // released in finally.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readMessages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ADPChatMessage> loadAllByIds(final int[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per id: ids {3, 7} give IN (?,?), with 3 bound at 1 and 7 at 2. An empty
    // array gives IN (), which SQLite accepts and which matches no row.
    _stringBuilder.append("SELECT * FROM ADPChatMessage WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // There is no ORDER BY, so rows need not come back in the order of ids, and ids with no row
    // are simply missing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readMessages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<ADPChatMessage> readMessages(Cursor _cursor) {
    // Column positions are found once by name, throwing if one is missing, and reused for every
    // row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfIsSender = CursorUtil.getColumnIndexOrThrow(_cursor, "isSender");
    final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    final int _cursorIndexOfMsgGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgGroupIndex");
    final List<ADPChatMessage> _result = new ArrayList<ADPChatMessage>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      // Any nonzero stored value reads as true.
      final boolean _tmpIsSender = _cursor.getInt(_cursorIndexOfIsSender) != 0;
      final boolean _tmpIsBot = _cursor.getInt(_cursorIndexOfIsBot) != 0;
      final String _tmpChatId = _cursor.isNull(_cursorIndexOfChatId) ? null : _cursor.getString(_cursorIndexOfChatId);
      final MessageType _tmpType = __converters.intToMessageType(_cursor.getInt(_cursorIndexOfType));
      final Long _tmpTimestampValue = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
      final Date _tmpTimestamp = __converters.fromTimestamp(_tmpTimestampValue);
      final String _tmpBody = _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody);
      // The constructor takes seven fields, so msgGroupIndex is set on the built message
      // afterwards.
      final ADPChatMessage _item = new ADPChatMessage(_tmpId, _tmpIsSender, _tmpIsBot, _tmpChatId, _tmpType, _tmpTimestamp, _tmpBody);
      _item.setMsgGroupIndex(_cursor.getInt(_cursorIndexOfMsgGroupIndex));
      _result.add(_item);
    }
    return _result;
  }

  // Empty because the DAO creates its own Converters rather than receiving one from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
