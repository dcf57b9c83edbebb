/*
 * Asks the local repository to delete search history for the given type and passes back its
 * Boolean result unchanged, with no filtering or checks done here.
 */
package me.obteno.domain.usecase.search

import javax.inject.Inject
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.domain.usecase.UseCaseV2

class DeleteAllSearchHistory @Inject constructor(
    private val repository: SearchHistoryLocalRepository
) : UseCaseV2<DeleteAllSearchHistory.RequestValues, Boolean>() {

    override suspend fun invoke(requestValues: RequestValues): Boolean {
        return repository.deleteSearchHistory(requestValues.type)
    }

    data class RequestValues(val type: String) : UseCaseV2.RequestValues
}
