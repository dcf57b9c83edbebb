/*
 * Use case that loads the approver list for a request step. The numeric approvalType decides the
 * source: type 2 reads approvers and type 3 reads alternate approvers, both with the same
 * parameter map. Any other type fails at once without touching the repository. Every failure
 * reaches the use case callback as an empty error string.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetApprovers extends UseCase<GetApprovers.Request, GetApprovers.Response> {
    public static final String REQUEST_ID = "REQUEST_ID";
    public static final String APRV_STEP = "APRV_STEP";

    private final CommonRepository repository;

    public GetApprovers(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    public static final class Request implements UseCase.RequestValues {
        public final int approvalType;
        public final String requestId;
        public final int approvalStep;

        public Request(int approvalType, String requestId, int approvalStep) {
            this.approvalType = approvalType;
            this.requestId = requestId;
            this.approvalStep = approvalStep;
        }

        /**
         * approvalType is not sent; it only chooses the repository call. For id "A1" and step 3,
         * the map holds REQUEST_ID "A1" and APRV_STEP "3".
         */
        public HashMap toMap() {
            HashMap param = new HashMap();
            param.put(REQUEST_ID, requestId);
            param.put(APRV_STEP, String.valueOf(approvalStep));
            return param;
        }
    }

    public static final class Response implements UseCase.ResponseValue {
        /**
         * The list is a raw type, so callers must cast its elements themselves.
         */
        public final List approvers;

        public Response(List approvers) {
            this.approvers = approvers;
        }

        public List getApprovers() {
            return approvers;
        }
    }

    @Override
    public void executeUseCase(final Request requestValues) {
        // For example, type 2 calls getApprovers, type 3 calls getAlternateApprovers, and type 1
        // or 4 goes to the else branch and reports an error immediately.
        if (requestValues.approvalType == 2) {
            this.repository.getApprovers(requestValues.toMap(), new CommonDataSource.LoadApproversCallback() {
                @Override
                public void onLoaded(List approvers) {
                    Response response = new Response(approvers);
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    // The load callback's failure carries no detail, so an empty message is passed
                    // on; callers cannot tell the cause apart.
                    getUseCaseCallback().onError("");
                }
            });
        } else if (requestValues.approvalType == 3) {
            this.repository.getAlternateApprovers(requestValues.toMap(), new CommonDataSource.LoadApproversCallback() {
                @Override
                public void onLoaded(List approvers) {
                    Response response = new Response(approvers);
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            // Other approval types have no approver list
            getUseCaseCallback().onError("");
        }

    }
}
