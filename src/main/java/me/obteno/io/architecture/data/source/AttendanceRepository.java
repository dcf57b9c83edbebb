/*
 * Singleton pass-through for AttendanceDataSource. Its single load call forwards the request
 * object and callback unchanged to the injected remote source, which produces the list, flag and
 * cursor.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.obteno.io.net.data.RestGroupAttendanceListRequest;

/**
 * Repository that forwards attendance requests to the remote data source.
 */
@Singleton
public class AttendanceRepository implements AttendanceDataSource {

    private final AttendanceDataSource remoteDataSource;

    @Inject
    public AttendanceRepository(AttendanceDataSource remoteDataSource) {
        // A null source throws NullPointerException at construction, before any load can be
        // forwarded.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    @Override
    public void loadAttendanceUsers(RestGroupAttendanceListRequest restGroupAttendanceListRequest, LoadAttendanceUsersCallback callback) {
        remoteDataSource.loadAttendanceUsers(restGroupAttendanceListRequest, callback);
    }
}
