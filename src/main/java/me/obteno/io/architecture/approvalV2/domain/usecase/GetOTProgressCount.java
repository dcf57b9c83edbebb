/*
 * Loads overtime approval progress counts from the repository and returns them as an
 * OTProgressCountResult. The includeWait flag in OTProgressCountParams chooses the sent endpoint
 * when true and the waiting endpoint when false. The same flag also decides which APRV_PROGRESS
 * status list buildQuery writes into a copy of the caller's filters. On success the ProgressCount
 * is wrapped so callers can read per-status, finished and total counts. The repository's
 * onComplete is forwarded as an error with an empty message.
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
public class GetOTProgressCount extends UseCase<GetOTProgressCount.OTProgressCountParams, GetOTProgressCount.OTProgressCountResult> {

    private final ApprovalRepository repository;

    @Inject
    public GetOTProgressCount(@NonNull ApprovalRepository repository) {
        // Fails fast with NullPointerException when no repository is supplied.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(OTProgressCountParams requestValues) {
        // True calls loadSentProgressCount and false calls loadWaitingProgressCount; the query for
        // each request is built from the same flag.
        if (OTProgressCountParams.isIncludeWait(requestValues)) {
            repository.loadSentProgressCount(requestValues.buildQuery(), new ApprovalDataSource.LoadProgressCountCallback() {
                @Override
                public void onSuccess(ProgressCount value) {
                    OTProgressCountResult result = new OTProgressCountResult(value);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    // The completion signal is reported to the caller as an error with an empty
                    // message.
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            repository.loadWaitingProgressCount(requestValues.buildQuery(), new ApprovalDataSource.LoadProgressCountCallback() {
                @Override
                public void onSuccess(ProgressCount value) {
                    OTProgressCountResult result = new OTProgressCountResult(value);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class OTProgressCountParams implements UseCase.RequestValues {

        public final boolean includeWait;
        /**
         * May be null; its entries are copied into a fresh query map, so the caller's map is not
         * modified by buildQuery.
         */
        public final HashMap filters;

        public OTProgressCountParams(boolean includeWait, HashMap filters) {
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
                // The rewrite happens only if APRV_PROGRESS was already given. For example,
                // {APRV_PROGRESS: "X", K: "1"} with includeWait true becomes {APRV_PROGRESS:
                // "WAIT,FINAL_APRV,REJECT,CANCEL", K: "1"}, and all other keys pass through
                // unchanged.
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

        public static boolean isIncludeWait(OTProgressCountParams request) {
            return request.includeWait;
        }
    }

    public static final class OTProgressCountResult implements UseCase.ResponseValue {

        /**
         * Must be non-null for any getter to work, because each one dereferences it.
         */
        public final ProgressCount progressCount;

        public OTProgressCountResult(ProgressCount count) {
            this.progressCount = count;
        }

        /**
         * Finished plus wait. For example, wait 4, reject 0, finalAprv 3 and cancel 2 give
         * finished 5 and total 9.
         */
        public int getTotalCount() {
            return getFinishedCount() + getWaitCount();
        }

        public int getWaitCount() {
            return progressCount.getWait();
        }

        /**
         * Finished means the sum of reject, final-approval and cancel counts, so wait is the only
         * status left out.
         */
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
    }
}
