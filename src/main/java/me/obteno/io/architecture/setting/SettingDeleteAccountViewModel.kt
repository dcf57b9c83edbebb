/*
 * Holds the state of the delete-account confirmation screen: the entered password, a watcher on a
 * second text field that compares its text with that password, and the error and enabled flags the
 * view observes. The watcher writes failed and errorMessage, and updateConfirmEnabled derives
 * confirmEnabled from failed. confirmDeletion sends the stored password to the DeleteAccount use
 * case inside viewModelScope and reports progress and errors through mutableFirst, errorMessage
 * and failed.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.DeleteAccount
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import app.resources2.StringIds
import me.obteno.io.cps.R

@HiltViewModel
class SettingDeleteAccountViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context) {
    /**
     * Field-injected, so it is only set after construction and cannot be read from the constructor
     * or property initializers.
     */
    @Inject
    lateinit var deleteAccount: DeleteAccount

    val confirmEnabled = MutableLiveData(false)
    val password = MutableLiveData("")
    val passwordError = MutableLiveData("")
    private val errorMessage = MutableLiveData<String>()
    val errorMessageData: LiveData<String> = errorMessage
    /**
     * Three states: null while the confirmation field is empty, true on a counted mismatch or a
     * failed deletion, false otherwise.
     */
    private val failed = MutableLiveData<Boolean?>()
    val failedData: LiveData<Boolean?> = failed
    private val navigationEvent = SingleLiveEvent<Any>()
    val navigationEvents: LiveData<Any> = navigationEvent

    /**
     * Enables confirm only when failed is exactly false; both null and true disable it.
     */
    private fun updateConfirmEnabled() {
        confirmEnabled.value = failed.value == false
    }

    // Marks a mismatch between the typed confirmation and the entered password
    val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        // The confirmation text is checked again after every edit. Clearing the field resets
        // failed to null, which skips the error message and disables confirmEnabled.
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.isEmpty()) {
                failed.value = null
                updateConfirmEnabled()
            } else {
                // A mismatch counts as failure only when a password was entered. Example: password
                // "abc" with typed "ab" gives true; an empty password with typed "ab" gives false,
                // so confirm becomes enabled.
                failed.value = !password.value.isNullOrEmpty()
                        && password.value != editable.toString()

                // This check ignores whether the password is empty, so any mismatch sets the
                // message.
                if (password.value != editable.toString()) {
                    errorMessage.value = context.getString(R.string.password_mismatch)
                }

                updateConfirmEnabled()
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {}

    fun confirmDeletion() {
        val password = this.password.value
        // Only a null password skips the request; an empty string is still sent.
        if (password != null) {
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.running)
                val requestValues = DeleteAccount.RequestValues(password)
                useCaseHandler.execute(deleteAccount, requestValues,
                    object : UseCase.Callback<DeleteAccount.ResponseValue> {
                        override fun onSuccess(response: DeleteAccount.ResponseValue) {
                            mutableFirst.value = Event(NetworkState.running)
                            navigationEvent.clear()
                        }

                        // Sets failed to true without calling updateConfirmEnabled, so
                        // confirmEnabled keeps its value until the confirmation text changes.
                        override fun onError(message: String) {
                            mutableFirst.value = Event(NetworkState.error(message))
                            errorMessage.value = wrappedContext.getString(R.string.delete_account_failed)
                            failed.value = true
                        }
                    })
            }
        }
    }
}
