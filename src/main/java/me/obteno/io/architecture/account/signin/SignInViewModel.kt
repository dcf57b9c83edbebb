/*
 * Drives the sign-in screen: signIn refuses to start while a request is in flight, may replace the
 * stored server URL, builds SignIn.RequestValues from the credentials and device identifiers, and
 * hands them to useCaseHandler with a SignInCallback. The callback turns server status and error
 * codes into LiveData that the screen observes: invalid-credentials state, retry delay, captcha
 * requirement, device history, account results and completion of the first sign-in. One-shot
 * signals use SingleLiveEvent or Event wrappers so each value is handled once, while
 * passwordVisible and invalidCredentials hold lasting state. The requesting flag is reset through
 * setRequesting on every outcome except status 20000.
 */
package me.obteno.io.architecture.account.signin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.injection.UseCaseProvider
import app.text.DeviceInfo2 as DeviceInfo
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import prefs.PreferenceStore
import config.ServerConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.account.Admin
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.IORestClient
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.util.AnalysisLegacy
import me.obteno.io.cps.R

@HiltViewModel
class SignInViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {
    /**
     * Carries a 50203 or 50204 status, its item list and the display name to the screen; built
     * only in handleResponse.
     */
    class SignInResult (
        val code: String,
        val items: ArrayList<Admin?>?,
        val message: String?
    )

    val signInUseCase = UseCaseProvider.createSignIn(context)

    private val deviceHistoryEvent: MutableLiveData<Event<DeviceHistoryData?>> = MutableLiveData()
    val deviceHistory: LiveData<Event<DeviceHistoryData?>> = deviceHistoryEvent

    private val initialFinishEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val initialFinish: LiveData<Event<Unit>> = initialFinishEvent

    /**
     * Starts hidden, and togglePasswordVisible flips it.
     */
    private val passwordVisible = MutableLiveData<Boolean>().apply { value = false }
    val passwordVisibleData: LiveData<Boolean> = passwordVisible

    private val retryDelayEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val retryDelay: LiveData<Int> = retryDelayEvent

    private val captchaRequiredEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val captchaRequired: LiveData<Boolean> = captchaRequiredEvent

    private val signInResultEvent: SingleLiveEvent<SignInResult> = SingleLiveEvent()
    val signInResult: LiveData<SignInResult> = signInResultEvent

    private val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val dismissData: LiveData<Unit> = dismissEvent

    /**
     * Set by signIn and cleared through setRequesting; while true, later signIn calls return at
     * once.
     */
    private var requesting = false

    /**
     * Raised by the credential error codes in onError and lowered by errorClearingWatcher on the
     * next edit, so the error state lasts until the user types.
     */
    private val invalidCredentials = MutableLiveData<Boolean>().apply { value = false }
    val invalidCredentialsData: LiveData<Boolean> = invalidCredentials

    fun signIn(email: String, password: String) {
        if (requesting) return

        requesting = true

        // Runs before the request is built, so the use case sees the replaced URL when the stored
        // one is empty or contains "demo".
        useBackupServerUrl()

        val param = SignIn.RequestValues(email,
            password,
            IOApp.getPushToken(),
            DeviceInfo.getDeviceName(),
            DeviceInfo.getUuid(wrappedContext),
            DeviceInfo.getImei(wrappedContext))

        // mutableFourth goes to true here and back to false in the callback on every path that
        // also clears requesting.
        mutableFourth.value = Event(true)
        useCaseHandler.execute(signInUseCase, param, SignInCallback(email, password, this))
    }

    val email = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()

