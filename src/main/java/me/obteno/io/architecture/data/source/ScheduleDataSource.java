/*
 * Both schedule fetches take a string-to-string query map and answer through the same
 * ScheduleCallback.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.net.data.WorkerData;

/**
 * The schedule source: a user's or a group's schedule rows for a period.
 */
public interface ScheduleDataSource {

    interface RequestCallback {


    }

    interface ScheduleCallback {

        /**
         * A failure delivers only a message string.
         */
        void onError(String str);

        /**
         * A success delivers three lists at once: the workers, the schedule rows, and a second
         * list of rows of the same row type.
         */
        void onSuccess(List<WorkerData> workers, List<ScheduleRowData> scheduleRows, List<ScheduleRowData> extraRows);
    }

    void fetchUserSchedule(HashMap<String, String> queryMap, ScheduleCallback callback);

    void fetchGroupSchedule(HashMap<String, String> queryMap, ScheduleCallback callback);

}
