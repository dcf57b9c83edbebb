/*
 * Fetches a workplace's report count from the repository and converts the success payload with
 * toReportModel into a WorkplaceReport. Error keeps the original statusCode and errorBody, and
 * Loading passes through. Callers see the repository's LoadState shape with only the data type
 * changed.
 */
package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.toReportModel
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.attendance2.WorkplaceReport
import app.result.LoadState

/**
 * Calls [WorkplaceRepositoryV2] to fetch the workplace report.
 */
class GetWorkplaceReport @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend operator fun invoke(workplaceId: String): LoadState<WorkplaceReport> {
        return when (val toBeChecked =
            repository.getWorkplaceReportCount(workplaceId)) {
            is LoadState.Success -> {
                val successResponse = LoadState.Success(toBeChecked.data.toReportModel())
                successResponse
            }
            is LoadState.Error -> LoadState.Error(
                statusCode = toBeChecked.statusCode,
                errorBody = toBeChecked.errorBody
            )
            // Loading is matched as a single object value, not by type.
            LoadState.Loading -> LoadState.Loading
        }
    }
}
