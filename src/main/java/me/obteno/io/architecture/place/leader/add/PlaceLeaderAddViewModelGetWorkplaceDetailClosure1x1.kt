/*
 * This is a coroutine body that fetches a workplace's detail again by its id and feeds the result
 * into the view model. On success, the fetched detail is applied and then drives the scroll and
 * attribute state. On error, mutableFourth gets Event(false) and the result goes to
 * handleRequestError.
 */
package me.obteno.io.architecture.place.leader.add

import kotlinx.coroutines.CoroutineScope
import app.result.ApiResult
import me.obteno.domain.usecase.workplace.GetWorkplaceDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.shared.workplace.WorkplaceDetail

internal class PlaceLeaderAddViewModelGetWorkplaceDetailClosure1x1(
    private val workplaceDetail: WorkplaceDetail,
    private val model: PlaceLeaderAddViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // If workplaceId is null, no request is made and the view model is not changed.
        workplaceDetail.workplaceId?.let {

            when (
                val result =
                    model.getWorkplaceDetailUseCase(
                        GetWorkplaceDetail.GetWorkplaceDetailRequest(it)
                    )
            ) {
                is ApiResult.Success -> {
                    // The detail is applied before loadWorkplaceAttrs runs, so the view model
                    // already holds the fetched data.
                    model.applyWorkplaceDetail(result.data)
                    // A missing isDeletable counts as false.
                    model.setScrollPending(result.data.isDeletable ?: false)
                    // The attribute rows are built with the fetched values; this clears the
                    // loading flag.
                    model.loadWorkplaceAttrs(result.data)
                }
                is ApiResult.Error -> {
                    model.mutableFourth.value = Event(false)
                    model.handleRequestError(result)
                }
            }
        }
    }
}
