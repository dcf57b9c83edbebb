/*
 * Reads, writes and clears rows of the workplaces table for the WorkplaceDao interface, mapping
 * each row to and from the data-package WorkplaceDao entity. The constructor prepares two reusable
 * pieces tied to the given database: an insertion adapter for upserts and a shared delete
 * statement. getPage builds a fresh query on each call and walks the cursor, while insert and
 * deleteAll run inside a database transaction. Each of the three methods opens a Sentry child span
 * only when a parent span is already active, and finishes it on every exit path.
 */
package me.obteno.io.architecture.data.source.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x1.b_2;
import x1.c_2;

import z1.k_2;

public final class WorkplaceDao_Impl implements WorkplaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWorkplaceDao;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkplace;

  public WorkplaceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkplaceDao = new EntityInsertionAdapter<me.obteno.io.architecture.data.WorkplaceDao>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: ID is the table's primary key, so inserting an ID that
        // already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `workplaces` (`ID`,`NAME`,`CODE`,`ADDRESS`,`IS_USER_WORKPLACE`) VALUES (?,?,?,?,?)";
      }

      // Binds one entity to the five placeholders in column order, so bind indexes 1 to 5 must
      // follow the column list in createQuery.
      @Override
      public void bind(final k_2 statement,
          final me.obteno.io.architecture.data.WorkplaceDao value) {
        // Absent strings are bound as NULL; for ID this reaches a NOT NULL column with no default,
        // so SQLite rejects the row instead of storing it.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCode());
        }
        if (value.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAddress());
        }
        // The flag is an int in the entity, so it is always bound and is never NULL, which matches
        // the column's NOT NULL declaration.
        statement.bindLong(5, value.getIsUserWorkplace());
      }
    };
    this.__preparedStmtOfDeleteWorkplace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so WORKPLACES addresses the `workplaces` table;
        // with no WHERE clause, every row is removed.
        final String _query = "DELETE FROM WORKPLACES";
        return _query;
      }
    };
  }

  /**
   * ShoplDatabase_Impl.getRequiredTypeConverters returns this as the converter list for
   * WorkplaceDao, so this DAO is registered with no converters.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public List getPage(final int limit, final int offset) {
    final ISpan _parentSpan = Sentry.getSpan();
    ISpan _span = null;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "me.obteno.io.architecture.data.source.local.dao.WorkplaceDao");
    }
    // There is no ORDER BY, so which rows a page holds depends on SQLite's scan order. For
    // example, limit 20 and offset 40 skip 40 rows and return up to the next 20, and a negative
    // limit means no upper bound in SQLite.
    final String _sql = "SELECT * FROM WORKPLACES LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.d(_cursor, "ID");
      final int _cursorIndexOfName = b_2.d(_cursor, "NAME");
      final int _cursorIndexOfCode = b_2.d(_cursor, "CODE");
      final int _cursorIndexOfAddress = b_2.d(_cursor, "ADDRESS");
      final int _cursorIndexOfIsUserWorkplace = b_2.d(_cursor, "IS_USER_WORKPLACE");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        // Read without a null check because the column is declared NOT NULL.
        final int _tmpIsUserWorkplace;
        _tmpIsUserWorkplace = _cursor.getInt(_cursorIndexOfIsUserWorkplace);
        _result.add(new me.obteno.io.architecture.data.WorkplaceDao(_tmpId,_tmpName,_tmpCode,_tmpAddress,_tmpIsUserWorkplace));
      }
      return _result;
    } finally {
      // Runs on success and on exceptions alike: the pooled query is released only after the
      // cursor is closed, and the span ends even if mapping throws.
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      _statement.release();
    }
  }

  @Override
  public void insert(final me.obteno.io.architecture.data.WorkplaceDao workplace) {
    final ISpan _parentSpan = Sentry.getSpan();
    ISpan _span = null;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "me.obteno.io.architecture.data.source.local.dao.WorkplaceDao");
    }
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; the span then finishes without an OK status.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkplaceDao.insert(workplace);
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  @Override
  public void deleteAll() {
    final ISpan _parentSpan = Sentry.getSpan();
    ISpan _span = null;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "me.obteno.io.architecture.data.source.local.dao.WorkplaceDao");
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back in the finally block, so later calls can
    // reuse the shared statement.
    final k_2 _stmt = __preparedStmtOfDeleteWorkplace.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
      __preparedStmtOfDeleteWorkplace.release(_stmt);
    }
  }
}
