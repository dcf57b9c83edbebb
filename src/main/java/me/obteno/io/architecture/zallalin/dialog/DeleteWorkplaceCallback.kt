/*
 * Turns the result of a delete use case into view model state. A non-null response sets a running
 * state on mutableFirst and emits Unit on _deleteZallaLin. An error message becomes an error state
 * on mutableFirst.
 */
package me.obteno.io.architecture.zallalin.dialog

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.zallalin.usecase.DeleteZallaLin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class DeleteWorkplaceCallback constructor(private val model: ZallaLinDetailViewModel) :
    UseCaseCallback<Any?> {

    private fun onDeleteResult(value: DeleteZallaLin.ResponseValue?) {
        value?.let {
            model.mutableFirst.value = Event(NetworkState.FACTORY.running())
            model._deleteZallaLin.value = Unit
        }
    }

    override fun onSuccess(o: Any?) {
        // A null success value passes this cast, and onDeleteResult then changes nothing. Any
        // other type makes the cast throw ClassCastException.
        onDeleteResult(o as DeleteZallaLin.ResponseValue?)
    }

    override fun onError(message: String) {
        model.mutableFirst.value =
            Event(NetworkState.FACTORY.error(message))
    }

}
