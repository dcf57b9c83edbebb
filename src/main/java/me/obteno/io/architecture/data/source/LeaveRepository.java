/*
 * Implements the leave operations by passing each call, with its parameter map and callback
 * unchanged, to the source injected under the Remote qualifier. One instance is shared as a
 * singleton.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LeaveRepository implements LeaveDataSource {

    private final  LeaveDataSource remoteDataSource;

    @Inject
    public LeaveRepository(@Remote LeaveDataSource remoteDataSource) {
        // Fails at construction with NullPointerException when the remote source is null, so the
        // forwarding methods need no null checks.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void loadUserLeaveSummary(HashMap map, LoadUserLeaveSummaryCallback cb) {
        remoteDataSource.loadUserLeaveSummary(map, cb);
    }

    @Override
    public void loadLeaveUsageList(HashMap map, LoadLeaveUsageListCallback cb) {

        remoteDataSource.loadLeaveUsageList(map, cb);
    }

}
