/*
 * Drives a sign-in screen: it builds a sign-in request from the user's input, runs it through the
 * use-case handler and turns the status or error code that comes back into LiveData signals the
 * screen observes. Each private source is exposed read-only through a matching LiveData, except
 * toastSource and passwordSource, which are public and mutable. Both login and forgotPassword
 * first call prepareServerUrl, so the stored server URL and the REST client are reset before the
 * request or the navigation happens. The textWatcher clears the error flag once the user edits a
 * field after a failed attempt.
 */
package me.obteno.io.architecture.account.signin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import me.obteno.io.net.IORestClient
import utils.RequestInfo
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.Admin
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.net.data.DeviceHistoryData
import me.obteno.io.util.AnalysisLegacy
import prefs.PreferenceStore as Preferences
import config.ServerConfig

@HiltViewModel
class LoginMainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Event-wrapped and SingleLiveEvent sources deliver one-shot signals, while
     * passwordVisibleSource and errorSource hold plain state that starts at false, which
     * togglePasswordVisibility and the textWatcher rely on.
     */
    private val historySource = MutableLiveData<Event<DeviceHistoryData>>()
    private val initialFinishedSource = MutableLiveData<Event<Unit>>()
    private val passwordVisibleSource = MutableLiveData(false)
    private val remainingSource = SingleLiveEvent<Int>()
    private val verifyRequiredSource = SingleLiveEvent<Boolean>()
    private val signInResultSource = SingleLiveEvent<SignInResult>()
    private val navigationSource = SingleLiveEvent<Unit>()
    private val errorSource = MutableLiveData(false)
    val toastSource = MutableLiveData<String>()
    val passwordSource = MutableLiveData<String>()
    private val retrySource = MutableLiveData<Event<Unit>>()
    private val forgotSource = MutableLiveData<Event<Unit>>()
    private val pageSource = MutableLiveData<Event<Unit>>()
    private val registerSource = SingleLiveEvent<Event<Unit>>()

    val error: LiveData<Boolean> = errorSource
    val history: LiveData<Event<DeviceHistoryData>> = historySource
    val retry: LiveData<Event<Unit>> = retrySource
    val forgot: LiveData<Event<Unit>> = forgotSource
    val page: LiveData<Event<Unit>> = pageSource
    val register: LiveData<Event<Unit>> = registerSource
    val initialFinished: LiveData<Event<Unit>> = initialFinishedSource
    val passwordVisible: LiveData<Boolean> = passwordVisibleSource
    val remaining: LiveData<Int> = remainingSource
    val verifyRequired: LiveData<Boolean> = verifyRequiredSource
    val signInResult: LiveData<SignInResult> = signInResultSource
    val navigation: LiveData<Unit> = navigationSource

    /**
     * The use case is created once per view model and reused for every login call.
     */
    private val signIn: SignIn = UseCaseProvider.createSignIn(context)

    override fun onRestore(bundle: Bundle?) {}

    fun triggerRetry() {
        retrySource.value = Event(Unit)
    }

    fun triggerRegister() {
        registerSource.value = Event(Unit)
    }

    fun triggerPage() {
        pageSource.value = Event(Unit)
    }

    fun triggerNavigation() {
        navigationSource.call()
    }

    fun forgotPassword() {
        prepareServerUrl()
        forgotSource.value = Event(Unit)
    }

    // Restores the server URL saved before a demo login, or falls back to the default one
    fun prepareServerUrl() {
        val backupUrl = Preferences.getInstance().getString(
            "DB_KEY_APP_SERVER_URL_BACKUP"
        )
        // A stored backup wins over the default; the backup key is removed either way, so a second
        // call without a new backup falls back to the default URL.
        if (backupUrl.isNotEmpty()) {
            Preferences.getInstance().putString("DB_KEY_APP_SERVER_URL", backupUrl)
            ServerConfig.setServerUrl(backupUrl)
        }
        else {
            val defaultUrl = "https://mobile.salesfield.example"
            Preferences.getInstance().putString("DB_KEY_APP_SERVER_URL", defaultUrl)
            ServerConfig.setServerUrl(defaultUrl)
        }
        Preferences.getInstance().remove("DB_KEY_APP_SERVER_URL_BACKUP")
        // The reset comes after the new URL has been stored in both the preferences and
        // ServerConfig.
        IORestClient.reset()
    }

    fun togglePasswordVisibility() {
        // The value starts at false, so the first call sets it to true; a null value would stay
        // null.
        passwordVisibleSource.value = passwordVisible.value?.not()
    }

    fun clearToast() {
        toastSource.value = ""
    }

    fun clearPassword() {
        passwordSource.value = ""
    }

    fun login(email: String, password: String) {

        // The URL is prepared before the request values are built and the use case runs, so the
        // request goes to the restored or default server.
        prepareServerUrl()

        val requestValue = SignIn.RequestValues(
            email,
            password,
            IOApp.getLanguage(),
            RequestInfo.getDeviceId(),
            RequestInfo.getAppVersion(appContext()),
            RequestInfo.getOsVersion(appContext())
        )

        // Only onSuccess sets the finished state, and it does so before dispatching on the status.
        loadState().value = Event(ResultState.LoadState.loading())

        useCaseHandler().execute(signIn, requestValue,
            object: UseCase.UseCaseCallback<SignIn.SignInResponse> {

                override fun onSuccess(response: SignIn.SignInResponse?) {

                    loadState().value = Event(ResultState.LoadState.finished())

                    // A null response or any status not listed matches no branch, so only the
                    // finished state is emitted. Inside the matched branches the status is
                    // non-null, so the response cannot be null there.
                    when (response?.status) {
                        "20000" -> {
                            Preferences.getInstance().putBoolean(
                                "DB_KEY_INITIAL_FINISH", true
                            )
                            initialFinishedSource.value = Event(Unit)
                        }
                        "50005", "50006" -> {
                            historySource.value = Event(response!!.deviceHistory)
                        }
                        "50203", "50204" -> {
                            // The toast and password are cleared before the result is posted, so
                            // observers of signInResult see those fields already empty.
                            clearToast()
                            clearPassword()
                            signInResultSource.value = SignInResult(
                                response!!.status, response.admins, response.message
                            )
                        }
                        "52024" -> {
                            // Status 52024 is handled both here and in onError, and both paths
                            // raise the same flag.
                            verifyRequiredSource.value = true
                        }
                    }
                }

                override fun onError(error: String?) {
                    // The error may carry extra fields separated by '|'; the first one is the code
                    val codes = error?.split('|')
                    // When error is null, codes is null and code becomes null, which falls to the
                    // else branch. A non-null string always splits into at least one part, so
                    // codes[0] is used then; for "50104|a|3" the code is "50104".
                    val code = if (!codes.isNullOrEmpty()) codes[0] else error
                    val imp = when (code) {
                        "50004" -> {
                            errorSource.value = true
                            true
                        }

                        "52002",
                        "52003",
                        "52007" -> {
                            errorSource.value = true
                            true
                        }
                        "50104" -> {
                            errorSource.value = true
                            // The count is read from the third field only when at least three are
                            // present: "50104|a|3" sets remaining to 3, while "50104" alone only
                            // sets the error flag.
                            if (codes != null && codes.size > 2) {
                                remainingSource.value = codes[2].toInt()
                            }
                            true
                        }
                        "52024" -> {
                            verifyRequiredSource.value = true
                            true
                        }
                        else -> false
                    }
                    // Only codes that matched a branch skip the generic retry message; unknown
                    // codes and a null code show it.
                    if (!imp) {
                        errorMessage().value = Event(appContext().getString(R.string.dialog_fail_re_try))
                    }
                    // Logged for every error, including a null code.
                    AnalysisLegacy.logLogin(email, code)
                }
            }
        )
    }

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Writes false only when the flag is true, so observers aren't notified on every
            // keystroke.
            if (true == errorSource.value) {
                errorSource.value = false
            }
        }
    }

    /**
     * Carries the status, admin list and message to the screen for statuses 50203 and 50204.
     */
    class SignInResult(
        val code: String,
        val admins: ArrayList<Admin>?,
        val message: String?
    )
}
