/*
 * Fetches one page of stored search history for a type from the local repository and maps each
 * data-layer record to the shared SearchHistory model, keeping the repository's order.
 */
package me.obteno.domain.usecase.search

import javax.inject.Inject
import app.search.toSearchHistory
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.search.SearchHistory

class GetSearchHistories @Inject constructor(
        private val repository: SearchHistoryLocalRepository
) : UseCaseV2<GetSearchHistories.RequestValues, List<SearchHistory>>() {

    override suspend fun invoke(requestValues: RequestValues): List<SearchHistory> {
        return repository.fetchSearchHistory(requestValues.page, requestValues.type).map {
            it.toSearchHistory()
        }
    }

    /**
     * The page number is passed straight through, so the repository decides its starting value and
     * page size.
     */
    data class RequestValues(val page: Int, val type: String) : UseCaseV2.RequestValues
}
