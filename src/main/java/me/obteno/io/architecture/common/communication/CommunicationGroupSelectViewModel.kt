/*
 * Hilt view model for selecting a communication group, which turns a submit call into a one-shot
 * event for observers.
 */
package me.obteno.io.architecture.common.communication

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class CommunicationGroupSelectViewModel @Inject constructor() : ViewModel() {

    /**
     * Kept private so only this class can post; observers get it through the read-only events
     * LiveData.
     */
    private val _event = SingleLiveEvent<CommunicationGroupEvent>()
    val events: LiveData<CommunicationGroupEvent> = _event

    var selected = false

    fun submit() {
        // Setting value on LiveData must happen on the main thread.
        _event.value = CommunicationGroupEvent.SubmitEvent
    }

    sealed class CommunicationGroupEvent {
        object SubmitEvent : CommunicationGroupEvent()
    }
}
