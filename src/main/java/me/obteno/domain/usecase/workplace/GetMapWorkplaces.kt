/*
 * Fetches nearby workplaces from the repository, maps them to Workplace objects and wraps them
 * with the caller's coordinates. The map can then build a legacy list from that wrapper. Any
 * exception, including a response that is not a WorkplaceResponse.PagingList, becomes
 * ApiResult.Error.
 */
package me.obteno.domain.usecase.workplace

import app.result.ApiResult
import app.mapper3.toWorkplaceFromResponse
import javax.inject.Inject
import me.obteno.data.network.model.workplace.WorkplaceResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy

class GetMapWorkplaces @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) : UseCase<GetMapWorkplaces.MapWorkplacesQuery, GetMapWorkplaces.MapWorkplacesResult>() {

    override suspend fun invoke(params: MapWorkplacesQuery): ApiResult<MapWorkplacesResult> {
        return try {
            val workplaceResponse =
                repository.getNearbyWorkplaces(
                    useLocation = params.availableOnly,
                    latitude = params.userLatitude,
                    longitude = params.userLongitude,
                    keyword = params.query,
                    offset = params.offset,
                    limit = params.limit
                ) as WorkplaceResponse.PagingList

            // A null content gives an empty list, so an empty page still counts as success.
            val workplaces = workplaceResponse.content?.map { it.toWorkplaceFromResponse() } ?: emptyList()
            ApiResult.Success(
                MapWorkplacesResult(
                    MapWorkplaces(
                        workplaces = workplaces,
                        userLatitude = params.userLatitude,
                        userLongitude = params.userLongitude
                    )
                )
            )
        } catch (e: Exception) {
            // The caught exception is not passed on, so callers see an error with no cause.
            ApiResult.Error()
        }
    }

    class MapWorkplacesQuery(
        val availableOnly: Boolean,
        val userLatitude: Double?,
        val userLongitude: Double?,
        val query: String? = null,
        val offset: Int = 0,
        val limit: Int = 10000
    ) : UseCase.RequestValues

    data class MapWorkplaces(
        val workplaces: List<Workplace>,
        val userLatitude: Double?,
        val userLongitude: Double?
    ) {
        /**
         * Built once when the object is created. A missing coordinate becomes 0.0, so an unknown
         * location puts the user entry at latitude 0, longitude 0.
         */
        val legacy: WorkplaceLegacy = WorkplaceLegacy().apply {
            this.WORKPLACE_LAT = userLatitude ?: 0.0
            this.WORKPLACE_LNG = userLongitude ?: 0.0
        }

        // The user's position comes first, followed by the workplaces.
        fun getAllWorkplaces(): MutableList<WorkplaceLegacy> {
            // Each call builds a new list, so callers may change it without touching workplaces.
            // The same legacy object is at index 0 every time, so three workplaces give four
            // entries.
            val allWorkplaces = arrayListOf(legacy)
            allWorkplaces.addAll(workplaces.map { WorkplaceLegacy(it) })
            return allWorkplaces
        }
    }

    class MapWorkplacesResult(
        val mapWorkplaces: MapWorkplaces
    )
}
