/*
 * Builds a new search-history record from the request's type, sub-type and content, stamps it with
 * a freshly generated key and the server clock's current time, then saves it through the local
 * repository and returns the repository's Boolean result.
 */
package me.obteno.domain.usecase.search

import app.util.format
import app.util.ServerClock
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.search.SearchHistory
import me.obteno.data.network.repository.SearchHistoryLocalRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.util.RandomKeyGenerator

class AddSearchHistory @Inject constructor(
        private val repository: SearchHistoryLocalRepository
) : UseCaseV2<AddSearchHistory.RequestValues, Boolean>() {

    override suspend fun invoke(requestValues: RequestValues): Boolean {
        // The key is generated on every call, and the time is the server clock's current moment
        // formatted with the Server_yyyyMMddHHmmss pattern.
        val history = SearchHistory(
                RandomKeyGenerator.generateDefaultKey(),
                requestValues.type,
                requestValues.subType,
                requestValues.content,
                ServerClock.instance.now().format(DateTimePrintFormat.Server_yyyyMMddHHmmss)
        )
        return repository.saveSearchHistory(history)
    }

    data class RequestValues(
            val type: String,
            val subType: Int,
            val content: String
    ) : UseCaseV2.RequestValues
}
