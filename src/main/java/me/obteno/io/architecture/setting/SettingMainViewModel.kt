/*
 * Turns taps on settings rows into signals. Each fire method wraps Unit in a new Event and sets it
 * on one private LiveData, which the screen observes through a matching read-only property. The
 * calls carry no data and share no state, so their order does not matter, but each assigns value
 * and so must run on the main thread. onItemClick from ItemClickListener is empty.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import listener.ItemClickListener
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class SettingMainViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ItemClickListener {

    private val mutableChangePass = MutableLiveData<Event<Unit>>()
    val changePassEvent: LiveData<Event<Unit>> = mutableChangePass

    private val mutableLanguage = MutableLiveData<Event<Unit>>()
    val languageEvent: LiveData<Event<Unit>> = mutableLanguage

    private val mutablePush = MutableLiveData<Event<Unit>>()
    val pushEvent: LiveData<Event<Unit>> = mutablePush

    private val mutableLogout = MutableLiveData<Event<Unit>>()
    val logoutEvent: LiveData<Event<Unit>> = mutableLogout

    private val mutableDeleteAccount = MutableLiveData<Event<Unit>>()
    val deleteAccountEvent: LiveData<Event<Unit>> = mutableDeleteAccount

    private val mutableAppInfo = MutableLiveData<Event<Unit>>()
    val appInfoEvent: LiveData<Event<Unit>> = mutableAppInfo

    private val mutableSeventh = MutableLiveData<Event<Unit>>()
    val seventh: LiveData<Event<Unit>> = mutableSeventh

    override fun restoreState(args: Bundle?) {

    }

    override fun onItemClick(item: Any) {}

    /**
     * The numbered names map to streams in this order: first is change password, second language,
     * third push, fourth logout and fifth delete account.
     */
    fun fireFirst() {
        mutableChangePass.value = Event(Unit)
    }

    fun fireSecond() {
        mutableLanguage.value = Event(Unit)
    }

    fun fireThird() {
        mutablePush.value = Event(Unit)
    }

    fun fireFourth() {
        mutableLogout.value = Event(Unit)
    }

    fun fireFifth() {
        mutableDeleteAccount.value = Event(Unit)
    }

    /**
     * fireSixth posts to the stream exposed as seventh, while fireSixthEvent below posts to
     * appInfoEvent.
     */
    fun fireSixth() {
        mutableSeventh.value = Event(Unit)
    }

    fun fireSixthEvent() {
        mutableAppInfo.value = Event(Unit)
    }

}
