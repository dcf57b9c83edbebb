package me.obteno.io.architecture.data.source;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.TodoRemoteDataSource;

@dagger.Module
@InstallIn({SingletonComponent.class})
public class TodoRepositoryModule {

    // Builds a fresh remote data source on each call; nothing here caches the result.
    @dagger.Provides
    public TodoDataSource provideTodoDataSource() {
        return new TodoRemoteDataSource();
    }

}
