package me.obteno.io.push;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.RequiresApi;

import logging.Logger;

@RequiresApi
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    /**
     * Returning false reports that the work is already finished and no reschedule is needed.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
