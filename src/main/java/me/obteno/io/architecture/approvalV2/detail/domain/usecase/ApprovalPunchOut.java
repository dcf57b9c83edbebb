/*
 * Approves a punch-out request. executeUseCase turns the request into a map with toMap and passes
 * it to CommonRepository.approvePunchOut. On success the use-case callback receives an empty
 * PunchOutResponse. On error it receives the repository's message unchanged.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class ApprovalPunchOut extends UseCase<ApprovalPunchOut.PunchOutRequest, ApprovalPunchOut.PunchOutResponse> {

    private final CommonRepository repository;

    public ApprovalPunchOut(@NonNull CommonRepository repository) {
        // A null repository fails here with a NullPointerException carrying this message.
        this.repository = Preconditions.checkNotNull(repository, "ApprovalRepository cannot be null");
    }

    @Override
    public void executeUseCase(PunchOutRequest requestValues) {
        repository.approvePunchOut(requestValues.toMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                PunchOutResponse response = new PunchOutResponse();
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }
        });
    }

    public static final class PunchOutRequest implements UseCase.RequestValues {
        public final String requestId;
        public final String approvalDatetime;
        public final String approvalMemo;

        public PunchOutRequest(String requestId, String approvalDatetime, String approvalMemo) {
            this.requestId = requestId;
            this.approvalDatetime = approvalDatetime;
            this.approvalMemo = approvalMemo;
        }

        public HashMap<String, String> toMap() {
            HashMap<String, String> map = new HashMap<>();
            map.put("REQUEST_ID", requestId);
            map.put("APPROVAL_DATETIME", approvalDatetime);
            // The memo key is left out when the memo is null or "". Otherwise it is trimmed, so "
            // ok " is sent as "ok", and a memo of spaces only is sent as "".
            if (!TextUtils.isEmpty(approvalMemo))
                map.put("APPROVAL_MEMO", approvalMemo.trim());
            return map;
        }
    }

    /**
     * Carries no data; reaching onSuccess is the whole result.
     */
    public static final class PunchOutResponse implements UseCase.ResponseValue {
    }
}
