/*
 * Holds the state and the login flow for TryDemoDialogFragment. login points the stored server URL
 * and ServerConfig at a fixed URL, resets IORestClient and runs the SignIn use case through
 * useCaseHandler. handleSuccess turns the response status into a progress or an errorMessage
 * event, while handleError logs the failure and may show a toast. successEvent is raised only by
 * emitSuccess, which starts the fragment's submit path.
 */
package me.obteno.io.architecture.account.dialog

import android.content.Context
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.ServerConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.IORestClient
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import prefs.PreferenceStore
import app.resources2.StringIds
import app.text.AppUtils
import app.text.DeviceInfo2
import me.obteno.io.cps.R

@HiltViewModel
class TryDemoViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Created once per view model and reused by every login call.
     */
    private val signIn: SignIn = UseCaseProvider.createSignIn(context)
    private val successSource: MutableLiveData<Event<Unit>> = MutableLiveData()
    val successEvent: LiveData<Event<Unit>> = successSource
    private val progressSource: MutableLiveData<Event<Unit>> = MutableLiveData()

    val progress: LiveData<Event<Unit>> = progressSource
    private val errorSource: MutableLiveData<Event<Any>> = MutableLiveData()

    val errorMessage: LiveData<Event<Any>> = errorSource
    /**
     * Starts at false so that togglePasswordVisible always has a non-null value to invert.
     */
    private val passwordVisibleSource: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = false }

    val passwordVisible: LiveData<Boolean> = passwordVisibleSource
    val emailError: MutableLiveData<String> = MutableLiveData()

    val passwordError: MutableLiveData<String> = MutableLiveData()
    public override fun restoreState(bundle: Bundle?) {
        // no-op
    }

    fun clearEmailError() {
        // Errors are cleared to "" rather than null.
        emailError.value = ""
    }

    fun clearPasswordError() {
        passwordError.value = ""
    }

    /**
     * Copies the label and text resources to the clipboard; no dialog is shown here.
     */
    fun showAlert() {
        AppUtils.copyToClipboard(
            wrappedContext,
            wrappedContext.getString(R.string.DEMO_INFO_LABEL),
            wrappedContext.getString(R.string.DEMO_INFO_TEXT)
        )
    }

    fun login(email: String, password: String) {

        // The backup is written only when the stored URL differs from the fixed one; after a first
        // login backs up X, a second login reads the fixed URL and leaves X in the backup.
        val oldValue = PreferenceStore.getInstance().getString("DB_KEY_APP_SERVER_URL")
        if (oldValue != "https://demo.example") {
            PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL_BACKUP", oldValue)
        }
        PreferenceStore.getInstance().putString("DB_KEY_APP_SERVER_URL", "https://demo.example")
        ServerConfig.setServerUrl("https://demo.example")
        // The preference and ServerConfig are updated before IORestClient.reset() and before the
        // request is built and run.
        IORestClient.reset()

        val requestValues =
            SignIn.RequestValues(
                email, password, IOApp.getPushToken(), DeviceInfo2.getDeviceName(),
                DeviceInfo2.getUuid(wrappedContext), DeviceInfo2.getImei(wrappedContext)
            )

        // Set to running here; only handleSuccess sets it back to finished.
        mutableFirst.value = Event(NetworkState.FACTORY.running)
        useCaseHandler.execute(
            signIn, requestValues,
            object :
                UseCase.UseCaseCallback<SignIn.ResponseValue?> {
                override fun onSuccess(response: SignIn.ResponseValue?) {
                    handleSuccess(response, email, password)
                }

                override fun onError(errorCode: String?) {
                    handleError(errorCode, email)
                }
            })
    }

    private fun handleSuccess(responseValue: SignIn.ResponseValue?, email: String, password: String) {
        mutableFirst.value = Event(NetworkState.FACTORY.finished())
        if (IOApp.debugMode) {
            PreferenceStore.getInstance().putString("DB_KEY_USER_ID", email)
            PreferenceStore.getInstance().putString("DB_KEY_USER_PS", password)
        }
        // A null response gives a null status and matches no branch, so the !! below is reached
        // only with a non-null response; other statuses raise no event.
        when (responseValue?.status) {
            "20000" -> {
                progressSource.value = Event(Unit)
            }
            "50005", "50006" -> errorSource.value =
                Event(responseValue!!.data)
        }
    }

    private fun handleError(errorCode: String?, email: String) {
        AnalysisLegacy.logLoginFailure(email, errorCode)
        // Codes not listed here are only logged, with no toast.
        when (errorCode) {
            "50004" -> IOToast.makeFromText(
                wrappedContext,
                wrappedContext.getString(R.string.LOGIN_FAILED)
            ).show()
            "52002", "52003", "52007" -> IOToast.makeFromText(
                wrappedContext,
                wrappedContext.getString(R.string.LOGIN_FAILED)
            ).show()
        }
    }

    fun emitSuccess() {
        successSource.value = Event(Unit)
    }

    fun togglePasswordVisible() {
        // Inverts the current value: false becomes true and true becomes false.
        passwordVisibleSource.value = passwordVisible.value?.not()
    }
}
