package me.obteno.domain.usecase.workplace

import mapper.WorkplaceUserContent
import mapper.toWorkplaceUserContent
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetWorkplaceUsers(private val repository: WorkplaceRepositoryV2) {
    // 작업장 근로자 목록 조회
    suspend fun fetchUsers(
        page: Int,
        appMode: String,
        startDate: String,
        endDate: String,
        workplaceId: String
    ): PagedWorkplaceUserContent {
        val response = repository.getWorkplaceUsers(page, appMode, startDate, endDate, workplaceId)
        val usersList = response.content.map { it.toWorkplaceUserContent() }
        val totalCount = response.totalElements ?: 0
        // A missing last flag is treated as the final page, so callers stop paging rather than
        // request forever; missing totalElements becomes 0.
        val isLast = response.last ?: true

        return PagedWorkplaceUserContent(
            content = usersList,
            totalCount = totalCount,
            last = isLast
        )
    }
    /**
     * One page of users plus the paging info callers need to decide whether to request the next
     * page.
     */
    data class PagedWorkplaceUserContent(
        val content: List<WorkplaceUserContent>,
        val totalCount: Int,
        val last: Boolean
    )
}
