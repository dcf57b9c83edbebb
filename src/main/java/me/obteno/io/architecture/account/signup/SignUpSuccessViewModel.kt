package me.obteno.io.architecture.account.signup

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.text.DeviceInfo2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import prefs.PreferenceStore

/**
 * Last step of sign-up: shows the new account and signs in with the id and password just
 * registered, so the user goes on to the main screen without typing them again.
 */
@HiltViewModel
class SignUpSuccessViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {

    @Inject
    lateinit var signIn: SignIn

    var loginId: String? = null
        private set
    private var password: String? = null
    var accountName: String? = null
        private set

    private val signedInEvent = SingleLiveEvent<Unit>()
    val signedIn: LiveData<Unit> = signedInEvent

    private var requesting = false

    override fun restoreState(args: Bundle?) {
        loginId = args?.getString("EXTRA_KEY_ID")
        password = args?.getString("EXTRA_KEY_PASS")
        accountName = args?.getString("EXTRA_KEY_NAME")
    }

    /** The e-mail and password the account was made with, as the sign-up pages keep them. */
    fun useAccount(email: String?, pass: String?) {
        loginId = email
        password = pass
    }

    fun login() {
        // Repeated taps while the request runs are dropped.
        if (requesting) return
        requesting = true
        val param = SignIn.RequestValues(
            loginId,
            password,
            IOApp.getPushToken(),
            DeviceInfo2.getDeviceName(),
            DeviceInfo2.getUuid(wrappedContext),
            DeviceInfo2.getImei(wrappedContext)
        )
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        useCaseHandler.execute(signIn, param, object : UseCase.UseCaseCallback<SignIn.ResponseValue> {
            override fun onSuccess(response: SignIn.ResponseValue?) {
                requesting = false
                mutableFirst.value = Event(NetworkState.FACTORY.success())
                if (response?.status == "20000") {
                    PreferenceStore.getInstance().putBoolean("DB_KEY_INITIAL_FINISH", true)
                    signedInEvent.value = Unit
                } else {
                    mutableThird.value = Event(wrappedContext.getString(R.string.sign_in_error))
                }
            }

            override fun onError(message: String?) {
                requesting = false
                mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                mutableThird.value = Event(wrappedContext.getString(R.string.sign_in_error))
            }
        })
    }
}
