/*
 * Deletes one search-history entry by handing its id to the local repository and returning the
 * repository's Boolean result unchanged, without validating the id here.
 */
package me.obteno.domain.usecase.search

import javax.inject.Inject
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.domain.usecase.UseCaseV2

class DeleteSearchHistory @Inject constructor(
        private val repository: SearchHistoryLocalRepository
) : UseCaseV2<DeleteSearchHistory.RequestValues, Boolean>() {

    override suspend fun invoke(requestValues: RequestValues): Boolean {
        return repository.deleteSearchHistoryById(requestValues.historyId)
    }

    data class RequestValues(val historyId: String) : UseCaseV2.RequestValues
}
