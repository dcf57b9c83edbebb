package me.obteno.io.architecture.data.source;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import me.obteno.io.architecture.data.source.remote.AIRemoteDataSource;

/**
 * This is used by Dagger to inject the required arguments into the {@link AIRepository}.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class AIRepositoryModule {

    /**
     * Supplies the remote implementation, creating a new one on each call.
     */
    public AIDataSource provideAIDataSource() {
        return new AIRemoteDataSource();
    }
}
