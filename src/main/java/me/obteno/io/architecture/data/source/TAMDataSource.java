/*
 * Declares loading of target, rank, segment and leader data from raw HashMap parameters, with
 * every result delivered through a callback rather than a return value. Each callback interface
 * offers only onLoaded or onEmpty, and none has an error method.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.TargetData;

public interface TAMDataSource {

    interface LoadTargetRankCallback {
        /**
         * total is passed as a String here, not a number.
         */
        void onLoaded(List targets, boolean more, String total);

        void onEmpty();
    }

    interface LoadTargetsCallback {
        void onLoaded(List targets, boolean more, String total);

        void onEmpty();
    }

    /**
     * Single-item variants deliver one TargetData together with a raw list.
     */
    interface LoadTargetCallback {
        void onLoaded(TargetData data, List staffs);

        void onEmpty();
    }

    interface LoadSegmentsCallback {
        void onLoaded(List targets, boolean more, String total);

        void onEmpty();
    }

    interface LoadLeaderTargetCallback {
        void onLoaded(TargetData data, List staffs);

        void onEmpty();
    }

    /**
     * loadTargetRank, loadTargetRankList and loadTargetRankSummary all report through
     * LoadTargetRankCallback, so one callback implementation can serve all three.
     */
    void loadTargetRank(HashMap params, LoadTargetRankCallback callback);

    void loadTargetRankList(HashMap params, LoadTargetRankCallback callback);

    void loadTargets(HashMap params, LoadTargetsCallback callback);

    void loadTargetRankSummary(HashMap params, LoadTargetRankCallback callback);

    void loadTarget(HashMap params, LoadTargetCallback callback);

    void loadSegments(HashMap params, LoadSegmentsCallback callback);

    void loadLeaderTarget(HashMap params, LoadLeaderTargetCallback callback);
}
