package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands the schedule requests to the remote source.
 */
@Singleton
public class ScheduleRepository implements ScheduleDataSource {

    private static ScheduleRepository INSTANCE = null;

    /**
     * The only collaborator. Results reach callers through their callbacks, not through this
     * class.
     */
    private final  ScheduleDataSource remoteDataSource;

    @Inject
    public ScheduleRepository(@Remote ScheduleDataSource remoteDataSource) {
        // Rejects a null source with NullPointerException at construction, so the fetch methods
        // can forward without checks.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    /**
     * The user fetch and the group fetch differ only in which remote method receives the map.
     */
    @Override
    public void fetchUserSchedule(HashMap<String, String> queryMap, ScheduleCallback callback) {
        remoteDataSource.fetchUserSchedule(queryMap, callback);
    }

    @Override
    public void fetchGroupSchedule(HashMap<String, String> queryMap, ScheduleCallback callback) {
        remoteDataSource.fetchGroupSchedule(queryMap, callback);
    }

}
