/*
 * Provides C2E records from the local DAO to callers that receive it by injection, with @Singleton
 * asking for one instance per scope. The paged loads read the PAGE entry of the map and fetch up
 * to 20 rows at offset 20 times page on the disk-IO executor. They answer through onSuccess or
 * onError from that executor's thread. Save and clear queue their DAO calls on the same executor
 * and return without waiting.
 */
package me.obteno.io.architecture.data.source.local;

import security.AppExecutors;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.local.dao.C2EDao;

import okhttp3.RequestBody;

/**
 * Concrete implementation of a data source as a db.
 */
@Singleton
public class DaggerC2ELocalDataSource implements DaggerC2EDataSource {

    private AppExecutors mAppExecutors;

    private C2EDao mC2EDao;

    public DaggerC2ELocalDataSource(@NonNull AppExecutors appExecutors,
                                    @NonNull C2EDao c2EDao) {
        mAppExecutors = appExecutors;
        mC2EDao = c2EDao;
    }

    /**
     * Static accessor that the anonymous Runnables use to reach this instance's DAO.
     */
    public static C2EDao getDao(DaggerC2ELocalDataSource dataSource) {
        return dataSource.mC2EDao;
    }

    @Override
    public void sendC2ERequest(HashMap params, SimpleCallback callback) {

    }

    @Override
    public void uploadAnswers(RequestBody toastUtils, List answers, UploadAnswersCallback callback) {

    }

    @Override
    public void loadC2EDetail(HashMap params, LoadC2EDetailCallback callback) {

    }

    @Override
    public void loadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback) {

    }

    @Override
    public void reloadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback) {

    }

    @Override
    public void submitAnswers(HashMap params, UploadAnswersCallback callback) {

    }

    @Override
    public void reloadC2Es(HashMap params, LoadC2EsCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // PAGE must hold a decimal String. For example, page 3 gives offset 60 and rows 60
                // to 79.
                int page = Integer.parseInt((String) params.get("PAGE"));
                List<C2E> alC2E;
                boolean isEnd;

                // Passes true as the DAO's last argument where loadC2Es passes false; otherwise
                // the two methods behave the same.
                alC2E = getDao(DaggerC2ELocalDataSource.this).getC2Es(20*page,20, true);
                // An empty result is reported through onError, so the callback alone does not tell
                // an exhausted list from a failure.
                if (alC2E.isEmpty()) {
                    callback.onError();
                } else {
                    // Exactly 20 rows means more may follow; fewer means this was the last page.
                    if (alC2E.size() == 20)
                        isEnd = false;
                    else
                        isEnd = true;
                    callback.onSuccess(alC2E, isEnd, alC2E.size());
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }

    @Override
    public void loadC2Es(HashMap params, LoadC2EsCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                int page = Integer.parseInt((String) params.get("PAGE"));
                List<C2E> alC2E;
                boolean isEnd;

                alC2E = getDao(DaggerC2ELocalDataSource.this).getC2Es(20*page,20, false);
                if (alC2E.isEmpty()) {
                    callback.onError();
                } else {
                    if (alC2E.size() == 20)
                        isEnd = false;
                    else
                        isEnd = true;
                    callback.onSuccess(alC2E, isEnd, alC2E.size());
                }
            }
        };

        mAppExecutors.getDiskIO().execute(task);
    }

    @Override
    public void saveC2E(@NonNull C2E c2E) {
        // Fails on the caller's thread before any task is queued.
        Preconditions.checkNotNull(c2E);
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                getDao(DaggerC2ELocalDataSource.this).insertC2E(c2E);
            }
        };

        mAppExecutors.getDiskIO().execute(saveRunnable);
    }

    @Override
    public void clearC2Es() {
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                getDao(DaggerC2ELocalDataSource.this).deleteAllC2Es();
            }
        };

        mAppExecutors.getDiskIO().execute(deleteRunnable);
    }

    @Override
    public void refreshC2EDetail(HashMap params, LoadC2EDetailCallback callback) {

    }
}
