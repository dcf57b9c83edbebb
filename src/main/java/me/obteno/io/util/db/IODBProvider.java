/*
 * Exposes a SQLite database through a content provider whose URIs map to the notice and place
 * tables. onCreate opens one writable database from DatabaseHelper and registers the two paths in
 * the UriMatcher. It then publishes the provider in the static instance. The other methods use
 * these fields without checking them, and a failed onCreate can leave them null. Each write call
 * first turns the URI into a table name with getTableName and does nothing for a URI matching
 * neither path. SQL errors are logged rather than thrown, so callers see them only as a zero count
 * or a null result.
 */
package me.obteno.io.util.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import storage.DatabaseHelper;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.android.core.performance.AppStartMetrics;

import me.obteno.io.IOApp;

import logging.Logger;

public class IODBProvider extends ContentProvider {
    /**
     * The authority in these URIs is the same one registered with the UriMatcher in onCreate, so
     * NOTICE_URI and PLACE_URI resolve to codes 1 and 2.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://me.obteno.io.cps.authorities.iodb");
    public static final Uri NOTICE_URI = Uri.parse("content://me.obteno.io.cps.authorities.iodb/notice");
    public static final Uri PLACE_URI = Uri.parse("content://me.obteno.io.cps.authorities.iodb/place");
    /**
     * Set only at the end of a successful onCreate; it stays null if creation failed.
     */
    public static IODBProvider instance;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public UriMatcher uriMatcher;

    public IODBProvider() {
        SentryLogcatAdapter.d("####", "IODBProvider...");
    }

    public final String getTableName(Uri uri) {
        switch (this.uriMatcher.match(uri)) {
            case 1:
                return "notice";
            case 2:
                return "place";
            default:
                return null;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        int result = 0;
        String tableName = this.getTableName(uri);
        // The transaction is opened even when the table name is empty; in that case it ends
        // without being marked successful, so nothing is written.
        this.database.beginTransaction();
        try {
            if (!TextUtils.isEmpty(tableName)) {
                ContentValues[] valuesArray = contentValues;
                int count = contentValues.length;

                for (int index = 0; index < count; ++index) {
                    ContentValues val = valuesArray[index];
                    // SQLiteDatabase.insert reports a failed row as -1 instead of throwing, so
                    // such a row is skipped and not counted while the loop continues.
                    long insertId = this.database.insert(tableName, null, val);
                    if (insertId != -1) {
                        ++result;
                    }
                }

                // Marked successful only after every row was attempted; without this call
                // endTransaction would roll back all the inserts.
                this.database.setTransactionSuccessful();
            }
        } catch (SQLException e) {
            // Rows inserted before the failure are still counted, but the transaction is rolled back
            Logger.logException(e);
        } finally {
            // Closes the transaction on every path, including a thrown SQLException, so the
            // database is not left inside an open transaction.
            this.database.endTransaction();
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = this.getTableName(uri);

        try {
            if (!TextUtils.isEmpty(tableName)) {
                // Returns the number of rows removed; a null selection deletes every row of the
                // table.
                return this.database.delete(tableName, selection, selectionArgs);
            }
        } catch (SQLException e) {
            Logger.logException(e);
        }

        return 0;
    }

    @Override
    public String getType(Uri paramUri) {
        switch (this.uriMatcher.match(paramUri)) {
            case 1:
                return null;
            case 2:
                return null;
            default:
                // Unknown URIs fail here, while both registered paths return a null type.
                throw new UnsupportedOperationException(paramUri.toString() + " ");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = this.getTableName(uri);

        try {
            if (!TextUtils.isEmpty(tableName)) {
                long insertId = this.database.insert(tableName, null, contentValues);
                if (insertId != -1L) {
                    // The returned Uri is the text "done" followed by the row id, for example
                    // "done7" for row 7, rather than a URI under the table.
                    return Uri.parse("done" + insertId);
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
        }

        return null;
    }

    @Override
    public boolean onCreate() {
        // The start-metrics calls bracket provider creation; the post-create call is made on both
        // the failure and success paths so the measurement is closed either way.
        AppStartMetrics.onContentProviderCreate(this);
        SentryLogcatAdapter.d("####", "IODBProvider onCreate me.obteno.io.cps" + (IOApp.debugMode ? " me.obteno.io.cps.authorities.iodb" : ""));

        try {
            Context context = this.getContext();
            dbHelper = new DatabaseHelper(context);
            database = this.dbHelper.getWritableDatabase();
            // Unmatched URIs then match as -1, which falls to the default branches of getTableName
            // and getType.
            uriMatcher = new UriMatcher(-1);
            uriMatcher.addURI("me.obteno.io.cps.authorities.iodb", "notice", 1);
            uriMatcher.addURI("me.obteno.io.cps.authorities.iodb", "place", 2);
        } catch (RuntimeException e) {
            Logger.logException(e);
            AppStartMetrics.onContentProviderPostCreate(this);
            return false;
        }

        instance = this;
        AppStartMetrics.onContentProviderPostCreate(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = this.getTableName(uri);
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String where, String[] whereArgs) {
        return 0;
    }
}
