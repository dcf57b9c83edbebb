/*
 * Runs a sign-up form with email, password and confirmation fields. On each edit, three
 * TextWatchers recompute tri-state LiveData flags, and updateSubmitEnabled combines those flags
 * into submitEnabled. Next first checks the trimmed email with CheckValidEmail. Only a non-null
 * response goes on to CheckValidPassword, which sends the phone that restoreState read. Progress
 * and failures go to the base class's mutableFirst and mutableThird, and the password check's
 * outcome goes to dismissEvent or nextEvent.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import app.injection.UseCaseProvider
import app.resources2.StringIds

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.account.usecase.regacy.CheckValidEmail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.setting.domain.usecase.CheckValidPassword

import util.Analysis

import validation.Validator
import me.obteno.io.cps.R

@HiltViewModel
class SignUpViewModel2 @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Both checkers are built once from the application context and reused on every next press.
     */
    private val emailChecker: CheckValidEmail = UseCaseProvider.createCheckValidEmail(context)
    private val passwordChecker: CheckValidPassword = UseCaseProvider.createCheckValidPassword(context)

    private val dismissEvent = SingleLiveEvent<Unit>()
    val dismissEvents: LiveData<Unit> = dismissEvent

    // 校验信号与文案
    val submitEnabled = MutableLiveData(false)

    /**
     * The watchers take their own text from the Editable they receive, but they read passwordInput
     * and confirmInput to compare the two fields. checkEmailAvailability reads emailInput.
     */
    val emailInput = MutableLiveData("")
    val passwordInput = MutableLiveData("")
    val confirmInput = MutableLiveData("")

    private val emailErrorMessage = MutableLiveData<String>()
    val emailErrorMessages: LiveData<String> = emailErrorMessage
    /**
     * Null means the email field is empty, true means a format or server error is showing, and
     * false means a non-empty, well-formed address. Only false counts towards submitEnabled.
     */
    private val emailErrorVisible = MutableLiveData<Boolean?>()
    val emailErrorVisibles: LiveData<Boolean?> = emailErrorVisible

    /**
     * The hints are formatted once at construction from the companion limits, filling in 8 and 20.
     */
    val passwordHint =
        MutableLiveData(wrappedContext.getString(R.string.passwordLengthRangeHint, PWD_MIN_LEN, PWD_MAX_LEN))
    val passwordLengthHint =
        MutableLiveData(wrappedContext.getString(R.string.passwordMinLengthHint, PWD_MIN_LEN))

    // passwordRulesPassed: null=未校验, false=全部规则通过, true=有规则未通过
    private val passwordRulesPassed = MutableLiveData<Boolean?>(null)
    val passwordRulesPassedLive: LiveData<Boolean?> = passwordRulesPassed

    // 密码长度规则状态
    private val passwordLengthValid = MutableLiveData<Boolean?>()
    /**
     * Like the three rule flags below, this is true when its rule fails. It is false when the rule
     * passes but another rule fails. It goes back to null when the field is empty or all four
     * rules pass.
     */
    val passwordLengthValidLive: LiveData<Boolean?> = passwordLengthValid

    // 规则B状态
    private val ruleBValid = MutableLiveData<Boolean?>()
    val ruleBValidLive: LiveData<Boolean?> = ruleBValid

    // 规则C状态
    private val ruleCValid = MutableLiveData<Boolean?>()
    /**
     * Observers of statusLive receive rule C's flag.
     */
    val statusLive: LiveData<Boolean?> = ruleCValid

    // 规则D状态
    private val ruleDValid = MutableLiveData<Boolean?>()
    /**
     * Observers of errorLive receive rule D's flag.
     */
    val errorLive: LiveData<Boolean?> = ruleDValid

    /**
     * Null when the confirmation is empty and true when it differs from the password. Clearing the
     * password leaves this value as it was.
     */
    private val confirmMismatch = MutableLiveData<Boolean?>()
    val confirmMismatchLive: LiveData<Boolean?> = confirmMismatch

    /**
     * Set only by restoreState and sent with the password check.
     */
    private var phone: String? = null

    private val passwordRules = Validator()

    /**
     * Carries the non-empty results list of the password check to the view.
     */
    private val nextEvent = SingleLiveEvent<Any?>()
    val nextEvents: LiveData<Any?> = nextEvent


    val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // Empty text sets null rather than false, so submit stays disabled.
            if (s.isNullOrEmpty()) {
                emailErrorVisible.value = null
                updateSubmitEnabled()
                return
            }
            // An invalid address also sets the format message. A valid one leaves the last message
            // in place and hides it with false.
            val ok = validateEmailFormat(s.toString())
            emailErrorVisible.value = !ok
            if (!ok) emailErrorMessage.value = wrappedContext.getString(R.string.invalidEmailFormat)

            updateSubmitEnabled()
        }
    }

    val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // With no input, every rule flag and the summary flag are cleared to null. The return
            // skips the confirmation check.
            if (s.isNullOrEmpty()) {
                // 没输入：四条规则都清空状态
                passwordLengthValid.value = null
                // The early return also skips the confirmation check.
                ruleBValid.value = null
                ruleCValid.value = null
                ruleDValid.value = null
                passwordRulesPassed.value = null
                updateSubmitEnabled()
                return
            }
            // 长度规则
            passwordLengthValid.value = !validatePasswordLength(s.toString())

            // 规则B
            ruleBValid.value = !checkRuleB(s.toString())

            // 规则C
            ruleCValid.value = !checkRuleC(s.toString())

            // 规则D
            ruleDValid.value = !checkRuleD(s.toString())

            // 统一更新“是否通过”的总开关
            if ((passwordLengthValid.value == true) || (ruleBValid.value == true) || (ruleCValid.value == true) || (ruleDValid.value == true)) {
                // Any failing rule sets the summary to true and leaves each rule's own true or
                // false showing. For example, a 25-character password exceeds the maximum of 20
                // and lands here.
                passwordRulesPassed.value = true
            } else {
                // All four rules passed. The summary becomes false, the value updateSubmitEnabled
                // requires, and the per-rule flags reset to null.
                passwordRulesPassed.value = false
                passwordLengthValid.value = null
                ruleBValid.value = null
                ruleCValid.value = null
                ruleDValid.value = null
            }

            // 二次校验
            confirmMismatch.value = if (confirmInput.value.isNullOrEmpty()) null else (confirmInput.value != s.toString())

            // Runs after the mismatch flag is recomputed from confirmInput, so editing only the
            // password can still disable submit.
            updateSubmitEnabled()
        }
    }

    val confirmWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                confirmMismatch.value = null
                updateSubmitEnabled()
                return
            }
            // Compares against passwordInput rather than the password watcher's own text.
            confirmMismatch.value = (passwordInput.value != s.toString())
            updateSubmitEnabled()
        }
    }

    private fun validateEmailFormat(email: String?): Boolean {
        if (email == null) return false
        if (TextUtils.isEmpty(email.trim())) return false
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }

    /**
     * Both Validator checks must pass against the companion limits of 8 and 20; null fails.
     */
    private fun validatePasswordLength(pwd: String?): Boolean {
        return pwd != null && passwordRules.isAtLeastLength(pwd, PWD_MIN_LEN) && passwordRules.isAtMostLength(pwd, PWD_MAX_LEN)
    }

    /**
     * Rules B, C and D use the second, first and third Validator patterns respectively, and null
     * fails each of them.
     */
    private fun checkRuleB(pwd: String?): Boolean {
        if (pwd == null) return false
        return passwordRules.isMatchingSecondPattern(pwd)
    }

    private fun checkRuleC(pwd: String?): Boolean {
        if (pwd == null) return false
        return passwordRules.isMatchingFirstPattern(pwd)
    }

    private fun checkRuleD(pwd: String?): Boolean {
        if (pwd == null) return false
        return passwordRules.isMatchingThirdPattern(pwd)
    }

    /**
     * Only false on all three flags enables submit. Null (empty field) and true (error) both
     * disable it.
     */
    private fun updateSubmitEnabled() {
        val emailOk = (emailErrorVisible.value == false) // 有内容且无错误
        val pwdOk = (passwordRulesPassed.value == false) // 有内容且满足四条规则
        val confirmOk = (confirmMismatch.value == false)
        submitEnabled.value = emailOk && pwdOk && confirmOk
    }
    /**
     * Logs the MailNext sub-action before the two-step server check.
     */
    fun onNextClicked() {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Next, Analysis.SignUp.SubAction.MailNext)
        checkEmailAvailability()
    }

    fun checkEmailAvailability() {
        // Sends the trimmed email with the fixed second argument "1". A null emailInput sends
        // null.
        val values = CheckValidEmail.RequestValues(emailInput.value?.trim(), "1")
        // The running state posted here is resolved by the password check's callback when the
        // email passes.
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        useCaseHandler.execute(emailChecker, values, object : UseCase.UseCaseCallback<CheckValidEmail.ResponseValue> {

            // Only a non-null response continues to the password check; a null response does
            // nothing further.
            override fun onSuccess(response: CheckValidEmail.ResponseValue?) {
                // 继续校验密码接口
                if (response != null) validatePassword()
            }

            // Posts the error state and shows the email error. Codes 52009 and 52008 both map to
            // emailCheckFailed, and any other code sets an empty message.
            override fun onError(errorMessage: String?) {
                mutableFirst.value = Event(NetworkState.FACTORY.error(errorMessage))
                var ddd = ""
                if (errorMessage == "52009") {
                    ddd = wrappedContext.getString(R.string.emailCheckFailed)
                } else if (errorMessage == "52008") {
                    ddd = wrappedContext.getString(R.string.emailCheckFailed)
                }
                emailErrorMessage.value = ddd
                emailErrorVisible.value = true
            }
        })
    }

    private fun validatePassword() {
        // phone is null unless restoreState ran earlier.
        val values = CheckValidPassword.RequestValues(phone, passwordInput.value)
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        useCaseHandler.execute(passwordChecker, values, object :
            UseCase.UseCaseCallback<CheckValidPassword.ValidationResult> {
            // Success always posts the success state first. An empty results list calls clear on
            // dismissEvent, a non-empty list goes to nextEvent, and a null response posts failure
            // text on mutableThird.
            override fun onSuccess(response: CheckValidPassword.ValidationResult?) {
                mutableFirst.value = Event(NetworkState.FACTORY.success())
                if (response != null) {
                    if (response.results.isEmpty()) {
                        dismissEvent.clear()
                    } else {

                        nextEvent.value = response.results
                    }
                } else {
                    mutableThird.value = Event(wrappedContext.getString(R.string.passwordCheckFailed) + "\nresponse is null")
                }
            }

            // A null message is replaced by fixed text, so the shown string always has a reason
            // after the newline.
            override fun onError(value: String?) {
                mutableThird.value = Event(wrappedContext.getString(R.string.passwordCheckFailed) + "\n" + (value
                    ?: "message is null"))
                mutableFirst.value = Event(NetworkState.FACTORY.error(value))
            }
        })
    }

    /**
     * Reads the RegisteredAccount serialized under EXTRA_KEY_DATA and keeps only its phone for
     * validatePassword.
     */
    override fun restoreState(savedState: Bundle?) {
        val extraData = savedState?.getSerializable("EXTRA_KEY_DATA")
        phone = (extraData as RegisteredAccount).phone
    }

    /**
     * These limits feed both the hint strings and validatePasswordLength.
     */
    companion object {
        private const val PWD_MIN_LEN = 8
        private const val PWD_MAX_LEN = 20
    }
}
