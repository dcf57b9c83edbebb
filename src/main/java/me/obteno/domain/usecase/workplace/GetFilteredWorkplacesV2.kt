package me.obteno.domain.usecase.workplace

import domainmapper.toWorkplaceDetail
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetFilteredWorkplacesV2(
    private val repository: WorkplaceRepositoryV2
) {
    data class PagedWorkplaceContent(
        val content: List<WorkplaceDetail>,
        val totalCount: Int,
        val last: Boolean
    )

    /**
     * Latitude, longitude and keyword may be null; page and size go to the repository unchanged.
     */
    suspend operator fun invoke(
        onlyBookmarked: Boolean,
        latitude: Double?,
        longitude: Double?,
        searchKeyword: String?,
        page: Int,
        size: Int
    ): PagedWorkplaceContent {
        val response = repository.getNearbyWorkplaces(
            bookmark = onlyBookmarked,
            latitude = latitude,
            longitude = longitude,
            keyword = searchKeyword,
            page = page,
            size = size
        )

        /**
         * A missing content list becomes empty and a missing total becomes 0, while a missing last
         * flag counts as the final page so paging stops.
         */
        return PagedWorkplaceContent(
            content = response.content?.map { it.toWorkplaceDetail() } ?: emptyList(),
            totalCount = response.totalElements ?: 0,
            last = response.last ?: true
        )
    }
}
