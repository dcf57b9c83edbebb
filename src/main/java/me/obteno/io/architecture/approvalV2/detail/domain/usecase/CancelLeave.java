/*
 * Cancels a leave request. executeUseCase sends the request id as the REQUEST_ID entry of a map to
 * CommonRepository.cancelLeave and relays the outcome to the use-case callback. Success yields an
 * empty CancelLeaveResponse; an error passes the repository's message to onError.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;

import data.CommonRepository;
import data.RepositoryCallbacks;

public class CancelLeave extends UseCase<CancelLeave.CancelLeaveRequest, CancelLeave.CancelLeaveResponse> {

    private final CommonRepository repository;

    public CancelLeave(@NonNull CommonRepository commonRepository) {
        // A null repository fails here with a NullPointerException carrying this message.
        this.repository = Preconditions.checkNotNull(commonRepository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(CancelLeaveRequest requestValues) {
        repository.cancelLeave(requestValues.toMap(), new RepositoryCallbacks.ActionCallback() {
            @Override
            public void onSuccess() {
                CancelLeaveResponse response = new CancelLeaveResponse();
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }
        });
    }

    public static final class CancelLeaveRequest implements UseCase.RequestValues {
        public final String requestId;

        public CancelLeaveRequest(String requestId) {
            this.requestId = requestId;
        }

        public HashMap<String, String> toMap() {
            HashMap<String, String> map = new HashMap<>();
            // The id is stored as given, with no empty check.
            map.put("REQUEST_ID", requestId);
            return map;
        }
    }

    /**
     * Holds nothing; the success callback alone signals the cancellation went through.
     */
    public static final class CancelLeaveResponse implements UseCase.Response {
    }
}
