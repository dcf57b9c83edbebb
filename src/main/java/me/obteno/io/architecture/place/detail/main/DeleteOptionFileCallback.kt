/*
 * Reports the outcome of an attribute file deletion to the place detail view model. It first posts
 * Event(false) to mutableFourth, then either shows a success message and reloads the detail, or
 * shows the delete-error message.
 */
package me.obteno.io.architecture.place.detail.main

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrFile
import me.obteno.io.cps.R

class DeleteOptionFileCallback(private val model: PlaceDetailMainViewModel) :
    UseCase.UseCaseCallback<DeleteAttrFile.ResponseValue> {
    override fun onSuccess(response: DeleteAttrFile.ResponseValue?) {
        model.mutableFourth.value=Event(false)
        // A null success response only resets mutableFourth, with no message and no reload.
        response?.let {
            model.mutableThird.value=Event(model.wrappedContext.getString(R.string.msg_file_deleted))
            model.reloadPlaceDetail()
        }
    }

    override fun onError(message: String) {
        model.mutableFourth.value=Event(false)
        model.mutableThird.value=Event(model.wrappedContext.getString(R.string.field_report_error_delete))
    }
}
