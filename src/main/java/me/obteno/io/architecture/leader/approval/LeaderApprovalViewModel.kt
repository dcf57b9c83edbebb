/*
 * Carries one-shot navigation events from the approval screen to LeaderApprovalFragment. Callers
 * emit through sendEvent or sendMenuEvent, and the fragment collects events while started.
 */
package me.obteno.io.architecture.leader.approval

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.approval3.MenuItem
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class LeaderApprovalViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    override fun restoreState(bundle: Bundle?) {}

    /**
     * Created with no replay and no buffer, so emit suspends until current subscribers take the
     * value, and an emit with no subscribers is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents

    /**
     * Emission happens in viewModelScope, so non-suspending callers such as click handlers can
     * send events.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * Wraps the menu in Event.GoMenu, which the fragment passes on to handleMenu.
     */
    fun sendMenuEvent(menu: MenuItem) {
        viewModelScope.launch {
            mutableEvents.emit(Event.GoMenu(menu))
        }
    }

    sealed class Event{
        data class GoDelegate(val hasNew: Boolean) : Event()
        data class GoMenu(val menu: MenuItem) : Event()
    }
}
