/*
 * Deletes one comment by id as a UseCase. executeUseCase turns the Request into a parameter map
 * and passes it to C2ERepository.deleteComment. It then relays the repository's completion
 * callback to the use case callback: an empty Response on success, an empty error string on
 * failure.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;

import xg.C2ECallbacks;
import xg.C2ERepository;

public class DeleteC2EComment extends UseCase<DeleteC2EComment.Request, DeleteC2EComment.Response> {

    private final C2ERepository repository;

    @Inject
    public DeleteC2EComment(@NonNull C2ERepository repository) {
        // A null repository fails here with a NullPointerException that carries the given message,
        // so executeUseCase never sees null.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(DeleteC2EComment.Request requestValues) {
        repository.deleteComment(requestValues.toParams(), new C2ECallbacks.CompletionCallback() {

            @Override
            public void onFailure() {
                // Failure detail is not passed on; callers get only an empty message.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess() {
                DeleteC2EComment.Response response = new DeleteC2EComment.Response();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        public final String commentId;

        public Request(String commentId) {
            this.commentId = commentId;
        }

        public HashMap<String, String> toParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            // Request("42") gives the single entry {COMMENT_ID=42}.
            params.put("COMMENT_ID", commentId);
            return params;
        }
    }

    /**
     * Carries no data; reaching onSuccess is the whole result.
     */
    public static final class Response implements UseCase.Response {
        public Response() {
        }
    }
}
