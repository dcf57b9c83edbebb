/*
 * Sends new text for an existing comment as a UseCase. executeUseCase builds a parameter map from
 * the Request, calls C2ERepository.editComment, and relays the result to the use case callback.
 * Success yields an empty Response and failure yields an empty error string.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;

import xg.C2ECallbacks;
import xg.C2ERepository;

public class EditC2EComment extends UseCase<EditC2EComment.Request, EditC2EComment.Response> {

    private final C2ERepository repository;

    @Inject
    public EditC2EComment(@NonNull C2ERepository repository) {
        // Rejects a null repository at construction with a NullPointerException carrying the given
        // message.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(EditC2EComment.Request requestValues) {
        repository.editComment(requestValues.toParams(), new C2ECallbacks.CompletionCallback() {

            @Override
            public void onFailure() {
                // The repository's failure carries no detail, so the error string passed on is
                // empty.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess() {
                EditC2EComment.Response response = new EditC2EComment.Response();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        public final String commentId;
        public final String comment;

        public Request(String commentId, String comment) {
            this.commentId = commentId;
            this.comment = comment;
        }

        public HashMap<String, String> toParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("COMMENT_ID", commentId);
            // Request("42", "ok") gives {COMMENT_ID=42, COMMENT=ok}; a null comment is stored as a
            // null value under COMMENT.
            params.put("COMMENT", comment);
            return params;
        }
    }

    /**
     * Empty marker result; callers learn only that the edit completed.
     */
    public static final class Response implements UseCase.Response {
        public Response() {
        }
    }
}
