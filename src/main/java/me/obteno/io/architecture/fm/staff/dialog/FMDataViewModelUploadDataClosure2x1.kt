/*
 * Suspend block that uploads a product list through the view model and turns the ApiResult into
 * the model's LiveData. Success marks the upload complete, shows a toast and signals dismissal. An
 * error posts a message event and marks completion without dismissing.
 */
package me.obteno.io.architecture.fm.staff.dialog

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.telnolor.UploadProductList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

class FMDataViewModelUploadDataClosure2x1(
    private val requestValue: UploadProductList.RequestValues?,
    private val model: FMDataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null request ends the call before any upload or state change.
        if (requestValue == null) return
        val result = model.uploadProductList(requestValue)
        when(result){
            is ApiResult.Success -> {
                model.uploadComplete.value = true
                IOToast.makeFromText(model.wrappedContext, model.wrappedContext.getString(R.string.uploadSuccessMessage)).show()
                model.dismissSignal.value = true
            }
            is ApiResult.Error -> {
                // Only a statusCode of exactly "EXCEPTION" appends the error body's message on a
                // new line under the exception text. Any other code gets just the generic failure
                // text.
                val errorMessage = when(result.statusCode){
                    "EXCEPTION" -> "${model.wrappedContext.getString(R.string.uploadExceptionMessage)}\n${result.errorBody?.errorMessage}"
                    else -> {
                        "${model.wrappedContext.getString(R.string.uploadFailedMessage)}"
                    }
                }
                model.messageEvent.value = Event(errorMessage)
                // Completion is flagged for both outcomes, but dismissSignal is set only on
                // success, so on error the message is shown and dismissal is not signalled.
                model.uploadComplete.value = true
            }
        }
    }
}
