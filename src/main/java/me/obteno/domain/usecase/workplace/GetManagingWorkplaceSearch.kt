/*
 * Fetches one page of managing workplaces, either the caller's own or those of the user named by
 * searchName, depending on ownedOnly, and turns the paging payload into domain Workplace items
 * with a total count and a last-page flag. The repository returns a LoadState, and only a Success
 * whose data is a PagingList is accepted. An Error, a Loading or any other payload throws
 * IllegalStateException.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.mapper3.toWorkplaceFromResponse
import app.result.LoadState
import me.obteno.data.network.model.workplace.WorkplaceResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.workplace.Workplace

class GetManagingWorkplaceSearch @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {
    data class SearchManagingWorkplaceResponse(
        val content: List<Workplace>,
        val totalCount: Int,
        val last: Boolean
    )

    suspend fun searchManagingWorkplaces(
        ownedOnly: Boolean,
        searchQuery: String?,
        searchName: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int
    ): SearchManagingWorkplaceResponse {
        /**
         * Searching one's own workplaces ignores the user (searchName) entirely.
         */
        val response = when (ownedOnly) {
            // A null searchQuery is also sent as an empty string, and page is passed unchanged
            // here, not turned into an offset.
            true -> repository.getMyManagingWorkplaceSearch(
                searchQuery ?: "",
                latitude,
                longitude,
                page
            )

            // A missing user id is sent as an empty string
            false -> repository.getUserManagingWorkplaceSearch(
                searchName ?: "",
                searchQuery ?: "",
                latitude,
                longitude,
                page
            )
        }
        // A failed request ends this page with an error; the paging source reports it.
        val pagingList = (response as? LoadState.Success<*>)?.data as? WorkplaceResponse.PagingList
            ?: throw IllegalStateException("managing workplace search failed")

        /**
         * Missing fields fall back to an empty list, 0 and true. For example, a payload with only
         * last = false gives an empty page that is not marked final.
         */
        return SearchManagingWorkplaceResponse(
            content = pagingList.content?.map { it.toWorkplaceFromResponse() } ?: emptyList(),
            totalCount = pagingList.totalElements ?: 0,
            last = pagingList.last ?: true
        )
    }
}
