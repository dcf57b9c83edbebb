/*
 * Collects UserAuthOTPViewModel UI events and turns each one into a side effect: a toast, opening
 * the dialog through the shared dialogShown state, or the onVerified callback. emit just passes
 * the event to handleEvent, so an instance can be handed straight to a flow's collect.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

import me.obteno.io.ui.util.IOToast

class UserAuthOTPEventCollector(
    val onVerified : () -> Unit,
    val context : Context,
    val dialogShown : MutableState<Boolean>
) : FlowCollector<UserAuthOTPViewModel.UiEvent> {
    override suspend fun emit(value: UserAuthOTPViewModel.UiEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: UserAuthOTPViewModel.UiEvent) {
        when (event) {
            is UserAuthOTPViewModel.UiEvent.ShowToast -> IOToast.makeFromText(context, event.message).show()
            // Setting true here triggers recomposition of any composable that reads dialogShown.
            UserAuthOTPViewModel.UiEvent.OtpSent -> dialogShown.value = true
            UserAuthOTPViewModel.UiEvent.Verified -> onVerified()
        }
    }
}
