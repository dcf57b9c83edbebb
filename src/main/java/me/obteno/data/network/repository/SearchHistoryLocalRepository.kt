package me.obteno.data.network.repository

import me.obteno.data.network.model.search.SearchHistory

/**
 * Wraps SearchHistoryRepository2 for callers. Each method forwards to the data source method it
 * calls, with no local logic.
 */
class SearchHistoryLocalRepository(private val localDataSource: SearchHistoryRepository2) {

    /**
     * Returns the Long produced by the data source's save, unchanged.
     */
    suspend fun saveSearchHistory(history: SearchHistory): Long {
        return localDataSource.saveSearchHistory(history)
    }

    suspend fun deleteSearchHistory(keyword: String) =
        localDataSource.getSearchHistory(keyword)

    suspend fun searchHistoryExists(keyword: String) =
        localDataSource.deleteSearchHistory(keyword)

    /**
     * limit and keyword are passed through without bounds or empty checks.
     */
    suspend fun fetchSearchHistory(limit: Int, keyword: String) =
        localDataSource.getRecentSearchHistory(limit, keyword)
}
