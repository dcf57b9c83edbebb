/*
 * Looks up the registered accounts for the value in checkState and hands the outcome to the reset
 * screen as one-shot events. checkValidAccount runs CheckDuplicatedAccount, keeps only accounts
 * for which AppUtils.isStringOne(isAuth) is true, and reports progress through mutableFirst.
 * handleAccountList then flags noAccountFound, selects the single account, or publishes the list
 * for a choice. selectAccount, also called by the fragment after that choice, stores the account
 * and picks the face-reset or reset-password event by its isFaceReset flag.
 */
package me.obteno.io.architecture.account.reset

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class ResetValidAccountViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {


    override fun restoreState(bundle: Bundle?) {
    }

    /**
     * Field-injected and used only by checkValidAccount.
     */
    @Inject
    lateinit var checkDuplicatedAccount: CheckDuplicatedAccount
    /**
     * Read by the fragment for the camera dialog and copied into the activity view model before
     * navigation.
     */
    var selectedAccount: RegisteredAccount? = null
    /**
     * Each event is held in a private SingleLiveEvent and exposed only as read-only LiveData.
     */
    private val resetPasswordEvent = SingleLiveEvent<Unit>()
    val resetPasswordEvents: LiveData<Unit> = resetPasswordEvent
    private val multipleAccountsEvent = SingleLiveEvent<List<RegisteredAccount>>()
    val multipleAccountsEvents: LiveData<List<RegisteredAccount>> = multipleAccountsEvent
    private val retryEvent = SingleLiveEvent<Unit>()
    val retryEvents: LiveData<Unit> = retryEvent
    private val faceResetEvent = SingleLiveEvent<Unit>()
    val faceResetEvents: LiveData<Unit> = faceResetEvent

    /**
     * Starts false and is set true on an error or when no account passes the filter; nothing here
     * sets it back to false.
     */
    val noAccountFound = MutableLiveData<Boolean>().apply { value = false }
    val checkState = MutableLiveData<String>()

    fun checkValidAccount() {
        // With no value in checkState, no request is made and no state is posted.
        checkState.value?.let { phone ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.running())
                val requestValues = CheckDuplicatedAccount.RequestValues(phone)
                useCaseHandler.execute(checkDuplicatedAccount, requestValues,
                    object : UseCase.UseCaseCallback<CheckDuplicatedAccount.ResponseValue> {
                        override fun onSuccess(response: CheckDuplicatedAccount.ResponseValue?) {
                            // A null response or account list skips list handling, so only the
                            // success state is posted.
                            response?.account?.let {
                                val doneAccount = mutableListOf<RegisteredAccount>()
                                it.forEach { registeredAccount ->
                                    if (AppUtils.isStringOne(registeredAccount.isAuth)) {
                                        doneAccount.add(registeredAccount)
                                    }
                                }
                                handleAccountList(doneAccount)
                            }
                            // Posted after handleAccountList, so loading ends only once any
                            // account event has been set.
                            mutableFirst.value = Event(NetworkState.success())
                        }

                        override fun onError(message: String) {
                            mutableFirst.value = Event(NetworkState.error(message))
                            noAccountFound.value = true
                        }
                    })
            }
        }
    }

    fun retry() {
        // retryEvents is what the fragment observes to show the no-account dialog.
        retryEvent.clear()
    }


    private fun handleAccountList(list: List<RegisteredAccount>) {
        if (list.isEmpty()) {
            noAccountFound.value = true
            return
        }
        // One authorised account is selected at once, with no picker shown.
        if (list.size == 1) {
            selectAccount(list[0]);
            return
        }
        // Two or more accounts go to the fragment, which shows a picker and calls selectAccount
        // with the choice.
        multipleAccountsEvent.value = list;
    }

    fun selectAccount(registeredAccount: RegisteredAccount) {
        selectedAccount = registeredAccount
        if (AppUtils.isStringOne(registeredAccount.isFaceReset)) {
            faceResetEvent.clear()
        } else {
            resetPasswordEvent.clear()
        }
    }

}
