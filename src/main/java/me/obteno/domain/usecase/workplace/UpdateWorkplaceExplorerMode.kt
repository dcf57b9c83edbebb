/*
 * Saves the workplace explorer display mode in a local key-value store, reads it back, and emits
 * the stored value as a one-item Flow of ApiResult.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import me.obteno.data.network.repository.CheckedDataSource
import app.result.ApiResult

class UpdateWorkplaceExplorerMode @Inject constructor(
    private val repository: CheckedDataSource,
) {
    /**
     * Nothing runs until the Flow is collected. A failed write emits Error without attempting the
     * read, and catch turns any exception thrown inside the flow into a single Error.
     */
    fun observeExplorerMode(
        isListMode: Boolean,
    ): Flow<ApiResult<Boolean>> = flow {
        // Stores the chosen mode, then reads it back; an unset value counts as list mode.
        when (repository.putObject(DB_KEY_WORKPLACE_EXPLORER_MODE, isListMode)) {
            is ApiResult.Error -> emit(ApiResult.Error())
            else -> when (val result = repository.getValue2(DB_KEY_WORKPLACE_EXPLORER_MODE, Boolean::class.java)) {
                is ApiResult.Error -> emit(ApiResult.Error())
                is ApiResult.Success -> emit(ApiResult.Success(result.data ?: true))
            }
        }
    }.catch { emit(ApiResult.Error()) }

    companion object {
        /**
         * The write and the read-back must use this same key.
         */
        private const val DB_KEY_WORKPLACE_EXPLORER_MODE = "DB_KEY_WORKPLACE_EXPLORER_MODE"
    }
}
