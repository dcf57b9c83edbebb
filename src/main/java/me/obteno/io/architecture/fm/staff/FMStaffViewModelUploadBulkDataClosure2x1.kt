/*
 * Runs the product-list upload use case for the stored request and maps the ApiResult onto view
 * model state. A null request returns at once without touching any state, so loading16 is left as
 * it was. On success it clears loading16, shows a toast and resets save enablement. On error it
 * chooses a message by status code and then clears loading16.
 */
package me.obteno.io.architecture.fm.staff

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.telnolor.UploadProductList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

/**
 * Uploads the given product list request and reports the outcome through the view model.
 */
internal class FMStaffViewModelUploadBulkDataClosure2x1(
    private val requestValue: UploadProductList.UploadProductListRequestValues?,
    private val model: FMStaffViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = requestValue ?: return
        when (val result = model.uploadProductListUseCase.invoke(request)) {
            is ApiResult.Success -> {
                model.loading16.setValue(Event(false))
                IOToast.makeFromText(model.wrappedContext, model.wrappedContext.getString(R.string.saveSuccess)).show()
                model.resetSaveEnabled()
            }
            is ApiResult.Error -> {
                val errorCode = result.statusCode
                when (errorCode) {
                    "EXCEPTION" -> {
                        val error  = result.errorBody
                        // For "EXCEPTION", the error body's message is appended after a newline,
                        // and a null errorBody is concatenated as the text "null".
                        model.loadingLive.setValue(Event(model.wrappedContext.getString(R.string.requestFailed) + "\n" + error?.errorMessage))
                    }
                    "UNKNOWN_HOST_EXCEPTION" -> {
                        model.loadingLive.setValue(Event(model.wrappedContext.getString(R.string.requestFailed)))
                    }
                    else -> {
                        // Any other status code falls back to the generic unexpected-error text.
                        model.loadingLive.setValue(Event(model.wrappedContext.getString(R.string.unexpectedError)))
                    }
                }
                // On the error path loading16 is cleared after the message is posted, which is the
                // reverse of the success path.
                model.loading16.setValue(Event(false))
            }
        }
    }
}
