/*
 * Handles the DeleteUsersV2 result for the user-add screen. It clears the loading flag on every
 * outcome and sends each message to one of the view model's event fields.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.user.usecase.DeleteUsersV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R

import org.joda.time.DateTime

class DeleteUserCallback(private val model: UserAddViewModel, private val time: DateTime) :
    UseCase.UseCaseCallback<DeleteUsersV2.ResponseValue> {

    override fun onSuccess(response: DeleteUsersV2.ResponseValue?) {
        model.mutableLoading.value = Event(false)
        model._errorEvent.value = model.context.getString(R.string.msg_delete_user_success)
    }

    override fun onError(message: String) {
        model.mutableLoading.value = Event(false)
        // Error code 52030 shows no text. Instead it publishes the DateTime given at construction
        // to _entryDateEvent, and any other message goes to mutableThird.
        if (message == "52030") {
            model._entryDateEvent.value = time
        } else {
            model.mutableThird.value = Event(message)
        }
    }
}
