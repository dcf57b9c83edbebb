/*
 * Fetches one page of punch-out approvals for a given status. ApprovalsRequest.toMap builds the
 * request map from the page, the status, an optional sort type and any extra parameters.
 * executeUseCase passes that map to ApprovalRepository.getPunchOutApprovals. It repackages the
 * listener's list, more flag and count into an ApprovalsResponse, or reports an empty error string
 * on failure. The @Inject constructor lets the injector build the use case with its repository.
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

import data.ApprovalRepository;
import data.Event;

public class GetPunchOutApprovals extends UseCase<GetPunchOutApprovals.ApprovalsRequest, GetPunchOutApprovals.ApprovalsResponse> {

    private final ApprovalRepository repository;


    /**
     * A null repository fails here with a NullPointerException carrying this message.
     */
    @Inject public GetPunchOutApprovals(@NonNull ApprovalRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(ApprovalsRequest requestValues) {
        repository.getPunchOutApprovals(requestValues.toMap(), new Event.Listener() {
            @Override
            public void onSuccess(List<ApprovalLegacy> approvals, boolean more, int count) {
                ApprovalsResponse response = new ApprovalsResponse(approvals, more, count);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError() {
                // The listener's onError carries no message, so callers always receive "".
                getUseCaseCallback().onError("");
            }
        });
    }


    public static final class ApprovalsRequest implements UseCase.RequestValues {
        public final int page;
        public final int approvalStatus;
        public final String sortType;
        public final HashMap<String, String> extraParams;

        public ApprovalsRequest(int page, int approvalStatus, String sortType, HashMap<String, String> hashMap) {
            this.page = page;
            this.approvalStatus = approvalStatus;
            this.sortType = sortType;
            this.extraParams = hashMap;
        }

        public HashMap<String, String> toMap() {
            HashMap<String, String> map = new HashMap<>();
            // Both numbers are sent as decimal strings, so page 3 and status 1 become "3" and "1".
            map.put("PAGE", String.valueOf(page));
            map.put("APPROVAL_STATUS", String.valueOf(approvalStatus));
            // SORT_TYPE is sent only for a non-empty sort type; null and "" both leave it out.
            if (!TextUtils.isEmpty(sortType))
                map.put("SORT_TYPE", sortType);
            // putAll runs after the fixed keys, so an extra entry with the same key wins. With
            // page 2 and extraParams {"PAGE":"9"}, the map sends PAGE "9".
            if (extraParams != null && !extraParams.isEmpty())
                map.putAll(extraParams);
            return map;
        }
    }


    public static final class ApprovalsResponse implements UseCase.Response {
        public final List<ApprovalLegacy> approvals;
        /**
         * Taken from the listener as reported; whether another page exists is decided by the
         * repository, not here.
         */
        public final boolean hasMore;
        public final int totalCount;

        public ApprovalsResponse(List<ApprovalLegacy> approvals, boolean hasMore, int totalCount) {
            this.approvals = approvals;
            this.hasMore = hasMore;
            this.totalCount = totalCount;
        }

        public List<ApprovalLegacy> getApprovals() {
            return approvals;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isHasMore() {
            return hasMore;
        }

    }

}
