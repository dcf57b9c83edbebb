/*
 * Loads one page of approval requests through a single repository endpoint and passes them to the
 * use case callback. PlaceApprovalsParams turns page, approval status, an optional sort type and
 * extra entries into a string-valued query map. A successful load becomes a PlaceApprovalsResult
 * carrying the items, hasMore and totalCount. The repository's onComplete is reported as an error
 * with an empty message.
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
 * Fetches the list of approvals from the {@link ApprovalRepository}.
 */
public class GetPlaceApprovals extends UseCase<GetPlaceApprovals.PlaceApprovalsParams, GetPlaceApprovals.PlaceApprovalsResult> {

    private final ApprovalRepository repository;

    @Inject
    public GetPlaceApprovals(@NonNull ApprovalRepository repository) {
        // A null repository throws NullPointerException at construction.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(PlaceApprovalsParams requestValues) {
        // There is no branching here; every request goes to loadApprovalRequests with the built
        // query.
        repository.loadApprovalRequests(requestValues.buildQuery(), new ApprovalDataSource.LoadCallback() {
            @Override
            public void onSuccess(List items, boolean hasMore, int totalCount) {
                // The raw items list is handed to the typed constructor without an element check.
                PlaceApprovalsResult result = new PlaceApprovalsResult(items, hasMore, totalCount);
                getUseCaseCallback().onSuccess(result);
            }

            @Override
            public void onComplete() {
                // The completion signal becomes an error with an empty message.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class PlaceApprovalsParams implements UseCase.RequestValues {

        public final int page;
        public final int approvalStatus;
        public final String sortType;
        public final HashMap extraParams;

        public PlaceApprovalsParams(
                int page,
                int approvalStatus,
                String sortType,
                HashMap extraParams
                 ) {
            this.page = page;
            this.approvalStatus = approvalStatus;
            this.sortType = sortType;
            this.extraParams = extraParams;
        }

        public HashMap buildQuery() {
            HashMap query = new HashMap();

            query.put("PAGE", String.valueOf(this.page));
            // Both integers are sent as decimal strings. For example, page 2 and status 1 give
            // PAGE "2" and APPROVAL_STATUS "1".
            query.put("APPROVAL_STATUS", String.valueOf(this.approvalStatus));

            // TextUtils.isEmpty is true for both null and "", so either one leaves SORT_TYPE out
            // of the query.
            if (!TextUtils.isEmpty(sortType)) {
                query.put("SORT_TYPE", sortType);
            }
            // Extra entries are merged last and replace PAGE, APPROVAL_STATUS or SORT_TYPE when
            // keys collide. For example, status 1 with extraParams {APPROVAL_STATUS: "0"} sends
            // "0".
            if (this.extraParams != null && !this.extraParams.isEmpty()) {
                query.putAll(this.extraParams);
            }
            return query;
        }
    }

    public static final class PlaceApprovalsResult implements UseCase.ResponseValue {

        public final List<ApprovalLegacy> items;
        public final int totalCount;
        public final boolean hasMore;

        public PlaceApprovalsResult(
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
