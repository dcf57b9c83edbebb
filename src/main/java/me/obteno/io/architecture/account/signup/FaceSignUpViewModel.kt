/*
 * Backs the face step of sign-up: its one action logs the FaceNext sub-action to the sign-up
 * tracker, then calls clear on the single-use event behind faceNextEvents.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Bundle

import androidx.lifecycle.LiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

import util.Analysis

@HiltViewModel
class FaceSignUpViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val nextEvent = SingleLiveEvent<Unit>()
    val faceNextEvents: LiveData<Unit> = nextEvent

    fun onFaceNextClicked() {
        Analysis.SignUpTracker.log(
            Analysis.SignUp.Action.SignUp_Next,
            Analysis.SignUp.SubAction.FaceNext
        )
        nextEvent.clear()
    }

    /**
     * The saved bundle is ignored because this model keeps no state of its own.
     */
    override fun restoreState(savedState: Bundle?) {}
}
