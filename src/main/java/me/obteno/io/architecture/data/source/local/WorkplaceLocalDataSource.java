/*
 * Stores and pages workplace records through the local WorkplaceDao by queuing each DAO call as a
 * task on the disk-IO executor. loadWorkplaces reads the PAGE entry of the map and asks for 20
 * rows at offset 20 times page. It reports either onEmpty or the rows with an end flag, from the
 * executor's thread. getInstance hands out one shared object, and the tasks reach the DAO through
 * the static getDao.
 */
package me.obteno.io.architecture.data.source.local;

import security.AppExecutors;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.source.WorkplaceDataSource;
import me.obteno.io.architecture.data.source.local.dao.WorkplaceDao;

/**
 * Concrete implementation of a data source as a db.
 */
public class WorkplaceLocalDataSource implements WorkplaceDataSource {

    /**
     * Volatile so that the unlocked read in getInstance sees the finished object.
     */
    private static volatile WorkplaceLocalDataSource INSTANCE;

    private AppExecutors appExecutors;

    private WorkplaceDao workplaceDao;

    public WorkplaceLocalDataSource(@NonNull AppExecutors appExecutors,
                                    @NonNull WorkplaceDao workplaceDao) {
        this.appExecutors = appExecutors;
        this.workplaceDao = workplaceDao;
    }

    public static WorkplaceDao getDao(WorkplaceLocalDataSource dataSource) {
        return dataSource.workplaceDao;
    }

    /**
     * Double-checked locking builds a single instance, and the arguments of calls after the first
     * are ignored.
     */
    public static WorkplaceLocalDataSource getInstance(@NonNull AppExecutors appExecutors,
                                                       @NonNull WorkplaceDao workplaceDao) {
        if (INSTANCE == null) {
            synchronized (WorkplaceLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WorkplaceLocalDataSource(appExecutors, workplaceDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void deleteAllWorkplaces() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                getDao(WorkplaceLocalDataSource.this).deleteAllWorkplaces();
            }
        };

        appExecutors.getDiskIO().execute(task);
    }

    @Override
    public void saveWorkplace(@NonNull me.obteno.io.architecture.data.WorkplaceDao workplace) {
        // Rejects null on the caller's thread before anything is queued.
        Preconditions.checkNotNull(workplace);
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                getDao(WorkplaceLocalDataSource.this).insertWorkplace(workplace);
            }
        };

        appExecutors.getDiskIO().execute(saveRunnable);
    }

    @Override
    public void loadWorkplaces(HashMap parameters, LoadWorkplacesCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // PAGE must be a decimal String; for example, page 1 reads rows 20 to 39.
                int page = Integer.parseInt((String) parameters.get("PAGE"));
                List workplaces = getDao(WorkplaceLocalDataSource.this)
                        .getWorkplaces(20*page,20);
                if (workplaces.isEmpty()) {
                    callback.onEmpty();
                } else {
                    // The flag is true when fewer than 20 rows came back. A full page of 20
                    // reports false even when no rows remain after it.
                    callback.onWorkplacesLoaded(workplaces, workplaces.size() != 20);
                }
            }
        };

        appExecutors.getDiskIO().execute(task);
    }
}
