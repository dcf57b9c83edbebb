package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.toTamContentModel
import attendance.tam.model.TamCard
import javax.inject.Inject
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/** One page of a workplace's target cards with the total and whether it is the last page. */
data class PagedTamContent(
    val items: List<TamCard>,
    val totalElements: Int,
    val isLast: Boolean
)

class GetTams @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {

    /**
     * One page of the workplace's target cards in the date range (yyyyMMdd) as the app mode sees
     * them, optionally narrowed to one status. Page size defaults to 20 when the caller omits it;
     * page and size are passed to the repository unchanged.
     */
    suspend fun fetchTams(
        appMode: String,
        startDate: String,
        endDate: String,
        workplaceId: String,
        tamType: String?,
        page: Int,
        size: Int = 20
    ): PagedTamContent {
        return (repository.getWorkplaceUserList(
            appMode,
            workplaceId,
            startDate,
            endDate,
            tamType.orEmpty(),
            page,
            size
        ) as PageResponseTamCardListResponse).let {
            // Missing fields fall back to empty items, zero total and isLast false, so a paging
            // caller keeps requesting until the server reports the last page.
            PagedTamContent(
                items = it.content?.map { content -> content.toTamContentModel() } ?: listOf(),
                totalElements = it.totalElements ?: 0,
                isLast = it.isLast ?: false
            )
        }
    }

}
