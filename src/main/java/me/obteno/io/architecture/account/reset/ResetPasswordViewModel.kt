/*
 * Backs a password-reset screen. Two TextWatchers check the new password and its confirmation as
 * they are typed, publish per-rule and match flags through LiveData, and recompute submitEnabled
 * after each change. Submitting takes one of three routes: a server-side check through
 * checkPassword whose result is routed by authType, renewPassword through the callback-based
 * useCaseHandler, or renewPasswordByFace in a coroutine. Progress goes out through the inherited
 * mutableFirst and mutableFourth, and errors through mutableFirst, mutableThird and the
 * confirm-field error. restoreState should run before checkPassword, since userId and authType are
 * only filled from the saved Bundle.
 */
package me.obteno.io.architecture.account.reset

import android.content.Context
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import resources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.DuplicatedPasswordException
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.user.RenewPwdByFace
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.RenewPassword
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.setting.domain.usecase.CheckValidPassword
import me.obteno.io.data.G.ACCOUNT.AUTH_TYPE
import validation.Validator

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(@ApplicationContext context: Context, private val renewPwdByFace: RenewPwdByFace) :
    KotlinBaseViewModel(context) {
    /**
     * Built directly from UseCaseProvider with the application context instead of being injected
     * like renewPwdByFace.
     */
    val checkValidPassword: CheckValidPassword = UseCaseProvider.createCheckValidPassword(context)
    /**
     * Field-injected and lateinit, so renewPassword() throws UninitializedPropertyAccessException
     * if it runs before injection.
     */
    @Inject
    lateinit var renewPassword: RenewPassword

    /**
     * Starts false and is only changed by refreshSubmitEnabled.
     */
    val submitEnabled = MutableLiveData<Boolean>().apply { value = false }
    val password = MutableLiveData<String>().apply { value = "" }
    val confirmPassword = MutableLiveData<String>().apply { value = "" }
    /**
     * The 8 and 20 here must stay in step with the bounds in isLengthValid, or the rule text will
     * disagree with the check.
     */
    val passwordRule = MutableLiveData<String>().apply { value = context.getString(R.string.password_rule, 8, 20) }
    val passwordLengthHint =
        MutableLiveData<String>().apply { value = context.getString(R.string.password_length_hint, 8) }

    // true while at least one password rule is violated
    private val passwordValid = MutableLiveData<Boolean?>().apply { value = null }
    val passwordValidLive: LiveData<Boolean?> = passwordValid
    private val lengthError = MutableLiveData<Boolean?>()
    val lengthErrorLive: LiveData<Boolean?> = lengthError
    private val letterError = MutableLiveData<Boolean?>()
    val letterErrorLive: LiveData<Boolean?> = letterError
    private val digitError = MutableLiveData<Boolean?>()
    val digitErrorLive: LiveData<Boolean?> = digitError
    private val symbolError = MutableLiveData<Boolean?>()
    val symbolErrorLive: LiveData<Boolean?> = symbolError
    private val matchError = MutableLiveData<Boolean?>()
    val matchErrorLive: LiveData<Boolean?> = matchError
    private val confirmError = MutableLiveData<String?>()
    val confirmErrorLive: LiveData<String?> = confirmError


    private val goRenewEvent = SingleLiveEvent<List<String>>()
    val goRenewEventLive: LiveData<List<String>> = goRenewEvent

    private val faceFailEvent = SingleLiveEvent<Any>()
    val faceFailLive: LiveData<Any> = faceFailEvent

    private val renewFailEvent = SingleLiveEvent<Any>()
    val renewFailLive: LiveData<Any> = renewFailEvent

    private val faceSuccessEvent = SingleLiveEvent<Any>()
    val faceSuccessLive: LiveData<Any> = faceSuccessEvent

    /**
     * Both stay null until restoreState fills them from the Bundle.
     */
    var userId: String? = null
    var authType: AUTH_TYPE? = null


    /**
     * Only delegates to the private server check; no local validation is repeated here.
     */
    fun checkPassword() {
        checkPasswordOnServer()
    }
    /**
     * Reuses the mismatch slot: it sets matchError to true, so submit is disabled on the next
     * refreshSubmitEnabled call.
     */
    fun showDuplicatePasswordError() {
        confirmError.value = wrappedContext.getString(R.string.same_password)
        matchError.value = true
    }
    /**
     * Sends userId and the current password to checkValidPassword and brackets the call with
     * running and success or error states on mutableFirst.
     */
    private fun checkPasswordOnServer() {
        val requestValues = CheckValidPassword.RequestValues(userId, password.value)
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        useCaseHandler.execute(
            checkValidPassword,
            requestValues,
            object : UseCase.UseCaseCallback<CheckValidPassword.ValidationResult> {
                override fun onSuccess(response: CheckValidPassword.ValidationResult?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    // A null response has already been reported as success, but no event fires.
                    if (response == null) {
                        return
                    }
                    // With no results, the event is chosen by authType; a null authType takes the
                    // renewFailEvent branch.
                    if (response.results.isEmpty()) {
                        if (authType == AUTH_TYPE.FACE) {
                            faceFailEvent.clear()
                        } else {
                            renewFailEvent.clear()
                        }
                        return
                    }
                    // With results, each result is turned into a string with toString and passed
                    // on in the same order.
                    goRenewEvent.value = response.results.map { it.toString() }
                }

                override fun onError(message: String?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
    }

    /**
     * The request is built from the parameters, not from password.value or the userId field.
     */
    fun renewPassword(_userId: String?, _password: String?, _certId: String?) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            val requestValues = RenewPassword.RequestValues(_userId, _password, _certId)
            useCaseHandler.execute(
                renewPassword,
                requestValues,
                object : UseCase.UseCaseCallback<RenewPassword.ResponseValue> {
                override fun onSuccess(response: RenewPassword.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    faceSuccessEvent.clear()
                }

                // Every error, whatever its message, is shown as the duplicate-password error on
                // the confirm field.
                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                    showDuplicatePasswordError()
                }
            })
        }
    }

    /**
     * Unlike renewPassword, progress is shown through mutableFourth, and failures arrive as
     * exceptions rather than callbacks.
     */
    fun renewPasswordByFace(image: String?, userId: String?) {
         launchSafely {
                mutableFourth.value = Event(true)
             renewPwdByFace(RenewPwdByFace.RenewPwdRequestValues(
                 image,
                 userId,
                 password.value,
                 "1",
                 ServerTimeSync.getNow().millis.toString()
             ))
            // These two steps run only if renewPwdByFace returns normally. On an exception,
            // exceptionHandler below resets mutableFourth to false.
            faceSuccessEvent.clear()
            mutableFourth.value = Event(false)
        }
    }

    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Empty input sets the rule flags to null and counts the fields as matching. It resets
            // passwordValid to unchecked, which disables submit.
            if (s.isNullOrEmpty()) {
                lengthError.value = null
                letterError.value = null
                digitError.value = null
                symbolError.value = null
                matchError.value = false
                passwordValid.value = null
                refreshSubmitEnabled()
            } else {
                // Each rule is checked on the full text. For example, a 5-character input with
                // only letters sets lengthError, digitError and symbolError to true if the
                // validator patterns reject it, so passwordValid becomes true.
                lengthError.value = !isLengthValid(s.toString())
                letterError.value = !hasLetter(s.toString())
                digitError.value = !hasDigit(s.toString())
                symbolError.value = !hasSymbol(s.toString())
                passwordValid.value = lengthError.value == true ||
                        letterError.value == true ||
                        digitError.value == true ||
                        symbolError.value == true
                // every rule passes, so the per-rule hints are hidden
                if (passwordValid.value == false) {
                    lengthError.value = null
                    letterError.value = null
                    digitError.value = null
                    symbolError.value = null
                }
                // Compares against confirmPassword's stored value, not the other field's text, so
                // this relies on confirmPassword being kept current by the view.
                confirmPassword.value?.let {
                    if (it.isNotEmpty()) {
                        // For example, password "abc1" with confirm "abc2" gives true and sets the
                        // no-match message. Equal strings give false, and confirmError keeps its
                        // last text.
                        matchError.value = confirmPassword.value != s.toString()
                        if (matchError.value == true) {
                            confirmError.value = context.getString(R.string.passwords_no_match)
                        }
                    } else {
                        matchError.value = false
                    }
                } ?: kotlin.run {
                    matchError.value = false
                }
                // Must come after matchError is written, because it reads both matchError and
                // passwordValid.
                refreshSubmitEnabled()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Enables only on an explicit false for both flags. A null passwordValid after clearing the
     * field keeps submit disabled.
     */
    private fun refreshSubmitEnabled() {
        submitEnabled.value = (passwordValid.value == false) &&
                (matchError.value == false)
    }

    private val confirmWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Always compares against password.value, whatever the confirm text holds, and it has
            // no empty-input branch.
            matchError.value = password.value != s.toString()
            if (matchError.value == true) {
                confirmError.value = context.getString(R.string.passwords_no_match)
            }
            refreshSubmitEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * The view must attach these exact instances to the two fields; the LiveData flags only change
     * through them.
     */
    fun getPasswordWatcher(): TextWatcher = passwordWatcher
    fun getConfirmWatcher(): TextWatcher = confirmWatcher

    private val validator = Validator()

    /**
     * A null input fails. Otherwise the length must pass both validator bounds, 8 and 20.
     */
    private fun isLengthValid(pwd: String?): Boolean {
        return pwd != null && validator.isAtLeastLength(pwd, 8) && validator.isAtMostLength(
            pwd,
            20
        )
    }

    /**
     * A null input fails. Otherwise the result is whatever isMatchingSecondPattern returns.
     */
    private fun hasLetter(pwd: String?): Boolean {
        return if (pwd == null)
            false
        else validator.isMatchingSecondPattern(pwd)
    }

    /**
     * A null input fails. Otherwise the result is whatever isMatchingFirstPattern returns.
     */
    private fun hasDigit(pwd: String?): Boolean {
        return if (pwd == null)
            false
        else validator.isMatchingFirstPattern(pwd)
    }

    /**
     * A null input fails. Otherwise the result is whatever isMatchingThirdPattern returns.
     */
    private fun hasSymbol(pwd: String?): Boolean {
        return if (pwd == null)
            false
        else validator.isMatchingThirdPattern(pwd)


    }

    /**
     * A new handler object is created on each read of this property.
     */
    override val exceptionHandler: CoroutineExceptionHandler get() {
        return object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // A DuplicatedPasswordException gets the confirm-field message. Any other
                // Throwable posts the generic submit error to mutableThird.
                if (exception is DuplicatedPasswordException) {
                    showDuplicatePasswordError()
                } else if (exception is IOCommonException) {
                    mutableThird.value = Event(wrappedContext.getString(R.string.submit_err))
                } else {
                    mutableThird.value = Event(wrappedContext.getString(R.string.submit_err))
                }
                // Runs for every exception, so the progress flag set in renewPasswordByFace is
                // cleared even on failure.
                mutableFourth.value = Event(false)
            }

        }
    }

    override fun restoreState(state: Bundle?) {
        // A null state leaves both fields null. A value under the type key that is not an
        // AUTH_TYPE makes the cast throw.
        userId = state?.getString("EXTRA_KEY_ID")
        // FACE for a reset after a face check; the e-mailed code's path passes no type.
        authType = state?.getSerializable("EXTRA_KEY_TYPE") as AUTH_TYPE?
    }
}
