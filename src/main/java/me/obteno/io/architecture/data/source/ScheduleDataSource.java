package me.obteno.io.architecture.data.source;

/**
 * Declares no operations; its nested callbacks are empty too.
 */
public interface ScheduleDataSource {

    interface RequestCallback {


    }

    interface ScheduleCallback {


    }

}
