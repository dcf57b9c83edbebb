/*
 * Holds the state for a dialog shown when an account is already registered. restoreState reads the
 * view type and the account list from a Bundle, then derives the displayed message and a sign-up
 * flag from that type. The dialog's list reports a tapped item through onResult, which publishes
 * it as selectedAccount until clearSelection sets it back to null.
 */
package me.obteno.io.architecture.account.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultListener
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.ACCOUNT.ALREDAY_REGISTERED_VIEW_TYPE
import me.obteno.io.cps.R

@HiltViewModel
class AlreadyRegisteredViewModel @Inject
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    // Set only by restoreState, and updateMessage reads it, so reaching updateMessage before a
    // non-null Bundle has been restored would throw for an uninitialized lateinit.
    lateinit var type: ALREDAY_REGISTERED_VIEW_TYPE

    private val mutableMessage = MutableLiveData<String>()
    val message = mutableMessage as LiveData<String>

    private val mutableSignUpFlag = MutableLiveData<Boolean>()
    val signUpFlag = mutableSignUpFlag as LiveData<Boolean>

    private val mutableAccounts = MutableLiveData<ArrayList<RegisteredAccount>>()
    val accounts = mutableAccounts as LiveData<ArrayList<RegisteredAccount>>

    private val mutableSelectedAccount = SingleLiveEvent<RegisteredAccount>()
    val selectedAccount = mutableSelectedAccount as LiveData<RegisteredAccount>

    override fun restoreState(bundle: Bundle?) {
        // A null bundle leaves type, accounts, message and the sign-up flag untouched.
        bundle?.let {
            type = bundle.getSerializable("EXTRA_KEY_TYPE") as ALREDAY_REGISTERED_VIEW_TYPE
            mutableAccounts.value = bundle.getSerializable("EXTRA_KEY_DATA") as ArrayList<RegisteredAccount>
            // Runs after type is assigned because both the message and the flag are derived from
            // it.
            updateMessage()
        }
    }

    // Items of any other type are ignored and the current selection stays as it is.
    override fun onResult(item: Any) {
        if (item is RegisteredAccount) {
            mutableSelectedAccount.value = item
        }
    }

    fun clearSelection() {
        mutableSelectedAccount.value = null
    }

    private fun updateMessage() {

        // The when is used as an expression, so it must cover every constant; a new view type will
        // not compile until it is handled here.
        mutableMessage.value = when (type) {

            ALREDAY_REGISTERED_VIEW_TYPE.FROM_SIGN_UP_ACCOUNT,
            ALREDAY_REGISTERED_VIEW_TYPE.FROM_JOIN_VALID_NUMBER -> wrappedContext.getString(R.string.alreadyRegisteredJoinMessage)

            ALREDAY_REGISTERED_VIEW_TYPE.FROM_FIND_PASSWORKD -> wrappedContext.getString(R.string.alreadyRegisteredFindPasswordMessage)
        }

        // Only FROM_SIGN_UP_ACCOUNT sets true; FROM_JOIN_VALID_NUMBER shares its message but
        // yields false.
        mutableSignUpFlag.value = type == ALREDAY_REGISTERED_VIEW_TYPE.FROM_SIGN_UP_ACCOUNT
    }
}
