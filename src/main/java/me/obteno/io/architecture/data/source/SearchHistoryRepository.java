/*
 * Routes every search-history operation (save, clear, load by limit and type, delete by id)
 * unchanged to the @Local data source. It also keeps one static slot for the most recently
 * constructed repository, which getInstance reads, so injected instances and getInstance share
 * that slot.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.obteno.io.architecture.data.search.SearchHistory;

@Singleton
public class SearchHistoryRepository implements SearchHistoryDataSource{
    private final SearchHistoryDataSource localDataSource;
    private static SearchHistoryRepository INSTANCE;

    @Inject
    public SearchHistoryRepository(@Local SearchHistoryDataSource localDataSource) {
        // The null check runs before the static assignment, so a null source throws
        // NullPointerException and leaves INSTANCE as it was.
        this.localDataSource = Preconditions.checkNotNull(localDataSource);
        INSTANCE =this;
    }

    /**
     * The argument is used only when no repository has been constructed yet; otherwise it is
     * ignored and the existing instance is returned.
     */
    public static  SearchHistoryRepository getInstance( SearchHistoryDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new SearchHistoryRepository(localDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void saveSearch(SearchHistory history, SimpleCallback callback) {
        localDataSource.saveSearch(history, callback);
    }

    @Override
    public void clearSearchHistory(String type, SimpleCallback callback) {
        localDataSource.clearSearchHistory(type, callback);
    }

    @Override
    public void loadSearchHistory(int limit, String type, LoadHistoryCallback callback) {
        localDataSource.loadSearchHistory(limit, type, callback);
    }

    @Override
    public void deleteSearch(String hid, SimpleCallback callback) {
        localDataSource.deleteSearch(hid, callback);
    }
}
