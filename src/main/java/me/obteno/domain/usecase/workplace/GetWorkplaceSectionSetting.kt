/*
 * Fetches a workplace's settings from the repository and converts the success data with
 * toSectionSetting into a WorkplaceSectionSetting. The Error status code and error body are copied
 * into a new Error, and Loading is returned unchanged. The result keeps the repository's LoadState
 * shape.
 */
package me.obteno.domain.usecase.workplace

import app.workplace.mapper2.toSectionSetting
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.workplace.WorkplaceSectionSetting
import app.result.LoadState

/**
 * Calls [WorkplaceRepositoryV2] to fetch the workplace section setting.
 */
class GetWorkplaceSectionSetting @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend operator fun invoke(workplaceId: String): LoadState<WorkplaceSectionSetting> {
        return when (val toBeChecked = repository.getWorkplaceSetting(workplaceId)) {
            is LoadState.Success -> {
                // Only the Success branch reads data, so the conversion never runs for Error or
                // Loading.
                val setting = toBeChecked.data
                val successResponse =
                    LoadState.Success(setting.toSectionSetting())
                successResponse
            }
            is LoadState.Error -> LoadState.Error(
                statusCode = toBeChecked.statusCode,
                errorBody = toBeChecked.errorBody
            )
            // Loading holds no data, so it is returned as it is.
            LoadState.Loading -> LoadState.Loading
        }
    }
}
