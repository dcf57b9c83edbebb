/*
 * Requests a workplace's detail from the V2 repository by id and coordinates, then maps a success
 * to WorkplaceDetail.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.mapper3.toWorkplaceDetail
import app.result.LoadState
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.workplace.WorkplaceDetail

/**
 * Use case for fetching workplace detail for the given coordinates.
 */
class GetWorkplaceDetailV2 @Inject constructor(
    private val repositoryV2: WorkplaceRepositoryV2,
) {
    /**
     * The latitude and longitude are forwarded as given, with no range check here.
     */
    suspend fun getDetail(
        workplaceId: String,
        lat: Double,
        lng: Double,
    ): LoadState<WorkplaceDetail> {
        // Errors keep their status code and error body, and Loading is returned as is.
        return when (val result = repositoryV2.getWorkplaceDetail(workplaceId, lat, lng)) {
            is LoadState.Success -> LoadState.Success(
                result.data.toWorkplaceDetail()
            )
            is LoadState.Error -> LoadState.Error(
                statusCode = result.statusCode,
                errorBody = result.errorBody
            )
            LoadState.Loading -> LoadState.Loading
        }
    }
}
