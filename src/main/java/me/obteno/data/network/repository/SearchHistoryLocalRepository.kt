package me.obteno.data.network.repository

import me.obteno.data.network.model.search.SearchHistory

/**
 * Wraps SearchHistoryRepository2 for callers. Each method forwards to the data source method it
 * calls, with no local logic (the Java interface answers Object: the store's answers are cast).
 */
class SearchHistoryLocalRepository(private val localDataSource: SearchHistoryRepository2) {

    /**
     * Returns the data source's save result, unchanged.
     */
    suspend fun saveSearchHistory(history: SearchHistory): Boolean {
        return localDataSource.saveSearchHistory(history) as Boolean
    }

    /** Deletes the entries of the given type (the store's getSearchHistory deletes them). */
    suspend fun deleteSearchHistory(type: String) =
        localDataSource.getSearchHistory(type) as Boolean

    /** Deletes one entry by its id (the store's deleteSearchHistory deletes by key). */
    suspend fun deleteSearchHistoryById(historyId: String) =
        localDataSource.deleteSearchHistory(historyId) as Boolean

    /**
     * limit and keyword are passed through without bounds or empty checks.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchSearchHistory(limit: Int, keyword: String) =
        (localDataSource.getRecentSearchHistory(limit, keyword) as List<SearchHistory>?).orEmpty()
}
