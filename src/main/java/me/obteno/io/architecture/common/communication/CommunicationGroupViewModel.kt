/*
 * This view model is shared with CommunicationGroupSelectActivity. It holds a one-shot refresh
 * signal and a listUpdated flag that the activity copies into every returned result.
 */
package me.obteno.io.architecture.common.communication

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
internal class CommunicationGroupViewModel @Inject constructor() : ViewModel() {

    private val mutableRefresh = SingleLiveEvent<RefreshState>()
    /**
     * Exposes the event as read-only LiveData, so only requestRefresh can emit.
     */
    val refresh: LiveData<RefreshState> = mutableRefresh

    var listUpdated = false

    fun requestRefresh() {
        mutableRefresh.value = RefreshState.Refresh
    }

    sealed class RefreshState {
        object Refresh : RefreshState()
    }
}
