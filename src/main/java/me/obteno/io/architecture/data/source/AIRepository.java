/*
 * Singleton facade that forwards vision similarity requests unchanged to an AIDataSource.
 * getInstance creates an instance on its first call and returns the stored one afterwards. The
 * constructor also records itself in the static field, so getInstance returns the most recently
 * constructed repository.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Singleton;

/**
 * Repository that forwards AI requests to the remote data source.
 */
@Singleton
public class AIRepository implements AIDataSource {

    private final AIDataSource remoteDataSource;
    private static AIRepository INSTANCE = null;

    public AIRepository(AIDataSource remoteDataSource) {
        // A null remote source throws NullPointerException before the instance is recorded.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        INSTANCE = this;
    }

    public static AIRepository getInstance(AIDataSource remoteDataSource) {
        // Once INSTANCE is set, the argument is ignored, so later calls keep the first remote
        // source.
        if (INSTANCE == null) {
            INSTANCE = new AIRepository(remoteDataSource);
        }

        return INSTANCE;
    }

    @Override
    public void loadVisionSimilarity(List requestNetBodyRestClients, LoadVisionSimilarityCallback callback) {
        remoteDataSource.loadVisionSimilarity(requestNetBodyRestClients, callback);
    }
}
