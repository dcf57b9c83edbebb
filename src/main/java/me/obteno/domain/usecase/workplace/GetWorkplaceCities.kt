/*
 * Builds one flat list of cities from the workplace GPS list returned by the remote delegate. Each
 * city is tagged with the id and name of the state it came from. A transport success can still
 * come back as an Error. Transport errors are returned unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.convertCity
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.city.City

class GetWorkplaceCities @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<GetWorkplaceCities.GetWorkplaceCitiesRequest, GetWorkplaceCities.GetWorkplaceCitiesResult>() {

    override suspend fun invoke(request: GetWorkplaceCitiesRequest): ApiResult<GetWorkplaceCitiesResult> {
        return when (val result = repository.getWorkplaceGpsList()) {
            is ApiResult.Success -> {
                // Only a "20000" header status carries the city list; states with id "0" are skipped
                if (result.data.header?.statusCode == "20000") {
                    // A matching header with a null body still counts as a failure, and the Error
                    // carries no message.
                    val body = result.data.body ?: return ApiResult.Error()
                    // For example, state A with two cities and state B with a null cityList give
                    // two cities, both tagged with A, because orEmpty turns B's null list into no
                    // entries.
                    val cities = body.states.filter { it.stateId != "0" }.flatMap { state ->
                        state.cityList?.map {
                            val city = convertCity(it)
                            // The state fields come from the enclosing state rather than from the
                            // city entry, so they are set after conversion.
                            city.stateId = state.stateId
                            city.stateName = state.stateName
                            return@map city
                        }.orEmpty()
                    }
                    ApiResult.Success(GetWorkplaceCitiesResult(cities))
                } else {
                    // Any other header status, including a missing header, becomes an Error
                    // carrying the header's msg, which may be null.
                    ApiResult.Error(result.data.header?.msg)
                }
            }
            is ApiResult.Error -> result
        }
    }

    class GetWorkplaceCitiesRequest : UseCase.RequestValues

    class GetWorkplaceCitiesResult(val cities: List<City>)
}
