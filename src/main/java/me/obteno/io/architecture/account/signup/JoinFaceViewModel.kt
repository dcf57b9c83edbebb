/*
 * Backs the face step of sign-up: onFaceNextClicked logs an analytics event and then calls the
 * navigation trigger, and readArguments ignores its bundle, so the navigation event is the only
 * state this view model keeps.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import common.Unit
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.util.Analysis

@HiltViewModel
class JoinFaceViewModel @Inject constructor(
        @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    // Navigation
    private val navigationTrigger = SingleLiveEvent<Unit>()
    /**
     * Unit here is the imported common.Unit, not Kotlin's Unit.
     */
    val navigation: LiveData<Unit> = navigationTrigger

    fun onFaceNextClicked() {
        Analysis.SignUpTracker.track(Analysis.SignUp.Action.SignUp_Next, Analysis.SignUp.SubAction.FaceNext)
        navigationTrigger.call()
    }

    override fun readArguments(arguments: Bundle?) {
        // Empty
    }

}
