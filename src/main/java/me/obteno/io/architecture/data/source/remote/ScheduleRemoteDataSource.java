/*
 * Fetches staff or group schedules and hands the period data to a ScheduleCallback. Both public
 * methods build a request from IORestClient.getApi() and share one private load method that
 * subscribes and checks the result. Results are observed on the Android main thread, so callbacks
 * may touch views.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.ScheduleDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.Schedule2List;

/**
 * Concrete implementation of a remote data source.
 */
@Singleton
public class ScheduleRemoteDataSource implements ScheduleDataSource {

    /**
     * The INSTANCE field is never assigned here.
     */
    private static ScheduleRemoteDataSource INSTANCE;

    public ScheduleRemoteDataSource() {

    }

    /**
     * Passes queryMap to the staff endpoint; all result handling is in load.
     */
    @Override
    public void fetchUserSchedule(HashMap<String, String> queryMap, ScheduleCallback callback) {
        load(IORestClient.getApi().rxSchedule3Staff(queryMap), callback);
    }

    @Override
    public void fetchGroupSchedule(HashMap<String, String> queryMap, ScheduleCallback callback) {
        load(IORestClient.getApi().rxSchedule3Group(queryMap), callback);
    }

    /**
     * Success needs both isSuccess and a non-null body, so a body-less success is reported through
     * onError instead.
     */
    private void load(Flowable<Schedule2List> request, ScheduleCallback callback) {
        // The answer holds the period's rows, the day counts and the template summary.
        request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result) && result.body != null) {
                        callback.onSuccess(result.body.dateList, result.body.list, result.body.summaries);
                    } else {
                        // A failed response reports the header MSG, falling back to an empty
                        // string when there is no header. A thrown error reports its toString
                        // text.
                        callback.onError(result.header == null ? "" : result.header.MSG);
                    }
                }, error -> callback.onError(error.toString()));
    }


}//ScheduleRemoteDataSource
