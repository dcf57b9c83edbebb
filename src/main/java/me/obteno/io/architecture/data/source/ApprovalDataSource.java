/*
 * Contract for approval features: loading approval lists and progress counts, and submitting,
 * approving, rejecting or cancelling requests. Every call takes a raw HashMap of request pairs and
 * reports through a callback. List loads answer with LoadCallback and count loads with
 * LoadProgressCountCallback. Approve uses RequestCallback, while submit, reject and cancel use
 * CommonDataSource.RequestDataCallback.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.common.ProgressCount;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.ApprovalUserLegacy;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public interface ApprovalDataSource {

    void loadApprovalsSent(HashMap requestPairs, ApprovalDataSource.LoadCallback callback);

    void loadApprovalsReceived(HashMap requestPairs, ApprovalDataSource.LoadCallback callback);

    void loadApprovalsDone(HashMap requestPairs, LoadCallback callback);

    void loadSentProgressCount(HashMap requestPairs, ApprovalDataSource.LoadProgressCountCallback callback);

    void loadApprovalInbox(HashMap requestPairs, ApprovalDataSource.LoadCallback callback);

    void loadApprovalDrafts(HashMap requestPairs, ApprovalDataSource.LoadCallback callback);

    void loadApprovalRequests(HashMap requestPairs, LoadCallback callback);

    void loadPendingProgressCount(HashMap requestPairs, LoadProgressCountCallback callback);

    void submitApproval(HashMap requestPairs, CommonDataSource.RequestDataCallback callback);

    void loadApprovalFilters(HashMap requestPairs, ApprovalDataSource.LoadCallback callback);

    void loadCompletedProgressCount(HashMap requestPairs, ApprovalDataSource.LoadProgressCountCallback callback);

    /**
     * Unlike reject and cancel, approve uses this interface's own RequestCallback, which has a
     * success without data and an error message.
     */
    void approveRequest(HashMap requestPairs, ApprovalDataSource.RequestCallback callback);

    void rejectRequest(HashMap requestPairs, CommonDataSource.RequestDataCallback callback);

    void cancelRequest(HashMap requestPairs, CommonDataSource.RequestDataCallback callback);

    void loadWaitingProgressCount(HashMap requestPairs, ApprovalDataSource.LoadProgressCountCallback callback);

    /**
     * Neither LoadCallback nor LoadProgressCountCallback has an error method, so onComplete is
     * their only signal besides success.
     */
    interface LoadCallback {

        /**
         * items is a raw List, so its element type is set only by the implementing source; isPull
         * and requestCode come back with it.
         */
        void onSuccess(List items, boolean isPull, int requestCode);

        void onComplete();
    }

    interface LoadInfoCallback {

        /**
         * Delivers the user, workplace and both approval records together in one call.
         */
        void onSuccess(UserLegacy user, WorkplaceLegacy workplace, ApprovalLegacy approvalLegacy, ApprovalUserLegacy approvalUserLegacy);

        void onComplete();
    }

    interface LoadProgressCountCallback {

        void onSuccess(ProgressCount progressCount);

        void onComplete();
    }

    interface RequestCallback {

        void onSuccess();

        void onError(String message);
    }


}
