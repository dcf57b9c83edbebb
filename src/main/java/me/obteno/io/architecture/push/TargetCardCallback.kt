/*
 * Handles a target lookup: both outcomes clear mutableFourth; success passes the target to
 * function, and failure posts the error message on mutableThird.
 */
package me.obteno.io.architecture.push

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.tam.domain.usecase.GetTarget
import me.obteno.io.net.data.TargetData

class TargetCardCallback(
    private val model: PushViewModel,
    private val function: (TargetData) -> Unit
) : UseCase.UseCaseCallback<GetTarget.Result2> {
    override fun onSuccess(response: GetTarget.Result2?) {
        model.mutableFourth.value = Event(false)
        // A null response skips function, leaving only the flag cleared.
        response
            ?.run { target }
            ?.let { function(it) }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.mutableThird.value = Event(message)
    }
}
