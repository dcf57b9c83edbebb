/*
 * Runs a device-alert dialog: it sends a sign-in reason request through the inherited use case
 * runner and reports each step to the view as LiveData events. The view attaches textWatcher to an
 * input field, and each edit emits textChangedEvents. Button handlers call postSkip, postDismiss
 * or postConfirm, which only emit events for the view to act on. submitSignIn builds the request
 * from caller input plus device identifiers, sets loading and passes a SubmitCallback. On success
 * the callback updates stored preferences, ends loading and emits completeEvents. On error it only
 * ends loading. Every emission is a new Event, so repeating the same action still yields a
 * distinct value.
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
import device.DeviceInfo
import app.injection.UseCaseProvider
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.regacy.SignInReason
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import prefs.PreferenceStore as Preferences

@HiltViewModel
class DeviceAlertViewModel @Inject constructor(@ApplicationContext context: Context) :
        KotlinBaseViewModel(context) {
    /**
     * The use case that submitSignIn hands to the inherited useCase runner, built once per view
     * model from the application context.
     */
    private val signInReason: SignInReason = UseCaseProvider.createSignInReason(context)

    private val textChangedEvent = MutableLiveData<Event<Unit>>()
    val textChangedEvents: LiveData<Event<Unit>> = textChangedEvent

    private val dialogEvent = MutableLiveData<Event<Unit>>()
    val dialogEvents: LiveData<Event<Unit>> = dialogEvent

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvents: LiveData<Event<Unit>> = dismissEvent

    private val confirmEvent = MutableLiveData<Event<Unit>>()
    val confirmEvents: LiveData<Event<Unit>> = confirmEvent

    private val skipEvent = MutableLiveData<Event<Unit>>()
    val skipEvents: LiveData<Event<Unit>> = skipEvent

    private val completeEvent = MutableLiveData<Event<Unit>>()
    val completeEvents: LiveData<Event<Unit>> = completeEvent

    /**
     * Only afterTextChanged acts, and it emits one content-free event per edit, so observers must
     * read the field's text themselves.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            textChangedEvent.value = Event(Unit)
        }
    }

    /**
     * The bundle is ignored, so the dialog's state comes only from submitSignIn and the text
     * watcher.
     */
    override fun readArguments(bundle: Bundle?) {
    }

    fun submitSignIn(
            name: String?, phone: String?, option: String, memo: String, filePath: String
    ) {
        // Caller fields are joined with values read at submit time: the app-level device UUID,
        // model name, app version and device id. A null name or phone is passed on as is.
        val requestValues = SignInReason.RequestValues(
                name,
                phone,
                IOApp.getDeviceUuid(),
                DeviceInfo.getModelName(),
                DeviceInfo.getAppVersion(context),
                DeviceInfo.getDeviceId(context),
                option, memo, filePath
        )

        // Loading is set before execute, so even a callback that runs synchronously leaves the
        // final state as finished.
        loading.value = Event(ResultState.LoadState.loading())
        useCase.execute(signInReason, requestValues, SubmitCallback(option,this))
    }

    /**
     * A nested class that holds the view model explicitly; Kotlin lets it reach the outer class's
     * private completeEvent through model.
     */
    class SubmitCallback(val option: String,val model:DeviceAlertViewModel) : UseCase.UseCaseCallback<SignInReason.SignInResult> {
        override fun onSuccess(result: SignInReason.SignInResult?) {
            // Option "1" removes the stored onboarding progress, tooltip and board keys. Option
            // "2" stores the not-users-device flag. Any other value changes only the flag set
            // below.
            if(option=="1") {
                Preferences.getInstance().remove("DB_KEY_LEADER_FINISH_ONBOARDING")
                Preferences.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE")

                Preferences.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE")
                Preferences.getInstance().remove("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION")
                Preferences.getInstance().remove("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION")
                Preferences.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
                Preferences.getInstance().remove("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
                Preferences.getInstance().remove("DB_KEY_OPLEADER_ONBOARDING_LAST_PROCESS")
                Preferences.getInstance()
                        .remove("DB_KEY_LEADER_ONBOARDING_LAST_PROCESS")
                Preferences.getInstance()
                        .remove("DB_KEY_STAFF_ONBOARDING_LAST_PROCESS")
            }else if(option=="2"){
                Preferences.getInstance().put("DB_KEY_NOT_USERS_DEVICE", true)
            }
            // This is set on every success, whatever the option, before loading ends and
            // completeEvents fires.
            Preferences.getInstance().put("DB_KEY_INITIAL_FINISH", true)
            model.loading.value = Event(ResultState.LoadState.finished())
            model.completeEvent.value = Event(Unit)
        }

        /**
         * The message is dropped and no complete event fires, so the view learns of the failure
         * only from loading turning finished.
         */
        override fun onError(message: String?) {
            model.loading.value = Event(ResultState.LoadState.finished())
        }
    }

    fun postSkip() {
        skipEvent.value = Event(Unit)
    }

    fun postDismiss() {
        dismissEvent.value = Event(Unit)
    }

    fun postConfirm() {
        confirmEvent.value = Event(Unit)
    }
}
