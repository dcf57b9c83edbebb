package me.obteno.domain.usecase.workplace

import mapper.toWorkplaceFromResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetManagingWorkplaceSearch(
    private val repository: WorkplaceRepositoryV2
) {
    data class PagedManagingWorkplaceContent(
        val content: List<Workplace>,
        val totalCount: Int,
        val last: Boolean
    )

    suspend operator fun invoke(
        isMySearch: Boolean,
        userId: String?,
        keyword: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int
    ): PagedManagingWorkplaceContent {
        /**
         * Searching one's own workplaces ignores userId entirely.
         */
        val response = when (isMySearch) {
            true -> repository.getMyManagingWorkplaceSearch(
                keyword = keyword,
                latitude = latitude,
                longitude = longitude,
                page = page
            )

            // A missing user id is sent as an empty string
            false -> repository.getUserManagingWorkplaceSearch(
                userId = userId ?: "",
                keyword = keyword,
                latitude = latitude,
                longitude = longitude,
                page = page
            )
        }

        /**
         * Missing fields fall back to an empty list, 0 and last = true, so an incomplete response
         * ends paging.
         */
        return PagedManagingWorkplaceContent(
            content = response.content?.map { it.toWorkplaceFromResponse() } ?: emptyList(),
            totalCount = response.totalElements ?: 0,
            last = response.last ?: true
        )
    }
}
