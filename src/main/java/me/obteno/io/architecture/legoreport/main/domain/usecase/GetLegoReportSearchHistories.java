/*
 * Use case that loads one page of saved search history from SearchHistoryRepository and passes it
 * to the UseCase callback. executeUseCase takes the page number from SearchHistoriesParams and
 * asks the repository for that page. When the page loads, it wraps the list, the repository's
 * isLast flag and its list-type string into a SearchHistoriesResult. When loading fails, it calls
 * onError with an empty message, so callers get no failure detail.
 */
package me.obteno.io.architecture.legoreport.main.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.search.SearchHistory;
import me.obteno.io.architecture.data.source.SearchHistoryDataSource;
import me.obteno.io.architecture.data.source.SearchHistoryRepository;
import logging.Logger;
public class GetLegoReportSearchHistories extends UseCase<GetLegoReportSearchHistories.SearchHistoriesParams, GetLegoReportSearchHistories.SearchHistoriesResult> {
    private final SearchHistoryRepository mRepository;

    @Inject
    public GetLegoReportSearchHistories(@NonNull SearchHistoryRepository genericRepository) {
        mRepository = Preconditions.checkNotNull(genericRepository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetLegoReportSearchHistories.SearchHistoriesParams searchHistoriesParams) {
        // The second argument is the fixed string "2" on every request, so only the page number
        // changes from one call to the next.
        mRepository.loadSearchHistory(searchHistoriesParams.getPage(), "2",new SearchHistoryDataSource.LoadHistoryCallback() {
            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onHistoryLoaded(List historiesList, boolean isLast, String searchListType) {
                // Logs at debug level how many entries each loaded page holds.
                Logger.debug( "Search onLoaded size : " + historiesList.size());
                // The values go in as passed, with no conversion: isLast lands in hasMore and
                // searchListType lands in cursor. For example, a last page gives hasMore true.
                SearchHistoriesResult usResult = new SearchHistoriesResult(historiesList, isLast, searchListType);

                getUseCaseCallback().onSuccess(usResult);
            }
        });
    }

    /**
     * Carries only the page number, which getPage returns unchanged.
     */
    public static final class SearchHistoriesParams implements RequestValues {
        public final int page;

        public SearchHistoriesParams(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }

    public static final class SearchHistoriesResult implements ResponseValue {

        public final List<SearchHistory> histories;

        public final boolean hasMore;

        /**
         * Holds the searchListType string from the repository, and no getter exposes it, so
         * readers use the field directly.
         */
        public final String cursor;

        public SearchHistoriesResult(List<SearchHistory> histories, boolean hasMore, String cursor) {
            this.histories = histories;
            this.hasMore = hasMore;
            this.cursor = cursor;
        }

        public List<SearchHistory> getHistories() {
            return histories;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
