/*
 * Loads the details of one punch-out approval by its request id. executeUseCase builds a map
 * holding only REQUEST_ID and calls CommonRepository.getPunchOutApprovalInfo. A loaded
 * ApprovalLegacy is wrapped in an ApprovalInfoResponse and passed to onSuccess. A failure becomes
 * onError with an empty string, because the repository callback gives no reason.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.ApprovalLegacy;

public class GetPunchOutApprovalInfo extends UseCase<GetPunchOutApprovalInfo.ApprovalInfoRequest, GetPunchOutApprovalInfo.ApprovalInfoResponse> {

    private final CommonRepository repository;

    public GetPunchOutApprovalInfo(@NonNull CommonRepository commonRepository) {
        this.repository = Preconditions.checkNotNull(commonRepository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(ApprovalInfoRequest requestValues) {
        // Raw HashMap; its only entry is the id read through the static accessor below.
        HashMap map = new HashMap();
        map.put("REQUEST_ID", ApprovalInfoRequest.getRequestId(requestValues));
        repository.getPunchOutApprovalInfo(map,
            new CommonDataSource.ApprovalInfoCallback() {
                @Override
                public void onLoaded(ApprovalLegacy approval) {
                    ApprovalInfoResponse response = new ApprovalInfoResponse(approval);
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    // onFailure supplies no detail, so every failure reaches the caller as the
                    // same "" message.
                    getUseCaseCallback().onError("");
                }
            });
    }

    public static final class ApprovalInfoRequest implements UseCase.RequestValues {
        public final String requestId;

        public ApprovalInfoRequest(String requestId) {
            this.requestId = requestId;
        }

        /**
         * Reads the public field directly, so a null request throws NullPointerException here.
         */
        public static String getRequestId(ApprovalInfoRequest request) {
            return request.requestId;
        }
    }

    public static final class ApprovalInfoResponse implements UseCase.ResponseValue {
        /**
         * Holds the ApprovalLegacy exactly as handed to onLoaded.
         */
        public final ApprovalLegacy approvalData;

        public ApprovalInfoResponse(ApprovalLegacy approvalData) {
            this.approvalData = approvalData;
        }

        public ApprovalLegacy getApprovalData() {
            return approvalData;
        }
    }
}
