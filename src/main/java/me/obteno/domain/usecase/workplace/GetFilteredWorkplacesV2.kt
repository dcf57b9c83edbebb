package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.mapper3.toWorkplaceFromResponse
import me.obteno.data.network.model.workplace.WorkplaceResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.workplace.Workplace

class GetFilteredWorkplacesV2 @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {
    data class FiltersResponse(
        val content: List<Workplace>,
        val totalCount: Int,
        val last: Boolean
    )

    /**
     * Latitude, longitude and the query may be null. The nearby list pages by offset and limit, so
     * page is turned into the offset of its first item.
     */
    suspend fun fetchFilteredWorkplaces(
        availableOnly: Boolean,
        latitude: Double?,
        longitude: Double?,
        searchQuery: String?,
        page: Int,
        pageSize: Int
    ): FiltersResponse {
        val response = repository.getNearbyWorkplaces(
            useLocation = availableOnly,
            latitude = latitude,
            longitude = longitude,
            keyword = searchQuery,
            offset = page * pageSize,
            limit = pageSize
        ) as WorkplaceResponse.PagingList

        /**
         * A missing content list becomes empty and a missing total becomes 0, while a missing last
         * flag counts as the final page so paging stops.
         */
        return FiltersResponse(
            content = response.content?.map { it.toWorkplaceFromResponse() } ?: emptyList(),
            totalCount = response.totalElements ?: 0,
            last = response.last ?: true
        )
    }
}
