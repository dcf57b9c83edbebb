package me.obteno.io.architecture.account.signup.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.domain.usecase.account.ChangePassword
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.cps.R
import validation.Validator

/**
 * Password change asked for after sign-in, when the password has expired or a temporary one was
 * issued. The new password is checked against the rules (8 to 20 characters, letters, digits and
 * symbols) and the confirmation before it is sent; an expired password may also be kept for now
 * (secondary action), a temporary one may not.
 */
@HiltViewModel
class PasswordExpiredViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val changePassword: ChangePassword
) : KotlinBaseViewModel(context) {

    enum class PasswordChangeType {
        EXPIRED, TEMP_PASSWORD
    }

    private var changeType: PasswordChangeType? = null

    private val changeTypeEvent = MutableLiveData<PasswordChangeType?>()
    val changeTypeLive: LiveData<PasswordChangeType?> = changeTypeEvent

    private val navigationEvent = SingleLiveEvent<Unit>()
    val navigationEventLive: LiveData<Unit> = navigationEvent

    private val ruleEvent = SingleLiveEvent<List<String>>()
    val ruleEventLive: LiveData<List<String>> = ruleEvent

    val newPassword = MutableLiveData<String>().apply { value = "" }
    val confirmPassword = MutableLiveData<String>().apply { value = "" }

    val title = MutableLiveData<String>()
    val guideText = MutableLiveData<String>()
    val ruleText = MutableLiveData<String>().apply { value = context.getString(R.string.password_rule, 8, 20) }

    // null while the new password is empty, then whether each rule passes
    val linkTextChecked = MutableLiveData<Boolean?>()
    val actionTextChecked = MutableLiveData<Boolean?>()
    val errorTextChecked = MutableLiveData<Boolean?>()
    val confirmTextChecked = MutableLiveData<Boolean?>()

    val newPasswordError = MutableLiveData<Boolean>().apply { value = false }
    val confirmPasswordError = MutableLiveData<Boolean>().apply { value = false }
    val secondaryActionVisible = MutableLiveData<Boolean>().apply { value = false }
    val primaryActionEnabled = MutableLiveData<Boolean>().apply { value = false }

    private val validator = Validator()

    val newPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            if (text.isEmpty()) {
                linkTextChecked.value = null
                actionTextChecked.value = null
                errorTextChecked.value = null
            } else {
                linkTextChecked.value = isLengthValid(text)
                actionTextChecked.value = validator.isMatchingSecondPattern(text) && validator.isMatchingFirstPattern(text)
                errorTextChecked.value = validator.isMatchingThirdPattern(text)
            }
            newPasswordError.value = text.isNotEmpty() && brokenRules(text).isNotEmpty()
            checkConfirm(text, confirmPassword.value ?: "")
        }
    }

    val confirmPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            checkConfirm(newPassword.value ?: "", s?.toString() ?: "")
        }
    }

    /**
     * An empty confirmation is not reported as a mismatch; the primary action needs both fields
     * filled, every rule passing and the two equal.
     */
    private fun checkConfirm(password: String, confirm: String) {
        confirmTextChecked.value = if (confirm.isEmpty()) null else confirm == password
        confirmPasswordError.value = confirm.isNotEmpty() && confirm != password
        primaryActionEnabled.value = password.isNotEmpty() && confirm == password && brokenRules(password).isEmpty()
    }

    private fun isLengthValid(pwd: String): Boolean =
        validator.isAtLeastLength(pwd, 8) && validator.isAtMostLength(pwd, 20)

    private fun brokenRules(pwd: String): List<String> {
        val rules = ArrayList<String>()
        if (!isLengthValid(pwd)) rules.add(wrappedContext.getString(R.string.password_length_hint, 8))
        if (!validator.isMatchingSecondPattern(pwd) || !validator.isMatchingFirstPattern(pwd) ||
            !validator.isMatchingThirdPattern(pwd)
        ) {
            rules.add(wrappedContext.getString(R.string.password_rule, 8, 20))
        }
        return rules
    }

    /**
     * Sends the new password; a password that breaks a rule is not sent and the broken rules are
     * listed instead.
     */
    fun onPrimaryActionClick() {
        val password = newPassword.value ?: ""
        val rules = brokenRules(password)
        if (rules.isNotEmpty()) {
            ruleEvent.value = rules
            return
        }
        if (password != confirmPassword.value) {
            confirmPasswordError.value = true
            return
        }
        requestChange(password)
    }

    /**
     * Keeps the expired password for now: the change is reported without a new password.
     */
    fun onSecondaryActionClick() {
        requestChange(null)
    }

    private fun requestChange(password: String?) {
        val type = changeType ?: PasswordChangeType.EXPIRED
        val userId = Account.getLoginUser()?.UserId ?: return
        launchSafely {
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            changePassword(ChangePassword.RequestValues(type.name, userId, password))
            mutableFirst.value = Event(NetworkState.FACTORY.success())
            navigationEvent.value = Unit
        }
    }

    override val exceptionHandler: kotlinx.coroutines.CoroutineExceptionHandler =
        kotlinx.coroutines.CoroutineExceptionHandler { _, exception ->
            mutableFirst.postValue(Event(NetworkState.FACTORY.error(exception.message)))
            mutableThird.postValue(Event(wrappedContext.getString(R.string.submit_err)))
        }

    override fun restoreState(args: Bundle?) {
        val type = args?.getSerializable("EXTRA_KEY_PASSWORD_CHANGE_TYPE") as? String
        changeType = PasswordChangeType.values().firstOrNull { it.name == type }
        // Only an expired password may be kept; a temporary one has to be replaced.
        secondaryActionVisible.value = changeType != PasswordChangeType.TEMP_PASSWORD
        changeTypeEvent.value = changeType
    }
}
