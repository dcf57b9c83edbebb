/*
 * Follows the initial load callback, except that a non-null result first hands the body's place to
 * applyWorkplaceDirect and only then binds the full data; null results and errors both end in
 * emitEmpty.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceDetail

class RefreshPlaceDetailCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<GetPlaceDetail.PlaceDetailResult> {
    override fun onSuccess(response: GetPlaceDetail.PlaceDetailResult?) {
        response?.let {
            model.loadStateEvent.value = Event(ResultState.LoadState.Loading)

            // body may be null, so applyWorkplaceDirect can receive null here.
            model.applyWorkplaceDirect(it.data.body?.place)
            model.bindDetail(it.data)

        } ?: model.emitEmpty()
    }

    override fun onError(message: String) {
        model.emitEmpty()
    }
}
