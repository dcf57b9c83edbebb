/*
 * Loads one page of schedule approval items from the repository and returns them with paging
 * information. ScheduleApprovalsParams carries page, endpoint choice, approval status, an optional
 * sort type and extra entries. Its buildQuery turns these into string query values. executeUseCase
 * sends that query to the filters endpoint when useAltEndpoint is true, or to the done endpoint
 * otherwise. Success yields a ScheduleApprovalsResult, and the repository's onComplete is reported
 * as an error with an empty message.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.ApprovalRepository;

/**
 * Fetches the list of schedule approvals from the {@link ApprovalRepository}.
 */
public class GetScheduleApprovals extends UseCase<GetScheduleApprovals.ScheduleApprovalsParams, GetScheduleApprovals.ScheduleApprovalsResult> {

    private final ApprovalRepository repository;

    @Inject
    public GetScheduleApprovals(@NonNull ApprovalRepository repository) {
        // Throws NullPointerException with this message if no repository is supplied, so later
        // calls can rely on it.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(ScheduleApprovalsParams requestValues) {
        // True calls loadApprovalFilters and false calls loadApprovalsDone; both get the same
        // query and produce the same result type.
        if (ScheduleApprovalsParams.isUseAltEndpoint(requestValues)) {
            repository.loadApprovalFilters(requestValues.buildQuery(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onSuccess(List items, boolean hasMore, int totalCount) {
                    // The raw list from the callback is passed on unchecked as
                    // List<ApprovalLegacy>.
                    ScheduleApprovalsResult result = new ScheduleApprovalsResult(items, hasMore, totalCount);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    // The completion signal is reported as an error whose message is the empty
                    // string.
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            repository.loadApprovalsDone(requestValues.buildQuery(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onSuccess(List items, boolean hasMore, int totalCount) {
                    ScheduleApprovalsResult result = new ScheduleApprovalsResult(items, hasMore, totalCount);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class ScheduleApprovalsParams implements UseCase.RequestValues {

        public final int page;
        public final boolean useAltEndpoint;
        public final int approvalStatus;
        public final String sortType;
        /**
         * Optional; null or empty maps add nothing, and otherwise the entries override built-in
         * keys with the same name.
         */
        public final HashMap extraParams;

        public ScheduleApprovalsParams(
                int page,
                boolean useAltEndpoint,
                int approvalStatus,
                String sortType,
                HashMap extraParams
                 ) {
            this.page = page;
            this.useAltEndpoint = useAltEndpoint;
            this.approvalStatus = approvalStatus;
            this.sortType = sortType;
            this.extraParams = extraParams;
        }

        /**
         * This overload leaves sortType null, so buildQuery never sends SORT_TYPE for requests
         * built through it.
         */
        public ScheduleApprovalsParams(
                int page,
                boolean useAltEndpoint,
                int approvalStatus,
                HashMap extraParams
        ) {
            this.page = page;
            this.useAltEndpoint = useAltEndpoint;
            this.approvalStatus = approvalStatus;
            this.sortType = null;
            this.extraParams = extraParams;
        }

        public HashMap buildQuery() {
            HashMap query = new HashMap();

            // Page and status are sent as decimal strings. For example, page 0 and status 3 give
            // PAGE "0" and APPROVAL_STATUS "3".
            query.put("PAGE", String.valueOf(this.page));
            query.put("APPROVAL_STATUS", String.valueOf(this.approvalStatus));

            // Null and "" are both treated as no sort, and the key is omitted.
            if (!TextUtils.isEmpty(sortType)) {
                query.put("SORT_TYPE", sortType);
            }
            // Merged after the fixed keys, so extra entries win on collision. For example,
            // sortType "ASC" with extraParams {SORT_TYPE: "DESC"} sends "DESC".
            if (this.extraParams != null && !this.extraParams.isEmpty()) {
                query.putAll(this.extraParams);
            }
            return query;
        }

        public static boolean isUseAltEndpoint(ScheduleApprovalsParams request) {
            return request.useAltEndpoint;
        }
    }

    public static final class ScheduleApprovalsResult implements UseCase.ResponseValue {

        public final List<ApprovalLegacy> items;
        public final int totalCount;
        public final boolean hasMore;

        /**
         * The argument order is items, hasMore, totalCount, which matches the calls in
         * executeUseCase but not the field declaration order.
         */
        public ScheduleApprovalsResult(
                List<ApprovalLegacy> items,
                boolean hasMore,
                int totalCount) {

            this.items = items;
            this.hasMore = hasMore;
            this.totalCount = totalCount;
        }

        public List<ApprovalLegacy> getItems() {
            return items;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
