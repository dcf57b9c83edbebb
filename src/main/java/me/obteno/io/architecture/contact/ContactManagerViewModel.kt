/*
 * Holds the account's support data and turns user actions into event values for the contact
 * dialog. The support data is read once, when the view model is built. requestCsData wraps that
 * data in an event, and triggerAction posts a bare event. restoreState sets the loading flag and
 * fills the memo text.
 */
package me.obteno.io.architecture.contact

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.Account
import me.obteno.io.net.data.CsData

@HiltViewModel
class ContactManagerViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Read once at construction; this view model never queries the account again.
     */
    private val csData: CsData? = Account.getCsData()
    private val memoText = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Boolean>()

    private val contactState = MutableLiveData<Event<CsData>>()
    val state: LiveData<Event<CsData>> = contactState
    private val actionTrigger = MutableLiveData<Event<Unit>>()
    val action: LiveData<Event<Unit>> = actionTrigger


    /* ===== architecture ===== */
    override fun restoreState(savedInstanceState: Bundle?) {
        // Loading is set to true on every restore.
        loadingState.value = true
        // The memo is set only when support data exists and its memo text is non-empty; otherwise
        // it keeps its earlier value.
        if (csData != null && !TextUtils.isEmpty(csData.CCS_MEMO)) {
            memoText.value = csData.CCS_MEMO
        }
    }


    /* ===== data ===== */
    fun getMemo(): MutableLiveData<String> = memoText

    fun getLoading(): MutableLiveData<Boolean> = loadingState


    fun requestCsData() {
        // With no support data the call emits nothing, so the messenger is never opened.
        csData?.let {
            contactState.value = Event(csData)
        }
    }

    fun triggerAction() {
        // Each call posts a fresh event, so every tap produces its own event.
        actionTrigger.value = Event(Unit)
    }
}
