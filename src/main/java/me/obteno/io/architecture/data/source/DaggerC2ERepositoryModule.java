/*
 * Tells the singleton component how to build the C2E storage parts. The DAO comes from the app
 * database, the local data source wraps that DAO together with the app executors, and the remote
 * source needs no arguments. Both sources have the same type, so @Local and @Remote tell them
 * apart when the repository is injected.
 */
package me.obteno.io.architecture.data.source;

import security.AppExecutors;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.local.DaggerC2ELocalDataSource;
import me.obteno.io.architecture.data.source.local.dao.C2EDao;
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;
import me.obteno.io.architecture.data.source.remote.DaggerC2ERemoteDataSource;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class DaggerC2ERepositoryModule {

    /**
     * This method has no scope, so every request for a C2EDao asks the database again.
     */
    @Provides
    public C2EDao provideDao(ShoplDatabase database){
        return database.c2EDao();
    }

    @Local
    @Provides
    @Singleton
    public DaggerC2EDataSource provideLocalDataSource(C2EDao dao, AppExecutors appExecutors) {
        // The constructor takes the executors first and the DAO second, the reverse of this
        // method's parameter order.
        return new DaggerC2ELocalDataSource(appExecutors, dao);
    }

    @Remote
    @Provides
    @Singleton
    public DaggerC2EDataSource provideRemoteDataSource() {
        return new DaggerC2ERemoteDataSource();
    }

}
