/*
 * Applies the result of saving a radio option: mutableFourth is reset to Event(false) in every
 * branch, a non-null result posts the save-success message and reloads the place detail, and an
 * error posts the upload-error message.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UpdateOptionRadio
import me.obteno.io.cps.R

class UpdateOptionRadioCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<UpdateOptionRadio.UpdateOptionResult> {
    override fun onSuccess(response: UpdateOptionRadio.UpdateOptionResult?) {
        model.mutableFourth.value = Event(false)
        // A null response skips both the message and the reload.
        response?.let {
            model.mutableThird.value = Event(model.wrappedContext.getString(R.string.msg_save_success))
            model.reloadPlaceDetail()
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value =
            Event(model.wrappedContext.getString(R.string.field_report_error_upload))
    }

}
