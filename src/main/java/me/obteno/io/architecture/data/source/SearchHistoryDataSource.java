/*
 * Declares search history storage: saving an entry, deleting one, clearing a user's entries and
 * loading them page by page. Results are reported through callbacks.
 */
package me.obteno.io.architecture.data.source;

import java.util.List;

import me.obteno.io.architecture.data.search.SearchHistory;

public interface SearchHistoryDataSource {
    void saveSearch(SearchHistory context, SimpleCallback cb);

    void clearSearchHistory(String userId, SimpleCallback cb);

    /**
     * Loads the given page for a user. The callback returns the entries, a hasMore flag and a
     * cursor string.
     */
    void loadSearchHistory(int page, String userId, LoadHistoryCallback cb);

    void deleteSearch(String id, SimpleCallback callback);
    interface LoadHistoryCallback{
        void onHistoryLoaded(List<SearchHistory> histories, boolean hasMore, String cursor);
        void onFailure();
    }

    interface SimpleCallback{
        void onSuccess();
        void onFailure();
    }
}
