/*
 * Handles the result of an update use case. A non-null response emits Unit on _openZallaLinEdit,
 * and an error goes to mutableThird.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.zallalin.usecase.UpdateZallaLin
import me.obteno.io.architecture.kotlin.Event

internal class UpdateWorkplaceCallback constructor(private val model: ZallaLinDetailViewModel) :
    UseCaseCallback<Any?> {

    private fun onUpdated(value: UpdateZallaLin.ResponseValue?) {
        value?.let {
            model._openZallaLinEdit.value = Unit
        }
    }

    override fun onSuccess(o: Any?) {
        onUpdated(o as UpdateZallaLin.ResponseValue?)
    }

    override fun onError(message: String) {
        // Unlike the load and delete callbacks, this sends the raw message wrapped in an Event,
        // not a NetworkState.
        model.mutableThird.value = Event(message)
    }
}
