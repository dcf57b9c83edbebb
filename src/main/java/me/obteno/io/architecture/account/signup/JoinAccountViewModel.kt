/*
 * Runs validation and submission for a sign-up form with email, password and confirmation fields.
 * Three TextWatchers rewrite LiveData error flags after each edit and then call updateNextEnabled,
 * which turns those flags into nextEnabled. onMailNextClicked logs an analytics event and sends
 * the trimmed email to the checkValidEmail use case. Only a non-null success from that call goes
 * on to checkPassword, which sends the phone number saved by restoreState along with the password.
 * mutableFirst reports loading, success or error for both requests, and a password check with an
 * empty result list fires navigation.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.account.usecase.regacy.CheckValidEmail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.setting.domain.usecase.CheckValidPassword
import util.Analysis
import me.obteno.io.cps.R
import app.injection.UseCaseProvider
import validation.Validator

@HiltViewModel
class JoinAccountViewModel @Inject constructor(
        @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Set only by restoreState; if checkPassword runs first, the request carries null.
     */
    private var phoneNumber: String? = null

    private val checkValidEmail = UseCaseProvider.createCheckValidEmail(context)
    private val checkValidPassword = UseCaseProvider.createCheckValidPassword(context)

    // Navigation
    private val navigationTrigger = SingleLiveEvent<Unit>()
    val navigation: LiveData<Unit> = navigationTrigger

    // UI
    val nextEnabled = MutableLiveData<Boolean>().apply { value = false }

    // Email validate
    val email = MutableLiveData<String>().apply { value = "" }
    private val emailErrorMessage = MutableLiveData<String>()
    val emailErrorMessageData: LiveData<String> = emailErrorMessage

    /**
     * Three states: null while the field is empty, true for an address that fails locally or is
     * rejected by the server, false for one that passes isValidEmail; only false counts toward
     * nextEnabled.
     */
    private val emailInvalid = MutableLiveData<Boolean?>()
    val emailInvalidData: LiveData<Boolean?> = emailInvalid

    val emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty
        }

        // Clearing the field resets the state to null and refreshes nextEnabled.
        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) {
                emailInvalid.value = null
                updateNextEnabled()
            } else {
                // Input with no @ sign fails the pattern, so the flag becomes true and the local
                // format message replaces any earlier text.
                emailInvalid.value = !isValidEmail(s.toString())
                // The message is written only on failure; a valid entry leaves the old text in
                // emailErrorMessage and changes only emailInvalid.
                if (emailInvalid.value == true) {
                    emailErrorMessage.value = wrappedContext.getString(R.string.email_validate_fail)
                }
                updateNextEnabled()
            }
        }
    }


    // Password validate
    val password = MutableLiveData<String>().apply { value = "" }

    // the rule and length texts the form shows under the password field
    val passwordHint = MutableLiveData<String>().apply { value = context.getString(R.string.password_rule, 8, 20) }
    /**
     * The 8 here and the 8 and 20 above are the bounds isValidPasswordLength checks, so a change
     * to the length rule needs all of them updated.
     */
    val ruleOneText = MutableLiveData<String>().apply { value = context.getString(R.string.password_length_hint, 8) }

    /**
     * Starts null like the other flags, so nextEnabled stays false until a non-empty password has
     * been checked.
     */
    private val passwordRulesError = MutableLiveData<Boolean>().apply { value = null }
    val passwordRulesErrorValue: LiveData<Boolean> = passwordRulesError

    private val passwordLengthError = MutableLiveData<Boolean>()
    val passwordLengthErrorData: LiveData<Boolean> = passwordLengthError

    private val passwordRule1Error = MutableLiveData<Boolean>()
    val passwordRule1ErrorData: LiveData<Boolean> = passwordRule1Error

    private val passwordRule2Error = MutableLiveData<Boolean>()
    val passwordRule2ErrorData: LiveData<Boolean> = passwordRule2Error

    private val passwordRule3Error = MutableLiveData<Boolean>()
    val passwordRule3ErrorData: LiveData<Boolean> = passwordRule3Error

    private val passwordMismatchError = MutableLiveData<Boolean>()
    val passwordMismatchErrorData: LiveData<Boolean> = passwordMismatchError

    private val passwordRuleMessagesTrigger = SingleLiveEvent<List<String>>()
    val passwordRuleMessages: LiveData<List<String>> = passwordRuleMessagesTrigger


    val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty
        }

        // An empty password clears the per-rule flags and passwordRulesError but leaves
        // passwordMismatchError as it was.
        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) {
                passwordLengthError.value = null
                passwordRule1Error.value = null
                passwordRule2Error.value = null
                passwordRule3Error.value = null
                passwordRulesError.value = null
                updateNextEnabled()
            } else {
                // Each flag is the negation of its check, so true means that rule failed.
                passwordLengthError.value = !isValidPasswordLength(s.toString())
                passwordRule1Error.value = !isValidPasswordRule1(s.toString())
                passwordRule2Error.value = !isValidPasswordRule2(s.toString())
                passwordRule3Error.value = !isValidPasswordRule3(s.toString())
                // Example: a password that fails only rule 2 gives false, false, true, false for
                // length and rules 1 to 3, so this becomes true and the four flags stay set for
                // the form.
                passwordRulesError.value = passwordLengthError.value == true ||
                        passwordRule1Error.value == true ||
                        passwordRule2Error.value == true ||
                        passwordRule3Error.value == true
                // When every rule passes, the per-rule flags go back to null rather than false,
                // and passwordRulesError false is the only record of success.
                if (passwordRulesError.value == false) {
                    passwordLengthError.value = null
                    passwordRule1Error.value = null
                    passwordRule2Error.value = null
                    passwordRule3Error.value = null
                }

                // Recomputed here as well as in the confirm watcher, because editing either field
                // can make the two match or differ; an empty confirm field gives true here, since
                // "" differs from the non-empty password.
                passwordMismatchError.value = confirmPassword.value != s.toString()
                updateNextEnabled()
            }
        }
    }


    // Confirm Password validate
    val confirmPassword = MutableLiveData<String>().apply { value = "" }

    val confirmPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) {
                passwordMismatchError.value = null
                updateNextEnabled()
            } else {
                passwordMismatchError.value = password.value != s.toString()
                updateNextEnabled()
            }
        }
    }

    /**
     * Logs before the email request starts, so the event is recorded whatever the request's
     * outcome.
     */
    fun onMailNextClicked() {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Next, Analysis.SignUp.SubAction.MailNext)
        checkEmail()
    }

    /**
     * First step of a two-request chain: checkPassword starts only from this callback's onSuccess,
     * so a failed email check never reaches the password check.
     */
    private fun checkEmail() {

        // Send email check request
        val checkValidEmailRequest = CheckValidEmail.RequestValues(email.value?.trim(), "1")
        // Loading is posted here and again in checkPassword; success is posted only after the
        // password check, so the email step alone never reports success.
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        useCaseHandler.execute(checkValidEmail, checkValidEmailRequest,
                object : UseCase.UseCaseCallback<CheckValidEmail.ResponseValue> {
                    override fun onSuccess(response: CheckValidEmail.ResponseValue?) {
                        // A null response ends the chain with no password check, no success state
                        // and no navigation.
                        response?.apply {
                            checkPassword()
                        }
                    }

                    override fun onError(errorCode: String?) {
                        mutableFirst.value = Event(NetworkState.FACTORY.error(errorCode))

                        // Either of the two codes shows the duplicated-email text; any other code
                        // sets the message to an empty string, while the email is still marked
                        // invalid below.
                        emailErrorMessage.value = when (errorCode) {
                            "52009" -> wrappedContext.getString(R.string.email_validate_duplicated)
                            "52008" -> wrappedContext.getString(R.string.email_validate_duplicated)
                            else -> ""
                        }
                        emailInvalid.value = true
                    }
                })
    }

    private fun checkPassword() {
        // Sends password.value, not the confirmation, along with the phoneNumber saved by
        // restoreState.
        val params = CheckValidPassword.RequestValues(phoneNumber, password.value)
        mutableFirst.value = Event(NetworkState.FACTORY.loading())
        useCaseHandler.execute(checkValidPassword, params, object : UseCase.UseCaseCallback<CheckValidPassword.ValidationResult> {
            override fun onSuccess(response: CheckValidPassword.ValidationResult?) {
                mutableFirst.value = Event(NetworkState.FACTORY.success())
                response?.run {
                    // An empty list moves on to the next screen; otherwise the form stays and the
                    // results are emitted as text through passwordRuleMessages.
                    if (results.isEmpty()) {
                        navigationTrigger.value = Unit
                    } else {
                        passwordRuleMessagesTrigger.value = results.map { it.toString() }
                    }
                }
            }

            override fun onError(errorCode: String?) {
                mutableFirst.value = Event(NetworkState.FACTORY.error(errorCode))
            }
        })
    }

    /**
     * Example: emailInvalid false, passwordRulesError false and passwordMismatchError null
     * (confirm field empty) give false, because null does not equal false; all three must be
     * exactly false.
     */
    fun updateNextEnabled() {
        nextEnabled.value = emailInvalid.value == false &&
                passwordRulesError.value == false &&
                passwordMismatchError.value == false
    }

    /**
     * Trims before both the empty test and the pattern, so surrounding spaces are accepted; null
     * or blank input returns false without reaching the pattern.
     */
    fun isValidEmail(target: String?): Boolean {
        return !(target == null || TextUtils.isEmpty(target.trim())) &&
                Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches()
    }

    private val passwordRules = Validator()
    fun isValidPasswordLength(password: String?): Boolean {
        return password != null && passwordRules.isAtLeastLength(password, 8) && passwordRules.isAtMostLength(password, 20)
    }

    fun isValidPasswordRule1(password: String?): Boolean {
        return password?.let { passwordRules.isMatchingFirstPattern(it) } ?: false
    }

    fun isValidPasswordRule2(password: String?): Boolean {
        return password?.let { passwordRules.isMatchingSecondPattern(it) } ?: false
    }

    fun isValidPasswordRule3(password: String?): Boolean {
        return password?.let { passwordRules.isMatchingThirdPattern(it) } ?: false
    }

    /**
     * Reads the RegisteredAccount stored as a Serializable under "EXTRA_KEY_DATA" and keeps only
     * its phone, which checkPassword later sends; it has to run before onMailNextClicked for that
     * request to carry a phone number.
     */
    override fun restoreState(arguments: Bundle?) {
        val data = arguments?.getSerializable("EXTRA_KEY_DATA") as RegisteredAccount
        phoneNumber = data.phone
    }
}
