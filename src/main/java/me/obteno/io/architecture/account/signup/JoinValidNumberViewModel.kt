/*
 * Holds state for the sign-up step that checks a phone number. Typed input passes through
 * phoneFilter, then checkValidPhoneNumber runs the duplicate-account use case for that number. An
 * empty result or an error sets emptyState. A new or edited number publishes the account list so
 * the user can choose. A number still equal to the restored invite number auto-selects the account
 * with the invite's client id. That matching only happens if restoreState has run first, because
 * it sets initialPhone and initialClientId.
 */
package me.obteno.io.architecture.account.signup

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.Client
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.invite.InviteUserInfo
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class JoinValidNumberViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var checkDuplicatedAccount: CheckDuplicatedAccount
    /**
     * Last account passed to selectAccount; null until one is picked.
     */
    var registeredAccount: RegisteredAccount? = null
    /**
     * Both values come from restored invite data and stay null without it.
     */
    private var initialPhone: String? = null
    private var initialClientId: String? = null
    private val loadingState = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean>
        get() = loadingState

    private val message = MutableLiveData<String>()
    val messageData: LiveData<String>
        get() = message

    /**
     * Starts false. The filter sets it true when a non-digit is typed and false again once the
     * input is longer than two characters.
     */
    private val phoneValid = MutableLiveData<Boolean>(false)
    val phoneValidData: LiveData<Boolean>
        get() = phoneValid

    private val accountState: SingleLiveEvent<Client> = SingleLiveEvent()
    val accountStateData: LiveData<Client>
        get() = accountState

    private val duplicateState: SingleLiveEvent<Any> = SingleLiveEvent()
    val duplicateStateData: LiveData<Any>
        get() = duplicateState

    private val accountListState: SingleLiveEvent<List<RegisteredAccount>> = SingleLiveEvent()
    val accountListData: LiveData<List<RegisteredAccount>>
        get() = accountListState

    /**
     * Starts false in init; set true when the lookup fails or returns no accounts.
     */
    private val emptyState: SingleLiveEvent<Boolean>
    val emptyStateData: LiveData<Boolean>
        get() = emptyState

    var phoneInput = MutableLiveData<String>()
        private set
    private val phoneRegex = "([0-9]+)".toRegex()
    /**
     * Returning null keeps the inserted text, "" drops it, and a returned sequence replaces it.
     * Inserts longer than two characters are reduced to their digits, so pasting "010-1234"
     * becomes "0101234". Short inserts containing a non-digit, such as "a", are rejected with the
     * invalid message.
     */
    val phoneFilter = InputFilter { source, start, end, dest, dstart, dend ->
        // Longer input (e.g. pasted text) keeps only its digits
        if (source.length > 2) {
            val sb = StringBuilder()
            for (i in source.indices) {
                if (Character.isDigit(source[i])) {
                    sb.append(source[i])
                }
            }
            sb
        } else {
            if (source.isNotEmpty() && !source.matches(phoneRegex)) {
                phoneValid.value = true
                message.value = context.getString(R.string.phoneNumberInvalid)
                return@InputFilter ""
            }
            // Reads phoneInput's current value, not the text being inserted. Once that value is
            // over two characters, the guide message is restored.
            if (phoneInput.value?.length ?: 0 > 2) {
                phoneValid.value = false
                message.value = context.getString(R.string.phoneNumberGuide)
            }
            null
        }
    }

    init {
        message.value = context.getString(R.string.phoneNumberGuide)
        emptyState = SingleLiveEvent()
        emptyState.value = false
    }

    private fun updateAccountList(list: List<RegisteredAccount>) {
        if (list.isEmpty()) {
            emptyState.value = true
        } else {
            // With no invite data, or with a number edited since restore, the user chooses from
            // the full list.
            if (initialPhone == null || initialPhone != phoneInput.value) {
                accountListState.value = list
            } else {
                var account: RegisteredAccount? = null
                for (it in list) {
                    if (it.clientInfo?.clientId == initialClientId) {
                        account = it
                        break
                    }
                }
                // If no account matches the invite's client id, an error event goes through
                // mutableThird and no list is shown.
                account?.let {
                    selectAccount(it)
                } ?: mutableThird.setValue(Event(wrappedContext.getString(R.string.inviteAccountNotFound)))
            }
        }
    }

    /**
     * Clears loading, then pre-fills the phone and records the invite values when the bundle holds
     * InviteUserInfo. API 33+ uses the typed getSerializable; older versions cast, so a value of
     * another type gives null.
     */
    override fun restoreState(state: Bundle?) {
        loadingState.value = false
        state?.let {
            val userInfo: InviteUserInfo? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("EXTRA_KEY_USER_DATA", InviteUserInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("EXTRA_KEY_USER_DATA") as? InviteUserInfo
                }
            userInfo?.let { info ->
                phoneInput.value = info.phone
                initialPhone = info.phone
                initialClientId = info.clientId
            }
        }
    }

    /**
     * Does nothing while phoneInput is null. Otherwise it emits loading through mutableFirst and
     * ends with either success or error.
     */
    fun checkValidPhoneNumber() {
        Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Next, Analysis.SignUp.SubAction.PhoneNext)
        phoneInput.value?.let { phone ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.FACTORY.loading())
                val requestValue = CheckDuplicatedAccount.RequestValues(
                    phone
                )
                useCaseHandler.execute(
                    this@JoinValidNumberViewModel.checkDuplicatedAccount,
                    requestValue,
                    object : UseCase.UseCaseCallback<CheckDuplicatedAccount.ResponseValue> {
                        override fun onSuccess(response: CheckDuplicatedAccount.ResponseValue?) {
                            onResponse(response)
                        }

                        override fun onError(message: String) {
                            // A failed lookup is reported both as an empty result and as an error
                            // state.
                            emptyState.value = true
                            mutableFirst.value =
                                Event(NetworkState.FACTORY.error(message))
                        }

                        private fun onResponse(response: CheckDuplicatedAccount.ResponseValue?) {
                            response?.run {
                                // Stamps the queried number onto each returned account before the
                                // list is routed.
                                account.forEach {
                                    it.phone = phone
                                }
                                updateAccountList(account)
                            }
                            // Success is emitted even for a null response, which leaves the
                            // account state untouched.
                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                        }

                    }
                )

            }
        }
    }

    /**
     * Publishes the account's clientInfo, which may be null.
     */
    fun selectAccount(registeredAccount: RegisteredAccount) {
        this.registeredAccount = registeredAccount
        accountState.value = registeredAccount.clientInfo
    }
}
