/*
 * Implements ClipboardDAO over a RoomDatabase. Inserts bind a ClipboardModel through an insertion
 * adapter inside a transaction. Deletes reuse one shared prepared statement that is acquired,
 * bound, executed and then released. getAll runs a fresh query and copies each cursor row into a
 * ClipboardModel, and every method first asserts it is not inside a suspending transaction.
 */
package com.norletor.phonekeyboard.data.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClipboardDAO_Impl implements ClipboardDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClipboardModel> __insertionAdapterOfClipboardModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ClipboardDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in the query fixes the bind indexes: text is parameter 1 and time is
    // parameter 2.
    this.__insertionAdapterOfClipboardModel = new EntityInsertionAdapter<ClipboardModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint conflict makes insert throw; the transaction then ends
        // without being marked successful, so nothing is committed.
        return "INSERT OR ABORT INTO `ClipboardModel` (`text`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ClipboardModel entity) {
        // A null text is stored as SQL NULL, and getAll reads NULL back as null.
        if (entity.getText() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getText());
        }
        statement.bindLong(2, entity.getTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ClipboardModel WHERE time = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClipboardModel clipboardModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClipboardModel.insert(clipboardModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long time) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block after the transaction ends, so a
    // failed delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // Deletes every row with this time, and the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ClipboardModel> getAll() {
    final String _sql = "SELECT * FROM ClipboardModel";
    // No arguments are bound, hence zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws.
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count so the list need not grow.
      final List<ClipboardModel> _result = new ArrayList<ClipboardModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClipboardModel _item;
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ClipboardModel(_tmpText,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including exceptions, so the cursor and the pooled query object are
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
