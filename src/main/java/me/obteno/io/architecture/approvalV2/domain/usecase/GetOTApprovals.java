/*
 * Loads one page of approval items through the repository and returns them to the use case
 * callback with paging information. executeUseCase uses useAltEndpoint to choose between the inbox
 * and received endpoints, and both receive the query from OTApprovalsParams.buildQuery. A
 * successful load is wrapped in an OTApprovalsResult holding the items, hasMore and totalCount.
 * The repository's onComplete is reported as an error with an empty message.
 */
package me.obteno.io.architecture.approvalV2.domain.usecase;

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
 * Fetches the list of OT approvals from the {@link ApprovalRepository}.
 */
public class GetOTApprovals extends UseCase<GetOTApprovals.OTApprovalsParams, GetOTApprovals.OTApprovalsResult> {

    private final ApprovalRepository repository;

    @Inject
    public GetOTApprovals(@NonNull ApprovalRepository repository) {
        // A null repository throws NullPointerException here, so the repository is never null once
        // construction succeeds.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(OTApprovalsParams requestValues) {
        // True loads the inbox and false loads received approvals; both calls share the same query
        // and build the same result type.
        if (OTApprovalsParams.isUseAltEndpoint(requestValues)) {
            repository.loadApprovalInbox(requestValues.buildQuery(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onSuccess(List items, boolean hasMore, int totalCount) {
                    // The repository hands over a raw List, which is passed to the
                    // List<ApprovalLegacy> constructor as an unchecked conversion, so element
                    // types are not checked at this point.
                    OTApprovalsResult result = new OTApprovalsResult(items, hasMore, totalCount);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    // The completion signal becomes an error with an empty message.
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            repository.loadApprovalsReceived(requestValues.buildQuery(), new ApprovalDataSource.LoadCallback() {
                @Override
                public void onSuccess(List items, boolean hasMore, int totalCount) {
                    OTApprovalsResult result = new OTApprovalsResult(items, hasMore, totalCount);
                    getUseCaseCallback().onSuccess(result);
                }

                @Override
                public void onComplete() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class OTApprovalsParams implements UseCase.RequestValues {

        public final int page;
        public final boolean useAltEndpoint;
        /**
         * Optional raw map whose entries are merged into the query; null is allowed and simply
         * skipped.
         */
        public final HashMap extraParams;

        public OTApprovalsParams(
                int page,
                boolean useAltEndpoint,
                HashMap extraParams
                 ) {
            this.page = page;
            this.useAltEndpoint = useAltEndpoint;
            this.extraParams = extraParams;
        }

        public HashMap buildQuery() {
            HashMap query = new HashMap();

            // PAGE is written first, so an extraParams entry with the same key replaces it. For
            // example, page 1 with extraParams {PAGE: "3"} sends "3".
            query.put("PAGE", String.valueOf(this.page));

            if (this.extraParams != null) {
                query.putAll(this.extraParams);
            }
            return query;
        }

        public static boolean isUseAltEndpoint(OTApprovalsParams request) {
            return request.useAltEndpoint;
        }
    }

    public static final class OTApprovalsResult implements UseCase.ResponseValue {

        public final List<ApprovalLegacy> items;
        public final int totalCount;
        public final boolean hasMore;

        /**
         * The parameters come in the order items, hasMore, totalCount, which differs from the
         * field order; the calls in executeUseCase pass them in this order.
         */
        public OTApprovalsResult(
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
