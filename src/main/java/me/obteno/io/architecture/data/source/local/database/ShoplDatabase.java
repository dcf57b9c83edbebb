/*
 * Declares the app's Room database over four entity classes at schema version 13 and hands out one
 * shared instance, whose accessors give the workplace, C2E and search-history DAOs.
 */
package me.obteno.io.architecture.data.source.local.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import me.obteno.io.architecture.data.source.local.dao.C2EDao;
import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;
import me.obteno.io.architecture.data.source.local.dao.WorkplaceDao;

@Database(entities = {me.obteno.io.architecture.data.UserDao.class,
        me.obteno.io.architecture.data.WorkplaceDao.class,
        me.obteno.io.architecture.data.C2E.class,
        me.obteno.io.architecture.data.search.SearchHistory.class}, version = 13)
public abstract class ShoplDatabase extends RoomDatabase {

    private static ShoplDatabase INSTANCE;

    private static final Object sLock = new Object();

    // Builds the database once under sLock and returns that same object afterwards, ignoring any
    // later context. The application context is used so the singleton does not keep a
    // shorter-lived context alive. With destructive fallback and no migrations added, a version
    // change recreates the tables and loses the stored rows.
    public static ShoplDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ShoplDatabase.class, "shoplArc.db")
                        .fallbackToDestructiveMigration()
                        .build();
            }

            return INSTANCE;
        }
    }

    public abstract WorkplaceDao workplaceDao();
    public abstract C2EDao c2EDao();
    public abstract SearchHistoryDao searchHistoryDao();

}
