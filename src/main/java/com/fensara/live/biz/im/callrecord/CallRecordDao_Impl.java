/*
 * Implements the call-record DAO on a RoomDatabase. Both deletes reuse one prepared statement
 * each, held in a field: acquire, bind, run inside a transaction, then release in finally. getAll
 * opens a fresh query, maps each cursor row into a CallRecordInfo and closes the cursor before
 * returning. The constructor must run before any of these, since it builds the shared statements.
 */
package com.fensara.live.biz.im.callrecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fensara.live.biz.entity.CallRecordInfo;

import java.util.ArrayList;
import java.util.List;

public final class CallRecordDao_Impl implements CallRecordDao {
  /**
   * Source of transactions and cursors for every method here, and the owner that the shared
   * statements are tied to.
   */
  public final RoomDatabase database;

  /**
   * Prepared once and handed out by acquire; each use must release it so later calls can reuse it.
   */
  public final SharedSQLiteStatement deleteByTimeStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public CallRecordDao_Impl(RoomDatabase database) {
    this.database = database;
    // The insert and update adapters are created but never kept.
    new EntityInsertionAdapter<CallRecord>(database) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, CallRecord value) {
        // Only the id comes from the entity; columns 2 to 7 are bound as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindNull(2);
        stmt.bindNull(3);
        stmt.bindNull(4);
        stmt.bindNull(5);
        stmt.bindNull(6);
        stmt.bindNull(7);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the AUTOINCREMENT column assigns a new id
        // instead of storing 0.
        return "INSERT OR REPLACE INTO `call_record` (`id`,`userId`,`userName`,`gender`,`callType`,`callDuration`,`callTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    new EntityDeletionOrUpdateAdapter<CallRecord>(database) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, CallRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindNull(2);
        stmt.bindNull(3);
        stmt.bindNull(4);
        stmt.bindNull(5);
        stmt.bindNull(6);
        stmt.bindNull(7);
        // Position 8 is the WHERE id placeholder, so the same id both sets the column and selects
        // the row.
        stmt.bindLong(8, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `call_record` SET `id` = ?,`userId` = ?,`userName` = ?,`gender` = ?,`callType` = ?,`callDuration` = ?,`callTime` = ? WHERE `id` = ?";
      }
    };
    this.deleteByTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        String _query = "DELETE FROM call_record where callTime =?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        String _query = "DELETE FROM call_record";
        return _query;
      }
    };
  }

  @Override
  public void deleteByCallTime(long callTime) {
    // Room's check that this blocking call is not made inside a coroutine-suspending transaction.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByTimeStatement.acquire();
    // The single placeholder is at index 1; for example, callTime 1500 binds as the value that
    // rows must equal to be deleted.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, callTime);
    // The statement runs only after the transaction begins. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after the transaction ends, so the shared statement is returned even when the
      // delete fails.
      this.deleteByTimeStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Needs no bindings, because the statement has no placeholders and clears the whole table.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<CallRecordInfo> getAll() {
    final String _sql = "SELECT * FROM call_record";
    // Zero bind arguments, since the SQL has no placeholders; the pooled query object is released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Passes false and null, so the cursor is not copied into memory and there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Looks up each column index once before the loop. A missing column throws at this point
      // instead of yielding bad values on every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "callDuration");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      // Sized to the row count, so an empty table returns an empty list rather than null.
      final List<CallRecordInfo> _result = new ArrayList<CallRecordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallRecordInfo _tmpCallRecordInfo;
        final String _tmpUserId;
        // Each column is checked with isNull so that a SQL NULL stays null in the boxed or String
        // value; getInt or getLong alone would read it as 0.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final Long _tmpCallDuration;
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _tmpCallDuration = null;
        } else {
          _tmpCallDuration = _cursor.getLong(_cursorIndexOfCallDuration);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        // The constructor takes the six data columns in table order. The id is not a constructor
        // argument and is set through the setter below.
        _tmpCallRecordInfo = new CallRecordInfo(_tmpUserId,_tmpUserName,_tmpGender,_tmpCallType,_tmpCallDuration,_tmpCallTime);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _tmpCallRecordInfo.setId(_tmpId);
        _result.add(_tmpCallRecordInfo);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both, even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
