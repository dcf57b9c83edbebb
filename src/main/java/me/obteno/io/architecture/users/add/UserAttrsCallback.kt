/*
 * Receives the GetUserAttrs result. On success it clears loading, applies the attributes to the
 * user being edited if there is one, and then loads them into the view model. On error it posts
 * the message.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.attr.usecase.GetUserAttrs
import me.obteno.io.architecture.kotlin.Event

class UserAttrsCallback(private val model: UserAddViewModel) :
    UseCase.UseCaseCallback<GetUserAttrs.ResponseValue> {

    override fun onSuccess(response: GetUserAttrs.ResponseValue?) {
        model.mutableLoading.value = Event(false)
        // A null response only ends loading and skips both steps below.
        if (response == null) {
            return
        }
        // Skipped when editingUser is null, but loadAttributes still runs.
        model.editingUser?.let {
            model.applyUserAttrs(it, response.attrs)
        }
        model.loadAttributes(response.attrs)
    }

    override fun onError(message: String) {
        model.mutableLoading.value = Event(false)
        model.mutableThird.value = Event(message)
    }
}
