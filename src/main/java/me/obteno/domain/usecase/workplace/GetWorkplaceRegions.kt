/*
 * Fetches workplace categories from the remote delegate and maps their regions to domain Region
 * objects. A transport success counts only when the response header's status code is "20000". Any
 * other code returns an Error carrying the header message, and transport errors pass through
 * unchanged.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.io.shared.region.Region
import app.mapper3.toRegion
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class GetWorkplaceRegions @Inject constructor(private val repository: WorkplaceRemoteDelegate) :
    UseCase<GetWorkplaceRegions.Params, GetWorkplaceRegions.Result>() {

    /**
     * Carries no values and exists only to satisfy the UseCase type.
     */
    class Params : UseCase.RequestValues

    class Result(val regions: List<Region>)

    override suspend fun invoke(params: Params): ApiResult<Result> {
        return when (val response = repository.getWorkplaceCategories()) {
            is ApiResult.Success -> {
                // A missing header gives a null status code, which fails this comparison.
                if (response.data.header?.statusCode == "20000") {
                    // An accepted header with a null body still fails, with no message.
                    val body = response.data.body ?: return ApiResult.Error()
                    // An empty regions list yields Success with an empty list.
                    val result = Result(body.regions.map { it.toRegion() })
                    ApiResult.Success(result)
                } else {
                    ApiResult.Error(response.data.header?.msg)
                }
            }
            is ApiResult.Error -> response
        }
    }
}
