/*
 * Holds one-shot toolbar events as SingleLiveEvent fields, each exposed to observers only as
 * read-only LiveData. Within this class only the title ever gets a value, from a string resource;
 * every other event can only be cleared through its matching clear method.
 */
package app.toolbar

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Left empty, so nothing is read back from the saved Bundle.
     */
    override fun restoreState(savedInstanceState: Bundle?) {

    }

    /**
     * Only the title event is typed String; the rest carry Any, so observers must cast what they
     * receive.
     */
    private val mutableTitle = SingleLiveEvent<String>()
    val title: LiveData<String> = mutableTitle
    private val mutableSubtitle = SingleLiveEvent<Any>()
    val subtitle: LiveData<Any> = mutableSubtitle
    private val mutableLoading10 = SingleLiveEvent<Any>()
    val loading10: LiveData<Any> = mutableLoading10
    private val mutableHint = SingleLiveEvent<Any>()
    val hint: LiveData<Any> = mutableHint
    private val mutableStatus = SingleLiveEvent<Any>()
    val status: LiveData<Any> = mutableStatus
    private val mutableFlag = SingleLiveEvent<Any>()
    val flag: LiveData<Any> = mutableFlag
    private val mutableMessage = SingleLiveEvent<Any>()
    val message: LiveData<Any> = mutableMessage



    /**
     * Fires KotlinBaseViewModel's firstEvent, not one of the events declared here.
     */
    fun clearSharedState() {
        firstEvent.clear()
    }
    fun clearStatus() {
        mutableStatus.clear()
    }

    fun clearFlag() {
        mutableFlag.clear()
    }

    fun clearMessage() {
        mutableMessage.clear()
    }

    fun clearSubtitle() {
        mutableSubtitle.clear()
    }

    fun clearLoading() {
        mutableLoading10.clear()
    }

    fun clearTitle() {
        mutableTitle.clear()
    }

    fun setDefaultTitle() {
        // Reads the string through the base class's wrappedContext; setting value directly
        // requires a call from the main thread.
        mutableTitle.value = wrappedContext.getString(R.string.defaultTitle)
    }

    fun clearHint() {
        mutableHint.clear()
    }

}
