/*
 * Loads one page of approval requests from ApprovalRepository and returns the items with a
 * more-pages flag and a count. The fromCache flag selects the repository call: true goes to
 * loadApprovalsSent and false to loadApprovalDrafts. Both calls receive the same parameter map,
 * built from the page number and any extra parameters. Both callbacks build the same
 * LeaveApprovalsResult, and onComplete is reported as an error with an empty message.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.ApprovalRepository;
import me.obteno.io.net.data.ApprovalLegacy;

public class GetLeaveApprovals extends UseCase<GetLeaveApprovals.LeaveApprovalsParams, GetLeaveApprovals.LeaveApprovalsResult> {

    private final ApprovalRepository repository;

    @Override
    public void executeUseCase(GetLeaveApprovals.LeaveApprovalsParams requestValues) {

        if (GetLeaveApprovals.LeaveApprovalsParams.isFromCache(requestValues)) {
            repository.loadApprovalsSent( requestValues.toParamMap(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onComplete() {
                    // onComplete is mapped to an error with an empty message. Only
                    // onSuccess counts as success.
                    getUseCaseCallback().onError("");
                }

                // The raw List from the repository is stored as a List of ApprovalLegacy without
                // checking its elements, and the total argument becomes the result's pageCount.
                @Override
                public void onSuccess(List requests, boolean hasNext, int total) {
                    GetLeaveApprovals.LeaveApprovalsResult usecaseResult = new GetLeaveApprovals.LeaveApprovalsResult(
                            requests,
                            hasNext,
                            total
                    );
                    getUseCaseCallback().onSuccess(usecaseResult);
                }
            });

        } else {
            // Same callback handling as the branch above, with loadApprovalDrafts as the only
            // difference.
            repository.loadApprovalDrafts(requestValues.toParamMap(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onComplete() {
                    // As in the other branch, onComplete carries no data and is reported as an
                    // error with an empty message.
                    getUseCaseCallback().onError("");
                }

                @Override
                public void onSuccess(List requests, boolean hasNext, int total) {
                    GetLeaveApprovals.LeaveApprovalsResult usecaseResult = new GetLeaveApprovals.LeaveApprovalsResult(
                            requests,
                            hasNext,
                            total
                    );
                    getUseCaseCallback().onSuccess(usecaseResult);
                }
            });

        }

    }

    @Inject
    public GetLeaveApprovals(@NonNull ApprovalRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    public static final class LeaveApprovalsParams implements UseCase.RequestValues {

        public final int page;
        public final boolean fromCache;
        public final HashMap extraParams;

        public LeaveApprovalsParams(int page, boolean fromCache, HashMap extraParams) {
            this.page = page;
            this.fromCache = fromCache;
            this.extraParams = extraParams;
        }

        /**
         * Static accessor for fromCache, which executeUseCase uses to pick the repository call.
         */
        public static boolean isFromCache(GetLeaveApprovals.LeaveApprovalsParams params) {
            return params.fromCache;
        }

        /**
         * PAGE is written first and extraParams copied over it, so an extra PAGE entry replaces
         * the page number; for example page 2 with {STATUS=A} gives {PAGE=2, STATUS=A}, with the
         * page sent as text, and a null extraParams adds nothing.
         */
        public HashMap toParamMap() {
            HashMap map = new HashMap();
            map.put("PAGE", String.valueOf(page));
            if (extraParams != null) {
                map.putAll(extraParams);
            }
            return map;
        }
    }

    public static final class LeaveApprovalsResult implements UseCase.ResponseValue {

        public final List<ApprovalLegacy> items;
        public final boolean hasMore;
        /**
         * Filled from the repository's total argument, so it holds whatever count the repository
         * reports for the request.
         */
        public final int pageCount;

        public LeaveApprovalsResult(List<ApprovalLegacy> items, boolean hasMore, int pageCount) {
            this.items = items;
            this.hasMore = hasMore;
            this.pageCount = pageCount;
        }

        public List<ApprovalLegacy> getItems() {
            return items;
        }

        public int getPageCount() {
            return pageCount;
        }

        public boolean isHasMore() {
            return hasMore;
        }

    }
}
