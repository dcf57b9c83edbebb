/*
 * Holds the new-email input, checks its format as the user types, and asks the
 * CheckDuplicatedAccount use case whether the trimmed address is already taken. A bad format or a
 * duplicate sets validState to true and puts a localized message in errorMessage.
 * checkValidAccount posts a running Event into mutableFirst, then a success or error Event. When
 * no duplicate is found, it acts on navigationEvent, which the fragment answers by navigating.
 */
package me.obteno.io.architecture.account.reset

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R

@HiltViewModel
class ResetValidEmailViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {
    @Inject
    lateinit var checkDuplicatedAccount: CheckDuplicatedAccount

    /**
     * Starts empty rather than null, so checkValidAccount runs a request even before anything is
     * typed.
     */
    val emailInput = MutableLiveData<String>().apply {
        value = ""
    }

    private val errorMessage = MutableLiveData<String>()
    val errorMessageData: LiveData<String> = errorMessage
    /**
     * True marks an error (bad format or duplicate), false a valid format, null an empty field.
     */
    private val validState = MutableLiveData<Boolean>()
    val validStateData: LiveData<Boolean> = validState

    private val navigationEvent = SingleLiveEvent<Unit>()
    val navigationEventData: LiveData<Unit> = navigationEvent

    val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            // An empty field resets validState to null and sets no message.
            if (p0.isNullOrEmpty()) {
                validState.value = null
                return
            }
            val valid = isValidEmail(p0.toString())
            validState.value = valid.not()
            if (valid.not()) {
                errorMessage.value = context.getString(R.string.ILLEGAL_EMAIL_FORMAT)
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

    }

    override fun restoreState(bundle: Bundle?) {}


    private fun isValidEmail(text: String?) =
        text?.trim()?.isNotEmpty() == true && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    fun checkValidAccount() {
        emailInput.value?.let {
            viewModelScope.launch {
                // Posted before the request so the loading indicator shows until a callback
                // replaces it.
                mutableFirst.value = Event(NetworkState.FACTORY.running())
                val requestValues = CheckDuplicatedAccount.RequestValues(it.trim())
                useCaseHandler.execute(
                    checkDuplicatedAccount,
                    requestValues,
                    object : UseCase.UseCaseCallback<CheckDuplicatedAccount.ResponseValue> {
                        override fun onSuccess(response: CheckDuplicatedAccount.ResponseValue?) {
                            // A null response or null account list skips the duplicate check but
                            // still reports success.
                            response?.account?.let { list ->
                                handleDuplicateAccounts(list)
                            }
                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                        }

                        override fun onError(errorCode: String) {
                            mutableFirst.value = Event(NetworkState.FACTORY.error(errorCode))
                            // Only this error code also acts on navigationEvent; other errors just
                            // report the error state.
                            if (errorCode == "52001") {
                                navigationEvent.clear()
                            }
                        }
                    })
            }
        }
    }

    private fun handleDuplicateAccounts(list: List<*>) {
        // An empty list means no account uses the address, which leads on to the next step.
        if (list.isEmpty()) {
            navigationEvent.clear() // next process
        } else {
            errorMessage.value = wrappedContext.getString(R.string.ALREADY_EXISTS)
            validState.value = true
        }
    }


}
