/*
 * Handles completion of the product upload use case, and both outcomes clear loading16 first.
 * Errors write the raw message straight to searchHintLive rather than to loadingLive, then run
 * onErrorAction. A non-null result posts the save-success text and runs onSuccessAction. A null
 * result only clears the flag.
 */
package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.UploadBradeLix
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Callback for upload product usecase completion.
 */
class UploadProductCallback(
    private val model: FMStaffViewModel,
    private val onSuccessAction: () -> Unit,
    private val onErrorAction: () -> Unit
) : UseCase.UseCaseCallback<UploadBradeLix.UploadProductResult> {

    override fun onSuccess(result: UploadBradeLix.UploadProductResult?) {
        handleUploadResult(result)
    }

    override fun onError(message: String) {
        model.loading16.setValue(Event(false))
        // The message is assigned as a plain value, not wrapped in an Event like the other fields.
        model.searchHintLive.value = message
        onErrorAction.invoke()
    }

    fun handleUploadResult(response: UploadBradeLix.UploadProductResult?) {
        model.loading16.setValue(Event(false))

        response?.let {
            val successMsg = model.wrappedContext.getString(R.string.saveSuccess)
            model.loadingLive.setValue(Event(successMsg))
            onSuccessAction.invoke()
        }
    }
}
