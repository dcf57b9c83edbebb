/*
 * Declares the OTW data operations, each taking a HashMap of request parameters and reporting
 * through a callback. The user summary and overall summary share one summary callback, while the
 * trend and the status list each have their own.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.ot.OTW_SUMMARY;

public interface OTDataSource {

    void loadUserOtwSummary(HashMap map, LoadUserOTWSummaryCallback cb);
    void loadOtwStatusTrend(HashMap map, LoadOtwStatusTrendCallback cb);
    /**
     * Reuses the user summary callback, so this load also delivers a single OTW_SUMMARY.
     */
    void loadOtwSummary(HashMap map, LoadUserOTWSummaryCallback cb);
    void loadOtwStatusList(HashMap map, LoadOtwStatusListCallback cb);

    interface LoadUserOTWSummaryCallback {

        void onSummaryLoaded(OTW_SUMMARY otwUserSummary);

        void onDataNotAvailable();
    }

    interface LoadOtwStatusListCallback {

        /**
         * Receives the loaded status list, or onDataNotAvailable when nothing comes back.
         */
        void onStatusListLoaded(List otwLatestStatusList);

        void onDataNotAvailable();

    }

    interface LoadOtwStatusTrendCallback {

        void onTrendLoaded(List otwStatusTrendItems);

        void onDataNotAvailable();

    }
    interface LoadUserOTWListCallback{

    }

}
