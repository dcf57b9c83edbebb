/*
 * Loads leave approval progress counts from the repository and returns them to the use case
 * callback as a LeaveProgressResult. executeUseCase reads the includeWait flag to choose between
 * the pending and completed count endpoints. It sends both the query that
 * LeaveProgressParams.buildQuery derives from the caller's filters, and that same flag also
 * decides which status list the query carries. A successful load wraps the ProgressCount, whose
 * getters then derive finished and total counts. The repository's onComplete is passed on as an
 * error with an empty message. getUseCaseCallback is read when the repository answers, not when
 * the request is sent.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.common.ProgressCount;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.ApprovalRepository;

/**
 * Fetches the approval progress counts from the {@link ApprovalRepository}.
 */
public class GetLeaveProgressCount extends UseCase<GetLeaveProgressCount.LeaveProgressParams, GetLeaveProgressCount.LeaveProgressResult> {

    private final ApprovalRepository repository;

    @Inject
    public GetLeaveProgressCount(@NonNull ApprovalRepository repository) {
        // Preconditions.checkNotNull throws NullPointerException with this message, so a missing
        // repository fails at construction rather than on the first execute.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(LeaveProgressParams requestValues) {
        // True goes to the pending endpoint and false to the completed one, and buildQuery uses
        // the same flag for APRV_PROGRESS, so the endpoint and the status filter always follow one
        // value.
        if (LeaveProgressParams.isIncludeWait(requestValues)) {
            repository.loadPendingProgressCount(requestValues.buildQuery(), new ApprovalDataSource.LoadProgressCountCallback() {
                @Override
                public void onSuccess(ProgressCount value) {
                    LeaveProgressResult result = new LeaveProgressResult(value);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    // The repository's completion signal is reported to the caller as an error
                    // whose message is the empty string.
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            repository.loadCompletedProgressCount(requestValues.buildQuery(), new ApprovalDataSource.LoadProgressCountCallback() {
                @Override
                public void onSuccess(ProgressCount value) {
                    LeaveProgressResult result = new LeaveProgressResult(value);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class LeaveProgressParams implements UseCase.RequestValues {

        public final boolean includeWait;
        /**
         * Raw map that may be null; buildQuery copies its entries into a new map and leaves this
         * one unchanged.
         */
        public final HashMap filters;

        public LeaveProgressParams(boolean includeWait, HashMap filters) {
            this.includeWait = includeWait;
            this.filters = filters;
        }

        public HashMap buildQuery() {
            HashMap query = new HashMap();

            if (filters != null) {
                query.putAll(filters);
            }

            // Replace an existing progress filter with the statuses that apply to this mode
            if (includeWait) {
                // The status list is rewritten only when the caller already supplied
                // APRV_PROGRESS. For example, {APRV_PROGRESS: "WAIT"} with includeWait false
                // becomes "FINAL_APRV,REJECT,CANCEL", while filters without that key are sent with
                // no status filter at all.
                if (query.containsKey("APRV_PROGRESS")) {
                    query.remove("APRV_PROGRESS");
                    query.put("APRV_PROGRESS", "WAIT,FINAL_APRV,REJECT,CANCEL");
                }
            } else {
                if (query.containsKey("APRV_PROGRESS")) {
                    query.remove("APRV_PROGRESS");
                    query.put("APRV_PROGRESS", "FINAL_APRV,REJECT,CANCEL");
                }
            }
            return query;
        }

        public static boolean isIncludeWait(LeaveProgressParams request) {
            return request.includeWait;
        }
    }

    public static final class LeaveProgressResult implements UseCase.ResponseValue {

        /**
         * Every count getter dereferences this, so a null count makes any of them throw
         * NullPointerException.
         */
        public final ProgressCount progressCount;

        public LeaveProgressResult(ProgressCount count) {
            this.progressCount = count;
        }

        /**
         * Wait plus finished. For example, wait 2, reject 1, finalAprv 5 and cancel 1 give
         * finished 7 and total 9.
         */
        public int getTotalCount() {
            return getFinishedCount() + getWaitCount();
        }

        public int getWaitCount() {
            return progressCount.getWait();
        }

        public int getFinishedCount() {
            return getRejectCount() + getFinalAprvCount() + getCancelCount();
        }

        public int getRejectCount() {
            return progressCount.getReject();
        }

        public int getFinalAprvCount() {
            return progressCount.getFinalAprv();
        }

        public int getCancelCount() {
            return progressCount.getCancel();
        }

        /**
         * The two cancel splits are read straight from ProgressCount and are not added into
         * getFinishedCount or getTotalCount, which count cancels only through getCancelCount.
         */
        public int getCanceledByApplicantCount() {
            return progressCount.getCanceledByApplicant();
        }

        public int getCanceledByLeaderCount() {
            return progressCount.getCanceledByLeader();
        }
    }
}
