/*
 * Drives a sign-in dialog. requestSignIn packs the credentials, push token and device identifiers
 * into SignInReason request values, posts a running NetworkState to mutableFirst, and hands the
 * request to useCaseHandler with a SignInCallback. That callback always posts a finished state; on
 * success it first adjusts stored preferences according to the option and afterwards emits
 * textInput. The error, retry and navigateBack signals are raised through the emit methods, and
 * progress through the text watcher after each edit.
 */
package me.obteno.io.architecture.account.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import app.text.DeviceInfo2
import prefs.PreferenceStore
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.regacy.SignInReason
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState

@HiltViewModel
class SignInViewModel @Inject
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    // Created once per view model from the application context and reused for every sign-in
    // request.
    private val signInReason = UseCaseProvider.createSignInReason(context)

    private val mutableProgress = MutableLiveData<Event<Unit>>()
    val progress = mutableProgress as LiveData<Event<Unit>>

    private val mutableSubmitState = MutableLiveData<Event<Unit>>()
    val submitState = mutableSubmitState as LiveData<Event<Unit>>

    private val mutableNavigateBack = MutableLiveData<Event<Unit>>()
    val navigateBack = mutableNavigateBack as LiveData<Event<Unit>>

    private val mutableRetry = MutableLiveData<Event<Unit>>()
    val retry = mutableRetry as LiveData<Event<Unit>>

    private val mutableError = MutableLiveData<Event<Unit>>()
    val error = mutableError as LiveData<Event<Unit>>

    private val mutableTextInput = MutableLiveData<Event<Unit>>()
    val textInput = mutableTextInput as LiveData<Event<Unit>>

    // The bundle is ignored, so none of this view model's state is restored through it.
    override fun restoreState(bundle: Bundle?) {

    }

    // applyLogoutYn defaults to false; option is also handed to the callback so the success branch
    // can act on it.
    fun requestSignIn(loginId: String?, password: String?
                      , option: String
                      , memo: String
                      , filePath: String
                      , applyLogoutYn: Boolean = false) {

        // Arguments are positional, so their order must match the RequestValues constructor:
        // credentials, push token, device name, UUID, IMEI, then option, memo, file path and
        // logout flag.
        val requestValues = SignInReason.RequestValues(loginId
                , password
                , IOApp.getPushToken()
                , DeviceInfo2.getDeviceName()
                , DeviceInfo2.getUuid(wrappedContext)
                , DeviceInfo2.getImei(wrappedContext)
                , option
                , memo
                , filePath
                , applyLogoutYn
        )

        // Posted before execute so that, if the callback runs synchronously, its finished state is
        // not overwritten by running.
        mutableFirst.value = Event(NetworkState.running())

        useCaseHandler.execute(signInReason, requestValues, SignInCallback(option))
    }

    fun emitError() {
        mutableError.value = Event(Unit)
    }

    fun emitRetry() {
        mutableRetry.value = Event(Unit)
    }

    fun emitNavigateBack() {
        mutableNavigateBack.value = Event(Unit)
    }

    // Inner so it can write this view model's LiveData; it keeps the option of the request that
    // created it.
    private inner class SignInCallback(val option: String) : UseCase.UseCaseCallback<SignInReason.ResponseValue> {

        override fun onSuccess(response: SignInReason.ResponseValue) {
            // For example, option "1" removes the listed keys and option "2" stores true under
            // DB_KEY_NOT_USERS_DEVICE, while any other value changes neither.
            when {
                option == "1" -> {
                    PreferenceStore.getInstance().remove("DB_KEY_LEADER_FINISH_ONBOARDING")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
                    PreferenceStore.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
                }
                option == "2" -> PreferenceStore.getInstance().putBoolean("DB_KEY_NOT_USERS_DEVICE", true)
            }

            // Stored for every successful sign-in whatever the option, after the option-specific
            // changes.
            PreferenceStore.getInstance().putBoolean("DB_KEY_INITIAL_FINISH", true)
            mutableFirst.value = Event(NetworkState.finished())
            // textInput is emitted only on success; onError ends the running state without it.
            mutableTextInput.value = Event(Unit)
        }

        /**
         * The message is not forwarded; only the network state is set to finished.
         */
        override fun onError(message: String?) {
            mutableFirst.value = Event(NetworkState.finished())
        }
    }

    // Only afterTextChanged acts: every edit posts a new progress Event, whatever the text is.
    val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mutableProgress.value = Event(Unit)
            }
        }
}
