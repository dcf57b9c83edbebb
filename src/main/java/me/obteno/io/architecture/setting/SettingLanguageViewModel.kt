/*
 * Carries two signals from callers to observers: a chosen language id through language and a plain
 * refresh through refresh. Each is posted as a new Event wrapper on its own private LiveData, and
 * restoreState reads nothing from its Bundle.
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
class SettingLanguageViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {
    private val mutableLanguage = MutableLiveData<Event<Int>>()
    val language: LiveData<Event<Int>> = mutableLanguage

    private val mutableRefresh = MutableLiveData<Event<Unit>>()
    val refresh: LiveData<Event<Unit>> = mutableRefresh

    override fun restoreState(args: Bundle?) {

    }

    fun postLanguage(languageId: Int) {
        // This assigns value, so it must be called on the main thread, and the id is passed
        // through unchecked.
        mutableLanguage.value = Event(languageId)
    }

    fun fireRefresh() {
        mutableRefresh.value = Event(Unit)
    }
}
