/*
 * Receives a GetUserAttrs result and writes it into UserEditViewModel. Both outcomes first clear
 * the loading flag, then either post the error message or apply the attributes.
 */
package me.obteno.io.architecture.users.edit

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.attr.usecase.GetUserAttrs
import me.obteno.io.architecture.kotlin.Event

class AttrsCallback(
    private val model: UserEditViewModel,
) : UseCaseCallback<GetUserAttrs.ResponseValue> {
    override fun onSuccess(response: GetUserAttrs.ResponseValue?) = handleAttrs(response)

    override fun onError(message: String) {
        model.loadingState.value = Event(false)
        model.errorMessage.value = Event(message)
    }

    private fun handleAttrs(value: GetUserAttrs.ResponseValue?) {
        model.loadingState.value = Event(false)
        // A null response only clears loading. Otherwise the legacy user's attrs are updated when
        // a user exists, and the model's attrs are always updated.
        value?.let { data ->
            model.currentUserLegacy()?.let {
                model.updateLegacyAttrs(it, data.attrs)
            }
            model.updateAttrs(data.attrs)
        }
    }
}
