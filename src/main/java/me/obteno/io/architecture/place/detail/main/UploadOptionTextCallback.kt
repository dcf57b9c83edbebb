/*
 * Finishes a text option upload: mutableFourth always gets Event(false), a non-null result posts
 * the save-success message and reloads the place detail, and an error posts the upload-error
 * message.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionText
import me.obteno.io.cps.R

class UploadOptionTextCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<UploadOptionText.UploadTextResult> {
    override fun onSuccess(response: UploadOptionText.UploadTextResult?) {
        model.mutableFourth.value = Event(false)
        // A null success response leaves the screen without a message or a reload.
        response?.let {
            model.mutableThird.value=Event(model.wrappedContext.getString(R.string.msg_save_success))
            model.reloadPlaceDetail()
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value=Event(model.wrappedContext.getString(R.string.field_report_error_upload))
    }
}
