/*
 * Loads one page of schedule change history. The request's page number becomes a query map, the
 * repository is asked for that page, and its callback is turned into a result for the use case
 * callback. On success the response carries the items, a has-more flag and the page number. On
 * failure the error path is called with no details.
 */
package me.obteno.io.architecture.scheduleV3.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetScheduleChangeHistory extends UseCase<GetScheduleChangeHistory.ScheduleChangeHistoryRequest, GetScheduleChangeHistory.ScheduleChangeHistoryResponse> {


    private final CommonRepository repository;

    @Inject
    public GetScheduleChangeHistory(@NonNull CommonRepository repository) {
        // Throws NullPointerException at construction if the repository is null, so executeUseCase
        // can call it without a null check.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final ScheduleChangeHistoryRequest requestValues) {
        // The outcome is delivered only from inside this callback, through onFailure or onLoaded.
        repository.getScheduleHistory(requestValues.toQueryParams(), new CommonDataSource.LoadScheduleHistoryCallback(){

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List items, boolean hasMore, int page) {
                // The items are passed on untyped and unchanged from the repository.
                ScheduleChangeHistoryResponse response = new ScheduleChangeHistoryResponse(items, hasMore, page);
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class ScheduleChangeHistoryRequest implements UseCase.RequestValues {
        /**
         * Page number sent to the repository as the PAGE query value.
         */
        public final int page;

        public ScheduleChangeHistoryRequest(int page) {
            this.page = page;
        }

        /**
         * Each call builds a new map with the single key PAGE. For example, page 3 gives {PAGE=3}.
         */
        public HashMap<String, String> toQueryParams(){
            HashMap<String, String> queryMap = new HashMap<>();

            queryMap.put("PAGE", String.valueOf(page));

            return queryMap;
        }
    }

    public static final class ScheduleChangeHistoryResponse implements UseCase.ResponseValue {

        public final List items;
        /**
         * Taken from the repository's callback, so a caller can decide whether to request page +
         * 1.
         */
        public final boolean hasMore;
        public final int page;

        public ScheduleChangeHistoryResponse(List items, boolean hasMore, int page) {
            this.items = items;
            this.hasMore = hasMore;
            this.page = page;
        }

        public List getItems() {
            return items;
        }

        public boolean getHasMore() {
            return hasMore;
        }
    }

}
