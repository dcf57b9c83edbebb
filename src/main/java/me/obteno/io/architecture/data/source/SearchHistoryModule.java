/*
 * Hilt module in the singleton component that assembles the local search history source. The
 * Application opens ShoplDatabase, the database yields its SearchHistoryDao, and the DAO plus a
 * new AppExecutors are passed into SearchHistoryLocalDataSource, which is bound under the Local
 * qualifier.
 */
package me.obteno.io.architecture.data.source;

import security.AppExecutors;

import android.app.Application;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.local.SearchHistoryLocalDataSource;
import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class SearchHistoryModule {

    @Provides
    public ShoplDatabase provideDatabase(Application mApplication) {
        // Obtains the database through its static getInstance instead of constructing one here.
        return ShoplDatabase.getInstance(mApplication);
    }

    @Local
    @Provides
    public SearchHistoryDataSource provideLocalDataSource(SearchHistoryDao searchHistoryDao, AppExecutors mAppExecutor) {
        // The constructor takes the executors first and the DAO second, the reverse of this
        // method's parameter order.
        return new SearchHistoryLocalDataSource(mAppExecutor, searchHistoryDao);
    }

    @Provides
    public SearchHistoryDao provideSearchHistoryDao(ShoplDatabase db) {
        return db.searchHistoryDao();
    }

    @Provides
    public AppExecutors provideAppExecutors() {
        // Unscoped, so each request receives a new AppExecutors.
        return new AppExecutors();
    }
}
