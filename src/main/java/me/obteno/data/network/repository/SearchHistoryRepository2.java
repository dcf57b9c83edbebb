/*
 * Suspending access to stored SearchHistory rows by type: recent entries up to a limit, all
 * entries, saving one row, and deleting by type.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.search.SearchHistory;

public interface SearchHistoryRepository2 {
    Object getRecentSearchHistory(int limit, String type, Continuation continuation);

    Object getSearchHistory(String type, Continuation continuation);

    Object saveSearchHistory(SearchHistory searchHistory, Continuation continuation);

    Object deleteSearchHistory(String type, Continuation continuation);
}
