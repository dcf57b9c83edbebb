/*
 * Finishes a WiFi list upload. Unlike the other detail callbacks, success posts Event(true) to
 * mutableFourth and reloads the detail, a null response leaves mutableFourth untouched, and an
 * error posts Event(false) without any message.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UploadWiFiList

class UploadWiFiListCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<UploadWiFiList.UploadWiFiResult> {
    override fun onSuccess(response: UploadWiFiList.UploadWiFiResult?) {
        response?.let {
            model.mutableFourth.value = Event(true)
            model.reloadPlaceDetail()
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
    }
}
