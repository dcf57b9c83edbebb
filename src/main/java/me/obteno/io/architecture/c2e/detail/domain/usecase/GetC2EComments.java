/*
 * Loads one page of comments for a C2E item as a UseCase. executeUseCase turns the Request into a
 * parameter map and calls C2ERepository.getComments. On load, it wraps the returned list, the
 * has-more flag and the page number in a Response for the use case callback. On failure it reports
 * an empty error string.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.net.data.CommentData;

import xg.C2ECallbacks;
import xg.C2ERepository;

public class GetC2EComments extends UseCase<GetC2EComments.Request, GetC2EComments.Response> {

    private final C2ERepository repository;

    @Inject
    public GetC2EComments(@NonNull C2ERepository repository) {
        // A null repository throws NullPointerException here with the given message.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(GetC2EComments.Request requestValues) {
        repository.getComments(requestValues.toParams(), new C2ECallbacks.CommentsCallback() {

            @Override
            public void onFailure() {
                // No failure detail reaches the caller, only an empty message.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onCommentsLoaded(List<CommentData> list, boolean has_more, int page) {
                // The list, flag and page are passed through as the repository gives them, with no
                // copy or null check.
                GetC2EComments.Response response = new GetC2EComments.Response(list, has_more, page);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {

        public final String c2eId;
        public final int page;

        public Request(String c2eId, int page) {
            this.c2eId = c2eId;
            this.page = page;
        }

        public HashMap<String, String> toParams() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("C2E_ID", c2eId);
            // The page number is sent as a decimal string: Request("c", 2) gives {C2E_ID=c,
            // PAGE=2}.
            params.put("PAGE", String.valueOf(page));
            return params;
        }
    }

    /**
     * Fields are final but comments refers to the repository's own list object.
     */
    public static final class Response implements UseCase.Response {

        public final List<CommentData> comments;
        public final boolean hasMore;
        public final int page;

        public Response(List<CommentData> comments, boolean hasMore, int page) {
            this.comments = comments;
            this.hasMore = hasMore;
            this.page = page;
        }

        public List<CommentData> getComments() {
            return comments;
        }

        public int getPage() {
            return page;
        }

        /**
         * Reports the repository's has_more flag for this page.
         */
        public boolean getHasMore() {
            return hasMore;
        }
    }
}