    val errorClearingWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // ignore
        }

        override fun afterTextChanged(s: Editable?) {
            // Checking first avoids posting a redundant false to observers on every keystroke.
            if (invalidCredentials.value == true) {
                invalidCredentials.value = false
            }
        }
    }

    private val signUpEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val signUp: LiveData<Event<Unit>> = signUpEvent

    private val recoveryEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val recovery: LiveData<Event<Unit>> = recoveryEvent

    private val serverSettingsEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val serverSettings: LiveData<Event<Unit>> = serverSettingsEvent

    private val supportEvent: SingleLiveEvent<Event<Unit>> = SingleLiveEvent()
    val support: LiveData<Event<Unit>> = supportEvent

    fun openSignUp() {
        signUpEvent.value = Event(Unit)
    }

    fun openRecovery() {
        useBackupServerUrl()

        recoveryEvent.value = Event(Unit)
    }

    fun openSupport() {
        supportEvent.value = Event(Unit)
    }

    fun openServerSettings() {
        serverSettingsEvent.value = Event(Unit)
    }

    /**
     * Keeps the typed id and password for failure logging and debug storage, plus the view model
     * whose private events it posts.
     */
    inner class SignInCallback(private val id: String,
                               private val pw: String,
                               private val viewModel: SignInViewModel
    ) : UseCaseCallback<SignIn.ResponseValue> {

        override fun onSuccess(responseValue: SignIn.ResponseValue?) {
            handleResponse(responseValue)
        }

        override fun onError(message: String?) {

            // Errors arrive as pipe-separated text whose first part is the code: "50104|x|30"
            // gives code 50104 and a retry delay of 30. Without a pipe, the whole message is the
            // code, and a null message leaves errorCode null.
            val errContents = message?.split('|')
            val errorCode = if (errContents != null && errContents.isNotEmpty()) errContents[0] else message
            var handled = false

            // Cleared before the code is examined, so a new sign-in can start while the error is
            // shown.
            viewModel.mutableFourth.value = Event(false)
            setRequesting(false)

            when (errorCode) {
                "50004",
                "52002",
                "52003",
                "52007" -> {
                    viewModel.invalidCredentials.value = true
                    handled = true
                }
                "50104" -> {
                    viewModel.invalidCredentials.value = true

                    // the third part of the error carries the retry delay
                    if (errContents != null && errContents.size > 2) {
                        viewModel.retryDelayEvent.value = errContents[2].toInt()
                    }

                    handled = true
                }
                "52024" -> {
                    viewModel.captchaRequiredEvent.value = true
                    handled = true
                }
            }

            // Codes not listed above, including a null code, show the generic sign_in_error text
            // through mutableThird.
            if (!handled) {
                viewModel.mutableThird.value = Event(wrappedContext.getString(R.string.sign_in_error))
            }

            // Logged for every error, whether handled or not.
            AnalysisLegacy.logLoginFailure(id, errorCode)
        }

        private fun handleResponse(response: SignIn.ResponseValue?) {
            // In debug mode the typed credentials are written to preferences before the status is
            // examined.
            if (IOApp.debugMode) {
                PreferenceStore.getInstance().putString("DB_KEY_USER_ID", id)
                PreferenceStore.getInstance().putString("DB_KEY_USER_PS", pw)
            }

            if (response != null) {
                // Statuses not listed post nothing but still reach the reset below.
                when (response.status) {
                    "20000" -> {
                        PreferenceStore.getInstance().putBoolean("DB_KEY_INITIAL_FINISH", true)

                        viewModel.initialFinishEvent.value = Event(Unit)
                        // Returning here leaves requesting true and mutableFourth unchanged after
                        // success, so later signIn calls are ignored.
                        return
                    }
                    "50005", "50006" -> {
                        viewModel.deviceHistoryEvent.value = Event(response.data)
                    }
                    "50203",
                    "50204" -> {
                        // Both fields are emptied before the result reaches observers.
                        viewModel.clearEmail()
                        viewModel.clearPassword()

                        viewModel.signInResultEvent.value = SignInResult(
                            response.status,
                            response.itemList,
                            response.clientDisplayName
                        )
                    }
                    "52024" -> {
                        viewModel.captchaRequiredEvent.value = true
                    }

                }
            }

            // A null response also reaches this reset, because a null status differs from "20000".
            if (response?.status != "20000") {
                viewModel.mutableFourth.value = Event(false)
                setRequesting(false)
            }
        }
    }

    fun setRequesting(isRequested: Boolean) {
        requesting = isRequested
    }

    // switches to the backup or default server when no server is set or a demo server is in use
    fun useBackupServerUrl() {
        val serverUrl = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL")

        // Suppose the stored value contains "demo" and a backup is stored. The backup then becomes
        // the server URL and the backup key is deleted, so a second call changes nothing unless
        // the backup also contained "demo".
        if (serverUrl.isNullOrEmpty() || serverUrl.contains("demo")) {
            // A backup key that was never stored is handled like an empty value.
            val backupUrl = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL_BACKUP") ?: ""

            if (backupUrl.isNotEmpty()) {
                PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", backupUrl)

                ServerConfig.setServerUrl(backupUrl)
            } else {
                PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", "https://app-server.example")

                ServerConfig.setServerUrl("https://app-server.example")
            }
            PreferenceStore.getInstance().remove("DB_KEY_APP_SERVER_URL_BACKUP")

            // IORestClient.reset runs only on this branch, after preferences and ServerConfig hold
            // the new URL.
            IORestClient.reset()
        }
    }

    fun togglePasswordVisible() {
        // A null value would stay null, but the initializer sets false, so the first call shows
        // the password.
        passwordVisible.value = passwordVisibleData.value?.not()
    }

    override fun restoreState(state: Bundle?) {
        state?.run {
            // Only the email comes back from saved state; the password field is left as is.
            email.value = getString("EXTRA_KEY_EMAIL")
        }
    }

    fun clearEmail() { email.value = "" }

    fun clearPassword() { password.value = "" }

    fun consumeDismiss() {
        // Drops any pending dismiss value so it is not delivered again.
        dismissEvent.clear()
    }
}
