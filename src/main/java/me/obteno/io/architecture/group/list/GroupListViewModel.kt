package me.obteno.io.architecture.group.list

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.ItemClickListener
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.shared.GroupNode

/**
 * The group list screen's state: the group tree read through GetGroupList, in tree order (each
 * group followed by the groups under it), and the screen's one-shot events.
 */
@HiltViewModel
class GroupListViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getGroupList: GetGroupList
) : KotlinBaseViewModel(context), ItemClickListener {

    sealed class ListEvent {
        /** The edit screen opens on these groups. */
        data class EditEvent(val groups: List<GroupNode>) : ListEvent()

        /** A group's members open. */
        data class SelectEvent(val group: me.obteno.io.shared.group.Group) : ListEvent()

        /** The list scrolls to the row. */
        data class ScrollEvent(val position: Int) : ListEvent()

        /** The group search opens. */
        object SearchEvent : ListEvent()
    }

    private val mutableGroups = MutableLiveData<List<GroupNode>>()
    val groups: LiveData<List<GroupNode>> = mutableGroups

    private val mutableEvents = SingleLiveEvent<ListEvent>()
    val events: LiveData<ListEvent> = mutableEvents

    override fun restoreState(args: Bundle?) {
        reload()
    }

    override fun reload() {
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            when (val result = getGroupList(GetGroupList.GroupListRequestValues())) {
                is ApiResult.Success -> mutableGroups.value = result.data
                is ApiResult.Error -> mutableThird.value = Event(context.getString(R.string.unknownError))
            }
            mutableLoading.value = Event(false)
        }
    }

    /** The rows as the adapter reordered them (a group opened or closed). */
    fun updateOrder(orders: List<GroupNode>) {
        mutableGroups.value = orders
    }

    /** The groups the edit screen hands back; a list that is not all groups changes nothing. */
    fun updateGroups(groups: ArrayList<*>) {
        val nodes = groups.filterIsInstance<GroupNode>()
        if (nodes.size == groups.size) {
            mutableGroups.value = nodes
        }
    }

    /** The list's edit button: the edit screen opens on the groups shown. */
    fun onFabClick() {
        mutableEvents.value = ListEvent.EditEvent(ArrayList(mutableGroups.value.orEmpty()))
    }

    /** The title: the group search opens. */
    fun onToolbarClick() {
        mutableEvents.value = ListEvent.SearchEvent
    }

    override fun onItemClick(item: Any) {
        if (item is GroupNode) {
            mutableEvents.value = ListEvent.SelectEvent(item.group)
        }
    }
}
