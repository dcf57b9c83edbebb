/*
 * Loads a user's basic work schedule by user id and converts each day-of-week response into a
 * BasicWorkSchedule. The outcome stays wrapped in an ApiResult: success keeps the list in its
 * order, and failure passes on just the status code.
 */
package me.obteno.domain.usecase.user

import app.schedule.mapping.toBasicWorkSchedule
import me.obteno.data.network.model.schedule.UserDefaultScheduleDayOfWeekResponse
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.schedule.BasicWorkSchedule
import app.result.ApiResult
import javax.inject.Inject

// 법정 기본 근무 일정
class GetUserBasicWorkSchedule @Inject constructor(
        private val repository: UserRemoteRepository
) : UseCase<GetUserBasicWorkSchedule.RequestValues, List<BasicWorkSchedule>>() {

    /**
     * The cast below can't be checked at runtime because of generic erasure, so a wrong element
     * type shows up only when an element is mapped.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(request: RequestValues): ApiResult<List<BasicWorkSchedule>> {
        return when (val response =
            // The data source answers with an ApiResult that its Java interface declares as Object.
            repository.getUserBasicWorkSchedule(request.userId) as ApiResult<List<UserDefaultScheduleDayOfWeekResponse>>) {
            is ApiResult.Success -> {
                ApiResult.Success(response.data.map { it.toBasicWorkSchedule() })
            }
            is ApiResult.Error -> {
                // Only statusCode is carried into the new Error.
                ApiResult.Error(response.statusCode)
            }
        }
    }

    data class RequestValues(val userId: String): UseCase.RequestValues
}
