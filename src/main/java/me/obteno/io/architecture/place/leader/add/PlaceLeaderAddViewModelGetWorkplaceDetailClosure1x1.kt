package me.obteno.io.architecture.place.leader.add

import kotlinx.coroutines.CoroutineScope
import app.result.ApiResult
import me.obteno.domain.usecase.workplace.GetWorkplaceDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.workplace.WorkplaceDetail
import util2.combineFlags

internal class PlaceLeaderAddViewModelGetWorkplaceDetailClosure1x1(
    private val workplaceDetail: WorkplaceDetail,
    private val model: PlaceLeaderAddViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // A null workplaceId skips the request, and the loading flag stays untouched.
        workplaceDetail.workplaceId?.let {

            when (
                val result =
                    model.getWorkplaceDetailUseCaseOf()(
                        GetWorkplaceDetail.GetWorkplaceDetailRequest(it)
                    )
            ) {
                is ApiResult.Success -> {
                    model.applyWorkplaceDetailOf(result.data)
                    // The scroll flag comes from isDeletable combined with false.
                    model.setScrollPending(result.data.isDeletable.combineFlags(false))
                }
                is ApiResult.Error -> {
                    // Only the error branch clears the detail loading flag here.
                    model.getWorkplaceDetailLoadingLive().value = Event(false)
                    model.applyAddError(result)
                }
            }
        }
    }
}
