/*
 * Runs an email-verification PIN screen. restoreState reads the email, user id, cert type,
 * language and country code from a Bundle, builds a support message and at once requests a
 * verification email. onPinEntered mirrors the typed PIN in four dot drawables and submits the
 * code once it has four characters. The CertEmail callback turns the result into success,
 * PIN-reset or lockout events and counts failed tries. The certId field feeds the code check,
 * new-client creation and email change, and all use cases run through useCaseHandler inside
 * viewModelScope, reporting progress through mutableFirst and LiveData.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils

import kotlinx.coroutines.launch

import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.CertEmail
import me.obteno.io.architecture.data.account.usecase.ChangeEmail
import me.obteno.io.architecture.data.account.usecase.NewClient
import me.obteno.io.architecture.data.account.usecase.RequestCertEmail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.ACCOUNT.CERT_TYPE
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType

import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class SignUpAuthViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Set only by restoreState from the Bundle; the private setter keeps outside code from
     * changing what the cert-email request sends.
     */
    var email: String? = null
        private set
    var userId: String? = null
        private set
    var certType: CERT_TYPE? = null
        private set
    var language: String? = null
        private set
    var countryCode: String? = null
        private set
    /**
     * Publicly writable. While it is null, submitCertEmail only posts a generic error, and
     * submitNewClient and submitEmailChange send it as it stands.
     */
    var certId: String? = null
    /**
     * Last value passed to onPinEntered, read when submitCertEmail builds its request.
     */
    private var pin: String? = null
    /**
     * Failed code checks since the last cert-email request; reaching three calls clear on
     * lockoutEvent.
     */
    private var attemptCount = 0

    @Inject
    lateinit var requestCertEmail: RequestCertEmail
    @Inject
    lateinit var certEmail: CertEmail
    @Inject
    lateinit var newClient: NewClient
    @Inject
    lateinit var changeEmail: ChangeEmail

    /**
     * onPinEntered compares the current first dot against defaultDotOne to skip redundant resets.
     */
    private val defaultDotOne = ContextCompat.getDrawable(context, R.drawable.dot_enter)
    private val defaultDotTwo = ContextCompat.getDrawable(context, R.drawable.dot_enter)
    private val defaultDotThree = ContextCompat.getDrawable(context, R.drawable.dot_enter)
    private val defaultDotFour = ContextCompat.getDrawable(context, R.drawable.dot_enter)
    private val filledDot = ContextCompat.getDrawable(context, R.drawable.dot_fill)
    private val errorDot = ContextCompat.getDrawable(context, R.drawable.dot_error)

    /**
     * Starts false; restoreState sets it true only for CREATE_CLIENT, and nothing here sets it
     * back.
     */
    private val loadingState = MutableLiveData<Boolean>().apply { value = false }
    val loadingStateLive = loadingState as LiveData<Boolean>

    /**
     * Support text with the email coloured, set once per restoreState and only when an email is
     * present.
     */
    private val message = MutableLiveData<CharSequence?>()
    val stateEvent = message as LiveData<CharSequence?>

    private val dotOneState = MutableLiveData<Drawable?>().apply { value = defaultDotOne }
    val dotOneStateLive = dotOneState as LiveData<Drawable?>

    private val dotTwoState = MutableLiveData<Drawable?>().apply { value = defaultDotTwo }
    val dotTwoStateLive = dotTwoState as LiveData<Drawable?>

    private val dotThreeState = MutableLiveData<Drawable?>().apply { value = defaultDotThree }
    val dotThreeStateLive = dotThreeState as LiveData<Drawable?>

    private val dotFourState = MutableLiveData<Drawable?>().apply { value = defaultDotFour }
    val dotFourStateLive = dotFourState as LiveData<Drawable?>

    private val successEvent = SingleLiveEvent<Unit>()
    val successEventLive = successEvent as LiveData<Unit?>

    private val resetPinEvent = SingleLiveEvent<Unit>()
    val resetPinEventLive = resetPinEvent as LiveData<Unit?>

    private val lockoutEvent = SingleLiveEvent<Unit>()
    val lockoutEventLive = lockoutEvent as LiveData<Unit?>

    // carries the new client's free-trial days
    internal val navigateEvent = SingleLiveEvent<String?>()
    val navigateEventLive = navigateEvent as LiveData<String?>

    private val changeEmailSuccessEvent = SingleLiveEvent<Unit>()
    val changeEmailSuccessEventLive = changeEmailSuccessEvent as LiveData<Unit?>

    /**
     * Marks the network state running, then hands the form values and the current certId to the
     * NewClient use case. The result goes to NewClientCallback, which is given this view model.
     */
    fun submitNewClient(
        clientName: String?,
        countryCode: String?,
        clientAdminName: String?,
        timeZone: String?,
        clientAdminEmail: String?,
        clientAdminPhone: String?,
        password: String?,
        agreeTerms: List<TermsType>?,
        agreeMarketings: List<MarketingType>?
    ) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)

            val requestValues = NewClient.RequestValues(
                clientName,
                countryCode,
                clientAdminName,
                timeZone,
                clientAdminEmail,
                clientAdminPhone,
                password,
                certId,
                agreeTerms,
                agreeMarketings
            )

            useCaseHandler.execute(newClient, requestValues, NewClientCallback(this@SignUpAuthViewModel))
        }
    }

    fun sendCertEmailRequest() {
        // Zeroed before each new request, so a fresh code gets a fresh three tries.
        attemptCount = 0
        viewModelScope.launch {

            val requestValues = RequestCertEmail.RequestValues(email, userId, countryCode, certType, language)
            useCaseHandler.execute(requestCertEmail, requestValues, RequestCertEmailCallback(this@SignUpAuthViewModel))

        }
    }

    /**
     * Only a length of exactly 4 submits. For example, "12" puts the dots back to default if they
     * were filled or red, "1234" fills all four dots and calls submitCertEmail, and "12345" resets
     * like a short PIN.
     */
    fun onPinEntered(pin: String) {
        this.pin = pin
        if (pin.length == 4) {
            dotOneState.value = filledDot
            dotTwoState.value = filledDot
            dotThreeState.value = filledDot
            dotFourState.value = filledDot
            submitCertEmail()
        } else {
            // Testing the first dot is enough because every branch in this class writes all four
            // dots together.
            if (dotOneState.value != defaultDotOne) {
                dotOneState.value = defaultDotOne
                dotTwoState.value = defaultDotTwo
                dotThreeState.value = defaultDotThree
                dotFourState.value = defaultDotFour
            }
        }
    }

    /**
     * A null bundle leaves every field null, yet sendCertEmailRequest still runs with those nulls.
     */
    override fun restoreState(bundle: Bundle?) {
        email = bundle?.getString("EXTRA_KEY_EMAIL")
        userId = bundle?.getString("EXTRA_KEY_USER_ID")
        val type = bundle?.getSerializable("EXTRA_KEY_TYPE")
        // Any stored value that is not a CERT_TYPE becomes null, so the checks below treat it as
        // neither CREATE_CLIENT nor RESET_PW.
        certType = if (type is CERT_TYPE) type else null
        if (CERT_TYPE.CREATE_CLIENT == certType) {
            loadingState.value = true
        }
        language = bundle?.getString("EXTRA_KEY_LANGUAGE")
        email?.let { em ->
            val msg: String = if (certType === CERT_TYPE.RESET_PW) {
                wrappedContext.getString(R.string.lbl_pw_reset_message_for_support, em)
            } else {
                wrappedContext.getString(R.string.lbl_signup_message_for_support, em)
            }
            message.value = AppUtils.colorSubstring(msg, em, IOApp.themeColor01)
        }
        // Read before sendCertEmailRequest, since the request carries the country code.
        countryCode = bundle?.getString("EXTRA_KEY_COUNTRY_CODE")
        sendCertEmailRequest()
    }

    fun submitCertEmail() {
        // Logged before certId is checked, so the event is recorded even when no request is sent.
        if (certType == CERT_TYPE.CREATE_CLIENT) {
            Analysis.SignUpTracker.log(Analysis.SignUp.Action.EmailVerify)
        }
        certId?.let { id ->
            viewModelScope.launch {
                val requestValues = CertEmail.RequestValues(id, pin, email, userId, certType, language)
                mutableFirst.value = Event(NetworkState.FACTORY.running)
                useCaseHandler.execute(certEmail, requestValues, object : UseCase.UseCaseCallback<CertEmail.ResponseValue> {

                    override fun onSuccess(response: CertEmail.ResponseValue?) {
                        handleResponse(response)
                    }

                    override fun onError(message: String) {
                        // On a failed call the dots turn red and the PIN-reset event fires, just
                        // as for a rejected code, and the attempt still counts toward lockout.
                        dotOneState.value = errorDot
                        dotTwoState.value = errorDot
                        dotThreeState.value = errorDot
                        dotFourState.value = errorDot
                        resetPinEvent.clear()
                        mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                        attemptCount++

                        if (attemptCount >= 3) {
                            lockoutEvent.clear()
                        }
                    }

                    fun handleResponse(response: CertEmail.ResponseValue?) {
                        response?.let {
                            // Only the string "1" counts as certified; "0" or any other value is a
                            // failed attempt. A null response skips both branches and counts
                            // nothing.
                            if (it.isCertified == "1") {
                                successEvent.clear()
                            } else {
                                dotOneState.value = errorDot
                                dotTwoState.value = errorDot
                                dotThreeState.value = errorDot
                                dotFourState.value = errorDot
                                resetPinEvent.clear()
                                attemptCount++
                                if (attemptCount >= 3) {
                                    lockoutEvent.clear()
                                }
                            }
                        }
                        mutableFirst.value = Event(NetworkState.FACTORY.running)
                    }

                })
            }
        } ?: run {
            // Without a certId no request can be built, so only this message is posted.
            mutableThird.value = Event(wrappedContext.getString(R.string.lbl_something_went_wrong))
        }
    }

    /**
     * Sends the current certId and email to the ChangeEmail use case. An error is reported through
     * mutableFirst, and any successful response calls clear on changeEmailSuccessEvent.
     */
    fun submitEmailChange() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            var requestValues = ChangeEmail.RequestValues(certId, email)
            useCaseHandler.execute(changeEmail, requestValues, object : UseCase.UseCaseCallback<ChangeEmail.ResponseValue> {

                override fun onSuccess(response: ChangeEmail.ResponseValue?) {
                    handleResponse(response)
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }

                fun handleResponse(response: ChangeEmail.ResponseValue?) {
                    // The response content is not read, so even a null response is treated as
                    // success.
                    mutableFirst.value = Event(NetworkState.FACTORY.running)
                    changeEmailSuccessEvent.clear()
                }

            })
        }
    }

}
