/*
 * Declares the leave data operations. Each takes a HashMap of request parameters and reports its
 * outcome through a callback instead of a return value, with a loaded method and an
 * onDataNotAvailable fallback.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

public interface LeaveDataSource {

    void loadUserLeaveSummary(HashMap map, LoadUserLeaveSummaryCallback cb);

    void loadLeaveUsageList(HashMap map, LoadLeaveUsageListCallback cb);
    interface LoadUserLeaveSummaryCallback{
        void onSummaryLoaded(List leaveSummary);

        void onDataNotAvailable();
    }

    interface LoadLeaveUsageListCallback{
        /**
         * Delivers a list of items together with a total page count and a hasMore flag.
         */
        void onLeaveUsageListLoaded(List DSRs, int totalPage, boolean hasMore);

        void onDataNotAvailable();
    }

}
