/*
 * Reads a stored boolean flag from the checked data source and exposes it as a flow of ApiResult,
 * using true when the stored value is null. Errors reported by the source and exceptions thrown
 * while loading both end up as a bare ApiResult.Error.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import me.obteno.data.network.repository.CheckedDataSource
import app.result.ApiResult

class GetWorkplaceExplorerMode @Inject constructor(private val repository: CheckedDataSource) {

    // Defaults to true when no value is stored.
    operator fun invoke(): Flow<ApiResult<Boolean>> {
        // The flow is cold, so the lookup runs again on every collection.
        return flow {
            when (val loadState =
                repository.getValue2(DB_KEY_WORKPLACE_EXPLORER_MODE, Boolean::class.java)) {
                is ApiResult.Success -> emit(
                    ApiResult.Success(loadState.data ?: true)
                )
                is ApiResult.Error -> emit(ApiResult.Error())
            }
        }.catch { emit(ApiResult.Error()) }
    }

    companion object {
        private const val DB_KEY_WORKPLACE_EXPLORER_MODE = "DB_KEY_WORKPLACE_EXPLORER_MODE"
    }
}
