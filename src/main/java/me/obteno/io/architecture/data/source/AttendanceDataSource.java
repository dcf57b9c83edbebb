package me.obteno.io.architecture.data.source;

import java.util.List;

import me.obteno.io.net.data.RestGroupAttendanceListRequest;

/**
 * Contract for loading attendance users. A RestGroupAttendanceListRequest goes in; the callback
 * receives a raw list of items, an isPull flag and a cursor string, and has an onComplete method
 * with no error argument.
 */
public interface AttendanceDataSource {

    void loadAttendanceUsers(RestGroupAttendanceListRequest restGroupAttendanceListRequest, LoadAttendanceUsersCallback callback);

    interface LoadAttendanceUsersCallback {

        void onSuccess(List items, boolean isPull, String cursor);

        void onComplete();
    }

    interface LoadAttendanceCallback {

    }
}
