package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import me.obteno.io.shared.util.IODBHelper;

/**
 * The local database behind IODBProvider: its "notice" and "place" tables, with the column names
 * IODBHelper keeps.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "iodb.db";
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS notice (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + IODBHelper.KEY_TODO_ID + " TEXT, " + IODBHelper.KEY_TODO_TYPE + " TEXT, "
                + IODBHelper.KEY_USER_ID + " TEXT, " + IODBHelper.KEY_TYPE + " TEXT, "
                + IODBHelper.KEY_TITLE + " TEXT, " + IODBHelper.KEY_MSG + " TEXT, "
                + IODBHelper.KEY_CASE + " TEXT, " + IODBHelper.KEY_URL + " TEXT, "
                + IODBHelper.KEY_DATE + " TEXT, " + IODBHelper.KEY_IS_READ + " INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS place (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + IODBHelper.KEY_WORKPLACE_ID + " TEXT, " + IODBHelper.KEY_WORKPLACE_NAME + " TEXT, "
                + IODBHelper.KEY_WORKPLACE_ADDR + " TEXT, " + IODBHelper.KEY_WORKPLACE_LAT + " REAL, "
                + IODBHelper.KEY_WORKPLACE_LNG + " REAL, " + IODBHelper.KEY_WORKPLACE_RADIUS + " INTEGER, "
                + IODBHelper.KEY_IS_USE_GPS + " TEXT, " + IODBHelper.KEY_IS_USER_WORKPLACE + " TEXT, "
                + IODBHelper.KEY_UPDATE_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notice");
        db.execSQL("DROP TABLE IF EXISTS place");
        onCreate(db);
    }
}
