/*
 * Handles completion of the init-product use case, and both outcomes clear loading16 before
 * posting to loadingLive. onError ignores its message argument, posts the fixed request-failed
 * text and runs onErrorAction. onSuccess with a non-null result posts the init-success text and
 * runs onSuccessAction. A null result only clears the flag, and neither action runs.
 */
package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.staff.domain.usecase.InitBradeLix
import me.obteno.io.architecture.kotlin.Event
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Callback for init product usecase completion.
 */
class InitProductCallback(
    private val model: FMStaffViewModel,
    private val onSuccessAction: () -> Unit,
    private val onErrorAction: () -> Unit
) : UseCase.UseCaseCallback<InitBradeLix.InitProductResult> {

    override fun onSuccess(result: InitBradeLix.InitProductResult?) {
        handleInitResult(result)
    }

    override fun onError(message: String) {
        model.loading16.setValue(Event(false))
        val errorMsg = model.wrappedContext.getString(R.string.requestFailed)
        model.loadingLive.setValue(Event(errorMsg))
        onErrorAction.invoke()
    }

    fun handleInitResult(response: InitBradeLix.InitProductResult?) {
        model.loading16.setValue(Event(false))

        response?.let {
            val successMsg = model.wrappedContext.getString(R.string.initProductSuccess)
            model.loadingLive.setValue(Event(successMsg))
            onSuccessAction.invoke()
        }
    }
}
