package me.obteno.io.sc;

import android.app.job.JobParameters;
import android.app.job.JobService;

import logging.Logger;

/**
 * The periodic stay-check job (id 1000) that PushBaseManager and StaffViewModel schedule with
 * CyteNiaCache's period: each run records one check through CyteNiaReceiver.
 */
public class CyteNiaJobService extends JobService {

    private static final String TAG = "CyteNiaJobService";

    /**
     * The check runs inline, so the job is finished when this returns.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info(TAG, "onStartJob");
        CyteNiaReceiver.check(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
