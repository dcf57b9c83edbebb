/*
 * Feeds the initial place detail load into the view model: a non-null result sets loadStateEvent
 * to Loading and passes its data to bindDetail, while a null result or any error calls emitEmpty
 * instead.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceDetail

class LoadPlaceDetailCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<GetPlaceDetail.PlaceDetailResult> {
    override fun onSuccess(response: GetPlaceDetail.PlaceDetailResult?) {
        response?.let {
            model.loadStateEvent.value = Event(ResultState.LoadState.Loading)
            model.bindDetail(it.data)
        } ?: model.emitEmpty()

    }

    override fun onError(message: String) {
        model.emitEmpty()
    }
}
