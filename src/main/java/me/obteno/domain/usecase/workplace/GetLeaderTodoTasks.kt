package me.obteno.domain.usecase.workplace

import domainmapper.toTodoTask
import me.obteno.data.network.model.request.LeaderTodoTaskRequest
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.domain.enums.TodoTaskStatusType

class GetLeaderTodoTasks(
    private val repository: WorkplaceRepositoryV2
) {
    /**
     * A null type sends no status filter.
     */
    suspend operator fun invoke(
        page: Int,
        keyword: String?,
        date: String?,
        type: TodoTaskStatusType?,
        todo: Boolean,
        late: Boolean
    ): PagedTodoTaskContent {
        val response = repository.getLeaderTodoTasks(
            leaderTodoTaskRequest = LeaderTodoTaskRequest(
                page = page,
                keyword = keyword,
                status = type?.type,
                todo = todo,
                late = late,
                dateStartAt = date,
                dateEndAt = date
            )
        )

        // Unlike the workplace searches, a missing last flag defaults to false here, so paging
        // continues until the server reports the end.
        return PagedTodoTaskContent(
            content = response.body?.tasks?.map { it.toTodoTask() } ?: emptyList(),
            totalCount = response.totalElements ?: 0,
            last = response.last ?: false
        )
    }
}
