/*
 * Fetches one page of a staff member's to-do tasks for a workplace, narrowed by an optional status
 * and a search query. It maps the response into tasks, a total count and a last-page flag.
 */
package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.toTodoTask
import javax.inject.Inject
import me.obteno.data.network.model.request.StaffTodoTaskRequest
import me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.domain.enums.TodoTaskStatusType

class GetStaffTodoTasks @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend fun fetchStaffTodoTasks(
        page: Int,
        workplaceId: String,
        staffTodoTaskStatusType: TodoTaskStatusType?,
        query: String,
    ): PagedTodoTaskContent {
        // A null status type leaves the request's status null.
        val todoTaskStatusKey = staffTodoTaskStatusType?.type

        val response = repository.getStaffTodoTasks(
            StaffTodoTaskRequest(
                page = page,
                workplaceId = workplaceId,
                query = query,
                status = todoTaskStatusKey
            )
        ) as WorkplaceTodoTasksResponse

        // A missing body or content gives an empty list. Missing totals become 0 and a missing
        // last flag becomes false, so an empty response is not reported as the last page.
        val staffTodoTasks = response.body?.content?.map { it.toTodoTask() } ?: emptyList()
        return PagedTodoTaskContent(
            staffTodoTasks,
            response.totalElements ?: 0,
            response.last ?: false
        )
    }
}
