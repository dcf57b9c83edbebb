/*
 * Loads one page of target users through the repository and wraps the result for the use case
 * callback. The request's type picks the repository call: 2 uses getUserDataQ, 0 uses getUserData,
 * and any other value makes no call and reports nothing. buildParams merges the page number with
 * the caller's parameters, and the repository reports back through its load callback. Each loaded
 * page is passed on as a list, a has-more flag and a cursor string, unchanged.
 */
package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Typed by the request and response classes below, so executeUseCase receives a
 * GetTargetUsersRequest and reports a GetTargetUsersResponse.
 */
public class GetTargetUsers extends UseCase<GetTargetUsers.GetTargetUsersRequest, GetTargetUsers.GetTargetUsersResponse> {

    private final CommonRepository repository;

    public GetTargetUsers(@NonNull CommonRepository repository) {
        // Guava's checkNotNull throws NullPointerException with this message, so a missing
        // repository fails at construction and not on the first load.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final GetTargetUsersRequest requestValues) {
        if (2 == requestValues.getType()) {
            // buildParams returns a new map on each call, so the repository never gets the
            // request's own params map.
            repository.getUserDataQ(requestValues.buildParams(), new CommonDataSource.LoadUserDataCallback() {
                @Override
                public void onFailure() {
                    // The failure callback has no cause, so the error is always reported with an
                    // empty message.
                    getUseCaseCallback().onError("");
                }

                @Override
                public void onLoaded(List target, boolean hasMore, String nextCursor) {
                    // The loaded list, flag and cursor are passed on as they are, with no copying
                    // or filtering.
                    GetTargetUsersResponse rankingResponse =
                            new GetTargetUsersResponse(target, hasMore, nextCursor);

                    getUseCaseCallback().onSuccess(rankingResponse);
                }
            });
        } else if (requestValues.getType() == 0) {
            repository.getUserData(requestValues.buildParams(), new CommonDataSource.LoadUserDataCallback() {
                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }

                @Override
                public void onLoaded(List target, boolean hasMore, String nextCursor) {
                    GetTargetUsersResponse rankingResponse =
                            new GetTargetUsersResponse(target, hasMore, nextCursor);

                    getUseCaseCallback().onSuccess(rankingResponse);
                }

            });
        }
    }

    public static final class GetTargetUsersRequest implements RequestValues {
        public final int type;
        public final int page;
        /**
         * Raw map whose entries go into the request as they are; it must not be null, because
         * HashMap.putAll throws NullPointerException on a null map.
         */
        public final HashMap params;

        public GetTargetUsersRequest(int type, int page, HashMap params) {
            this.type = type;
            this.page = page;
            this.params = params;
        }

        public HashMap buildParams() {
            HashMap hashMap = new HashMap();
            // PAGE is written before putAll, so a PAGE key in params replaces the page value; for
            // example, page 3 gives "3" unless params also holds PAGE.
            hashMap.put("PAGE", String.valueOf(page));
            hashMap.putAll(params);
            return hashMap;
        }

        public int getType() {
            return type;
        }
    }

    public static final class GetTargetUsersResponse implements ResponseValue {
        public final List user;
        public final boolean hasMore;
        public final String nextCursor;

        public GetTargetUsersResponse(List user, boolean hasMore, String nextCursor) {
            this.user = user;
            this.hasMore = hasMore;
            this.nextCursor = nextCursor;
        }

        public String getNextCursor() {
            return nextCursor;
        }

        public List getUsers() {
            return user;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        /**
         * The repository reports more pages until one comes back empty, so the last page is the
         * first without more.
         */
        public boolean isLastPage() {
            return !hasMore;
        }

        /**
         * Total number of target users: the data source passes the response's TOTAL_CNT as the
         * third value (nextCursor).
         */
        public String getTotalCount() {
            return nextCursor;
        }
    }
}
