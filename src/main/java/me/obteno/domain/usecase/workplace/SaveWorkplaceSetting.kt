/*
 * Saves which setting cards in a workplace section are active. Each card is reduced to its id and
 * active flag and sent with the workplace id in a single request. The repository's LoadState is
 * then reduced to a Unit result.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.request.WorkplaceSettingRequest
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.io.shared.workplace.WorkplaceSectionSetting

class SaveWorkplaceSetting @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend operator fun invoke(
        workplaceId: String,
        item: WorkplaceSectionSetting
    ): LoadState<Unit> {

        val settings = item.settings.map {
            WorkplaceSettingRequest.WorkplaceSettingCard(it.id, it.isActive)
        }

        val request = WorkplaceSettingRequest(workplaceId, settings)
        // An Error keeps its status code and error body, a Success carries no data, and any other
        // state becomes Loading.
        return when (val state = repository.saveWorkplaceSetting(request)) {
            is LoadState.Success -> {
                val response = state.data as ResultBodyDto
                LoadState.Success(Unit)
            }
            is LoadState.Error -> LoadState.Error(state.statusCode, state.errorBody)
            else -> LoadState.Loading
        }
    }

}
