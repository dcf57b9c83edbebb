/*
 * Saves a section's expansion flag, then reads it back and emits it as a single value in a flow.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.obteno.data.network.repository.CheckedDataSource

class UpdateSectionExpansion @Inject constructor(
    private val repository: CheckedDataSource
) {

    operator fun invoke(
        workplaceId: String,
        dbKey: String,
        isExpandable: Boolean
    ): Flow<ApiResult<Any?>> = flow {

        // The two parts are joined with no separator, so "w1" and "a" give "w1a".
        val key = "$workplaceId$dbKey"
        // The stored value is the opposite of isExpandable, so true is saved as false. A null
        // read-back emits false, and a failed write or read emits an Error with no details.
        when (repository.putObject(key, !isExpandable)) {
            is ApiResult.Success -> {
                when (val result = repository.getValue2(key, Boolean::class.java)) {
                    is ApiResult.Success -> {
                        emit(ApiResult.Success((result.data as Boolean?) ?: false))
                    }
                    is ApiResult.Error -> {
                        emit(ApiResult.Error())
                    }
                }
            }
            else -> emit(ApiResult.Error())
        }
    }
}
