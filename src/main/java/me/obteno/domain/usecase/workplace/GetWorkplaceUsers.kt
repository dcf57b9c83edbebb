package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceUserContent
import app.workplace.mapper2.toWorkplaceUserContent
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetWorkplaceUsers @Inject constructor(private val repository: WorkplaceRepositoryV2) {
    // 작업장 근로자 목록 조회
    /**
     * One page of the workplace's users in the given role ("WORKPLACE": assigned to it,
     * "MANAGING_WORKPLACE": managing it) whose name holds name, with their day on basisDate.
     */
    suspend fun fetchUsers(
        page: Int,
        workplaceId: String,
        name: String,
        workplaceRole: String,
        basisDate: String
    ): PagedWorkplaceUserContent {
        val response = repository.getWorkplaceUsers(page, name, workplaceRole, basisDate, workplaceId)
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
