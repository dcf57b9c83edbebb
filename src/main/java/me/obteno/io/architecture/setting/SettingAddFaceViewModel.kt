/*
 * Lets a screen signal one Unit event. fireEvent sets a new Event wrapper on the private LiveData,
 * and observers see it through the read-only event property. restoreState reads nothing from its
 * Bundle.
 */
package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class SettingAddFaceViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {
    private val mutableEvent = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = mutableEvent

    override fun restoreState(savedInstanceState: Bundle?) {

    }

    fun fireEvent() {
        mutableEvent.value = Event(Unit)
    }
}
