/*
 * Backs the sign-up email step: it validates the typed address as it changes and, on Next, asks
 * CheckDuplicatedEmail whether it can be used. emailWatcher keeps emailTakenLive and errorLive in
 * step with the text. onNextClicked logs and starts the check, which publishes loading and then
 * loaded plus an emailTaken event. A taken address arrives as DuplicatedEmailExceptionV2 in
 * exceptionHandler, which flags the field, sets the message and emits the account name on
 * navigation. Other failures post a common error through mutableThird.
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
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.resources2.StringIds
import me.obteno.core.common.legacy_config.exception.DuplicatedEmailExceptionV2
import me.obteno.domain.usecase.account.CheckDuplicatedEmail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class SignUpBasicViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    override fun restoreState(savedInstanceState: Bundle?) {
        // do nothing
    }

    override val exceptionHandler: CoroutineExceptionHandler get() = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(
            CoroutineExceptionHandler.Key
        ) {
        // Both branches end the loading state with an error that has an empty message, which makes
        // the fragment hide its spinner. The text the user sees comes from errorLive or
        // mutableThird instead.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is DuplicatedEmailExceptionV2) {
                mutableFirst.value = Event(NetworkState.FACTORY.error(""))

                errorLive.value = wrappedContext.getString(R.string.duplicated_email)
                // Setting true makes emailValidLive true, so the fragment's keyboard Next action
                // stops starting checks until the text is edited again.
                emailTakenLive.value = true

                // With no clientName, only the inline error appears: nothing is logged and no
                // dialog opens.
                exception.clientName?.let {
                    Analysis.SignUpTracker.log(
                        Analysis.SignUp.Action.Step01,
                        Analysis.SignUp.SubAction.Alert
                    )
                    navigationEvents.value = it
                }
            }
            else {
                mutableFirst.value = Event(NetworkState.FACTORY.error(""))
                mutableThird.value = Event(wrappedContext.getString(R.string.error_common))
            }
        }
    }

    val emailLive = MutableLiveData<String>().apply { value = "" }

    private val errorLive = MutableLiveData<String>()

    val errorMessage: LiveData<String>
        get() = errorLive

    /**
     * Holds true for a malformed or taken address, false for a well-formed one and null for empty
     * text; emailValidLive exposes this same value.
     */
    private val emailTakenLive = MutableLiveData<Boolean>()

    val emailValidLive: LiveData<Boolean>
        get() = emailTakenLive

    val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                val valid = isValidEmail(s.toString())

                emailTakenLive.value = !valid

                if (!valid) {
                    errorLive.value = context.getString(R.string.invalid_email)
                }
            } else {
                emailTakenLive.value = null
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // empty
        }
    }

    /**
     * Carries the clientName of a taken address, which the fragment turns into the login dialog.
     */
    private val navigationEvents = SingleLiveEvent<String>()

    val navigation: LiveData<String>
        get() = navigationEvents

    private val emailTakenEvents = SingleLiveEvent<Unit>()

    val emailTaken: LiveData<Unit>
        get() = emailTakenEvents

    @Inject
    lateinit var checkDuplicatedEmail: CheckDuplicatedEmail

    fun onNextClicked() {
        Analysis.SignUpTracker.log(
            Analysis.SignUp.Action.Step01,
            Analysis.SignUp.SubAction.Next
        )
        checkEmailDuplicate()
    }

    private fun checkEmailDuplicate() {
        // emailLive starts as an empty string, so this null check passes even before typing;
        // nothing here re-checks the format.
        emailLive.value?.let { email ->
            launchSafely {
                mutableFirst.value = Event(NetworkState.FACTORY.loading())

                val isDuplicate = checkDuplicatedEmail(
                    CheckDuplicatedEmail.RequestValues(email)
                )

                // true is the free-address reply (the taken one throws): the spinner ends and
                // clear() fires the event that opens the next step.
                if (isDuplicate) {
                    mutableFirst.value = Event(NetworkState.FACTORY.loaded())
                    emailTakenEvents.clear()
                }
            }
        }
    }

    private fun isValidEmail(target: String?): Boolean {
        return if (target == null) {
            false
        } else {
            return if (TextUtils.isEmpty(target.trim())) {
                false
            } else Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches()
        }
    }
}
