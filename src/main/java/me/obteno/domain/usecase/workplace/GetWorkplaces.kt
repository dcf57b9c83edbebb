package me.obteno.domain.usecase.workplace

import app.api.ApiClientProvider
import app.mapper3.toWorkplaceFromResponse
import app.result.ApiResult
import java.io.IOException
import javax.inject.Inject
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.remote.ResponseHandler
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.Workplace

/**
 * Workplaces around the given position, narrowed by a keyword when one is given
 * (api/v2/workplace/get-nearby-workplaces, the call WorkplaceService.getNearbyWorkplaces describes).
 */
class GetWorkplaces @Inject constructor() : UseCase<GetWorkplaces.WorkplacesQuery, GetWorkplaces.WorkplacesResult>() {

    override suspend fun invoke(requestValues: WorkplacesQuery): ApiResult<WorkplacesResult> = try {
        val response = ResponseHandler.toResult(
            ApiClientProvider.createApiService().getNearbyWorkplaces(
                useLocation = true,
                latitude = requestValues.userLatitude,
                longitude = requestValues.userLongitude,
                keyword = requestValues.keyword,
                offset = 0,
                limit = 10000
            )
        )
        when (response) {
            // A null content list becomes an empty list, so an empty page is still a success.
            is ApiResult.Success -> ApiResult.Success(
                WorkplacesResult(response.data.content?.map { it.toWorkplaceFromResponse() } ?: emptyList())
            )
            is ApiResult.Error -> ApiResult.Error(response.statusCode, response.errorBody)
        }
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    data class WorkplacesQuery(
        val userLatitude: Double,
        val userLongitude: Double,
        val keyword: String? = null
    ) : UseCase.RequestValues

    data class WorkplacesResult(
        val workplaces: List<Workplace>
    )
}
