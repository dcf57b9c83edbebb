/*
 * Deletes a report comment or a task comment through the shared repository, choosing the call from
 * the runtime type of the request values. A report deletion sends a map holding the comment id,
 * while a task deletion passes the bare id string. Both repository callbacks are forwarded to the
 * use-case callback, with an empty ResponseValue on success.
 */
package me.obteno.io.architecture.data.comment.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class DeleteComment extends UseCase<UseCase.RequestValues, DeleteComment.ResponseValue> {
    private final CommonRepository repository;

    public DeleteComment(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "Common Repository cannot be null");
    }


    @Override
    public void executeUseCase(DeleteComment.RequestValues requestValues) {
        // Request values of any other type trigger no repository call and no callback.
        if (requestValues instanceof DeleteComment.LGRRequestValues) {
            repository.deleteLgrComment(((LGRRequestValues) requestValues).toMap(), new CommonDataSource.RequestCallback() {
                @Override
                public void onSuccess() {
                    DeleteComment.ResponseValue responseValue = new DeleteComment.ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                }

                @Override
                public void onError(String msg) {
                    getUseCaseCallback().onError(msg);
                }
            });

        } else if (requestValues instanceof DeleteComment.TodoRequestValues) {
            DeleteComment.TodoRequestValues todoRequestValues = (DeleteComment.TodoRequestValues) requestValues;
            // The task endpoint takes the id directly, so this branch needs no parameter map.
            repository.deleteTodoComment(todoRequestValues.getCommentId(), new CommonDataSource.RequestCallback() {
                @Override
                public void onSuccess() {
                    DeleteComment.ResponseValue responseValue = new DeleteComment.ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                }

                @Override
                public void onError(String msg) {
                    getUseCaseCallback().onError(msg);
                }
            });
        }

    }

    public static final class LGRRequestValues implements UseCase.RequestValues {
        private final String commentId;

        public LGRRequestValues(String commentId) {
            this.commentId = commentId;
        }

        /**
         * Wraps the id under COMMENT_ID, the key the report delete call is given.
         */
        public HashMap<String, Object> toMap() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("COMMENT_ID", commentId);
            return params;
        }
    }

    public static final class TodoRequestValues implements UseCase.RequestValues {
        private final String commentId;

        public TodoRequestValues(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentId() {
            return commentId;
        }
    }

    public static final class FRRequestValues implements UseCase.RequestValues {

        private String commentId;

    }

    /**
     * Empty marker; onSuccess with it only confirms that the deletion completed.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
