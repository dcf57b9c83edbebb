/*
 * Loads the grants task from the repository and maps a Success payload to a domain Task, while an
 * Error keeps its status code and error body and Loading passes through unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toTask
import javax.inject.Inject
import me.obteno.io.shared.task.Task
import me.obteno.data.network.model.task.UserTaskResponse
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class GetTelnoLorGrants @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {

    suspend operator fun invoke(): LoadState<Task> {
        val response = repository.getTelnoLorGrants()
        // The when has no else branch, so Error, Success and Loading are the only LoadState cases
        // it has to handle.
        return when (response) {
            is LoadState.Error -> {
                LoadState.Error(response.statusCode, response.errorBody)
            }

            is LoadState.Success -> {
                // If the success payload is not a UserTaskResponse, this cast throws
                // ClassCastException, and nothing here catches it.
                val data = response.data as UserTaskResponse

                val task = data.toTask()
                LoadState.Success(task)
            }

            LoadState.Loading -> LoadState.Loading
        }
    }
}
