package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.toTodoTask
import javax.inject.Inject
import me.obteno.data.network.model.request.LeaderTodoTaskRequest
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.domain.enums.TodoTaskStatusType

class GetLeaderTodoTasks @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {
    /**
     * One page of a workplace's to-do tasks on date as a leader sees them; todo asks for the ones
     * waiting for the leader's check, late for the ones the leader assigned. A null type sends no
     * status filter.
     */
    suspend operator fun invoke(
        page: Int,
        workplaceId: String,
        date: String,
        type: TodoTaskStatusType?,
        todo: Boolean,
        late: Boolean
    ): PagedTodoTaskContent {
        val response = repository.getLeaderTodoTasks(
            LeaderTodoTaskRequest(
                page = page,
                workplaceId = workplaceId,
                statusType = type?.type,
                isMyConfirmList = todo,
                isMyAssignWork = late,
                startDate = date,
                endDate = date
            )
        ) as WorkplaceTodoTasksResponse

        // Unlike the workplace searches, a missing last flag defaults to false here, so paging
        // continues until the server reports the end.
        return PagedTodoTaskContent(
            content = response.body?.content?.map { it.toTodoTask() } ?: emptyList(),
            totalCount = response.totalElements ?: 0,
            last = response.last ?: false
        )
    }
}
