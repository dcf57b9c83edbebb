/*
 * Passes each of the seven TAMDataSource calls to the injected remote source with the same params
 * and callback. It adds no caching, mapping or threading of its own.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TAMRepository implements TAMDataSource {


    /**
     * Fixed at construction and non-null afterwards; every result a caller sees comes from this
     * source invoking the callback.
     */
    private final TAMDataSource remoteDataSource;

    @Inject
    public TAMRepository(TAMDataSource remoteDataSource) {
        // Guava's checkNotNull throws NullPointerException on a null source, so the failure
        // happens at construction rather than at a later load.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void loadTargetRank(HashMap params, LoadTargetRankCallback callback) {
        remoteDataSource.loadTargetRank(params, callback);
    }


    @Override
    public void loadTargetRankList(HashMap params, LoadTargetRankCallback callback) {
        remoteDataSource.loadTargetRankList(params, callback);
    }

    @Override
    public void loadTargets(HashMap params, LoadTargetsCallback callback) {
        remoteDataSource.loadTargets(params, callback);
    }

    @Override
    public void loadTargetRankSummary(HashMap params, LoadTargetRankCallback callback) {
        remoteDataSource.loadTargetRankSummary(params, callback);
    }

    @Override
    public void loadTarget(HashMap params, LoadTargetCallback callback) {
        remoteDataSource.loadTarget(params, callback);
    }

    @Override
    public void loadSegments(HashMap params, LoadSegmentsCallback callback) {
        remoteDataSource.loadSegments(params, callback);
    }

    @Override
    public void loadLeaderTarget(HashMap params, LoadLeaderTargetCallback callback) {
        remoteDataSource.loadLeaderTarget(params, callback);
    }
}
