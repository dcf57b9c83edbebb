/*
 * Fetches workplace defaults from the remote delegate and maps their retailers to domain Retailer
 * objects. A transport success is accepted only when the header status code is "20000". Other
 * codes yield an Error with the header message, which is null if the header is absent, and
 * transport errors are returned as they are.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.io.shared.retailer.Retailer
import app.mapper3.toRetailer
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import app.result.ApiResult

class GetWorkplaceRetailers @Inject constructor(private val repository: WorkplaceRemoteDelegate) :
    UseCase<GetWorkplaceRetailers.Params, GetWorkplaceRetailers.Result>() {

    class Params : UseCase.RequestValues

    class Result(val retailers: List<Retailer>)

    override suspend fun invoke(params: Params): ApiResult<Result> {
        return when (val response = repository.getWorkplaceDefaults()) {
            is ApiResult.Success -> {
                if (response.data.header?.statusCode == "20000") {
                    // An accepted header with a null body becomes an Error without a message.
                    val body = response.data.body ?: return ApiResult.Error()
                    // Retailers are mapped in list order, and an empty list yields Success with no
                    // retailers.
                    val result = Result(body.retailers.map { it.toRetailer() })
                    ApiResult.Success(result)
                } else {
                    ApiResult.Error(response.data.header?.msg)
                }
            }
            is ApiResult.Error -> response
        }
    }
}
