package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.TamCardMapper
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetTams(
    private val repository: WorkplaceRepositoryV2
) {

    /**
     * Page size defaults to 20 when the caller omits it; page and size are passed to the
     * repository unchanged.
     */
    suspend fun fetchTams(
        workplaceId: String,
        departmentId: String,
        keyword: String,
        startDate: String,
        endDate: String,
        page: Int,
        size: Int = 20
    ): PagedTamContent {
        return repository.getWorkplaceUserList(
            workplaceId = workplaceId,
            departmentId = departmentId,
            keyword = keyword,
            startDate = startDate,
            endDate = endDate,
            page = page,
            size = size
        ).let {
            // Missing fields fall back to empty items, zero total and isLast false, so a paging
            // caller keeps requesting until the server reports the last page.
            PagedTamContent(
                items = it.content?.map { TamCardMapper.toTamContentModel(it) } ?: listOf(),
                totalElements = it.totalElements ?: 0,
                isLast = it.isLast ?: false
            )
        }
    }

}
