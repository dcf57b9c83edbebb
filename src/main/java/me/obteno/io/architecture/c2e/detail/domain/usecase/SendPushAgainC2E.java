/*
 * Sends one C2E id to the repository through submitAnswers and reports the outcome to the use case
 * callback. The request builds a one-entry parameter map, success yields an empty response, and
 * failure forwards the repository's error message. It is built for injection with a
 * DaggerC2ERepository, like the other id-only use cases here.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;

public class SendPushAgainC2E extends UseCase<SendPushAgainC2E.SendPushAgainC2ERequest, SendPushAgainC2E.SendPushAgainC2EResponse> {
    private final DaggerC2ERepository repository;

    @Inject
    public SendPushAgainC2E(@NonNull DaggerC2ERepository repository) {
        // Throws a NullPointerException with this message when given a null repository.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(final SendPushAgainC2ERequest requestValues) {
        repository.submitAnswers(requestValues.toParams(), new DaggerC2EDataSource.UploadAnswersCallback() {
            @Override
            public void onSuccess() {
                // No data comes back on success, so the response is empty.
                SendPushAgainC2EResponse response = new SendPushAgainC2EResponse();
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String errMsg) {
                // Unlike the sibling use cases, UploadAnswersCallback supplies an error message,
                // and it is passed on unchanged.
                getUseCaseCallback().onError(errMsg);
            }
        });
    }

    // =====  Internal Classes are below. =====

    public static final class SendPushAgainC2ERequest implements UseCase.RequestValues {
        public final String c2eId;

        public SendPushAgainC2ERequest(String c2eId) {
            this.c2eId = c2eId;
        }

        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);
            return map;
        }

    }

    public static final class SendPushAgainC2EResponse implements UseCase.ResponseValue {
        public SendPushAgainC2EResponse() {
        }
    }
}
