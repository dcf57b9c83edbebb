/*
 * Defines a Room database at schema version 1 that holds the SearchHistory entity and exposes its
 * DAO. getInstance builds one shared instance on first use and returns it on later calls.
 */
package me.obteno.data.network.repository.local.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.SearchHistoryDao2;

import me.obteno.data.network.model.search.SearchHistory;

@Database(entities = {SearchHistory.class}, version = 1)
public abstract class ShoplDatabaseV2 extends RoomDatabase {

    public abstract SearchHistoryDao2 getSearchHistoryDao();

    public static ShoplDatabaseV2 instance;
    public static final Object lock = new Object();

    public static ShoplDatabaseV2 getInstance(Context context) {
        // The lock covers both the null check and the build, so concurrent first calls still build
        // only one database.
        synchronized (lock) {
            // Destructive fallback means a version change with no migration drops and recreates
            // the tables, so saved history is lost.
            if (instance == null) {
                // Lazily builds the shared database instance.
                instance = Room.databaseBuilder(
                        context.getApplicationContext(),
                        ShoplDatabaseV2.class,
                        "shoplArcV2.db"
                ).fallbackToDestructiveMigration().build();
            }
            return instance;
        }
    }

}
