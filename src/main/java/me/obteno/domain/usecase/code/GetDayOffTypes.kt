/*
 * Fetches day-off types from the remote delegate and converts each returned entry with
 * convertDayOffType. Error results are passed through unchanged.
 */
package me.obteno.domain.usecase.code

import javax.inject.Inject
import app.mapper3.convertDayOffType
import me.obteno.data.network.repository.DayOffRemoteDelegate
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class GetDayOffTypes @Inject constructor(
        private val repository: DayOffRemoteDelegate) : UseCase<GetDayOffTypes.GetDayOffTypesRequest,
        List<DayOffType>>(){

    override suspend fun invoke(requestValue: GetDayOffTypesRequest): ApiResult<List<DayOffType>> {
        val apiResult = repository.getDayOffType()

        return when (apiResult) {
            is ApiResult.Success -> {
                // A null response body is reported as Success with an empty list, not as an error.
                val data = apiResult.data.body?.map { convertDayOffType(it) } ?: emptyList()
                ApiResult.Success(data)
            }

            is ApiResult.Error -> apiResult
        }
    }

    /**
     * Has no fields; it only satisfies the UseCase request type parameter.
     */
    class GetDayOffTypesRequest: RequestValues
}
