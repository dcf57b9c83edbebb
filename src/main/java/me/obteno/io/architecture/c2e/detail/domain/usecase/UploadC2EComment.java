/*
 * Posts a new comment on a C2E item as a UseCase. executeUseCase builds a parameter map from the
 * Request and calls C2ERepository.uploadComment. The completion callback becomes an empty Response
 * on success or an empty error string on failure.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;

import xg.C2ECallbacks;
import xg.C2ERepository;

public class UploadC2EComment extends UseCase<UploadC2EComment.Request, UploadC2EComment.Response> {

    private final C2ERepository repository;

    @Inject
    public UploadC2EComment(@NonNull C2ERepository repository) {
        // Construction fails with a NullPointerException carrying the message when no repository
        // is given.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(UploadC2EComment.Request requestValues) {
        repository.uploadComment(requestValues.toParams(), new C2ECallbacks.CompletionCallback() {

            @Override
            public void onFailure() {
                // Failure detail is not forwarded; the use case callback receives an empty string.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess() {
                UploadC2EComment.Response response = new UploadC2EComment.Response();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        public final String c2eId;
        public final String comment;

        public Request(String c2eId, String comment) {
            this.c2eId = c2eId;
            this.comment = comment;
        }

        public HashMap<String, String> toParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("C2E_ID", c2eId);
            // Request("7", "hi") gives {C2E_ID=7, COMMENT=hi}; the comment text goes through
            // unchanged.
            params.put("COMMENT", comment);
            return params;
        }
    }

    /**
     * Holds nothing; success alone signals that the upload completed.
     */
    public static final class Response implements UseCase.Response {
        public Response() {
        }
    }
}
