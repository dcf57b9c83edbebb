package me.obteno.io.architecture.group.list

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group

/**
 * The group list screen's state: the group tree read through GetGroupList as the list's rows (a
 * leading count row, then each group followed by the groups under it), and the screen's one-shot
 * events. The count row gives the members of the top group when the viewer manages every group,
 * else the number of groups the viewer manages.
 */
@HiltViewModel
class GroupListViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getGroupList: GetGroupList
) : KotlinBaseViewModel(context), ResultListener {

    sealed class ListEvent {
        /** The edit screen opens on these groups. */
        data class EditEvent(val groups: List<GroupNode>) : ListEvent()

        /** A group's members open. */
        data class SelectEvent(val group: Group) : ListEvent()

        /** The list scrolls to the row. */
        data class ScrollEvent(val position: Int) : ListEvent()

        /** The group search opens. */
        object SearchEvent : ListEvent()
    }

    private val mutableGroups = MutableLiveData<List<UiModel>>()
    val groups: LiveData<List<UiModel>> = mutableGroups

    private val mutableEvents = SingleLiveEvent<ListEvent>()
    val events: LiveData<ListEvent> = mutableEvents

    /** Every group in tree order, whatever rows are closed. */
    private var nodes: List<GroupNode> = emptyList()

    override fun restoreState(args: Bundle?) {
        reload()
    }

    override fun reload() {
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            when (val result = getGroupList(GetGroupList.GroupListRequestValues())) {
                is ApiResult.Success -> show(result.data)
                is ApiResult.Error -> mutableThird.value = Event(context.getString(R.string.unknownError))
            }
            mutableLoading.value = Event(false)
        }
    }

    private fun show(tree: List<GroupNode>) {
        nodes = tree
        val managed = tree.count { it.isManaged }
        val lead = if (tree.isNotEmpty() && managed == tree.size) {
            UiModel.MemberCountModel(tree.filter { it.isRoot }.sumOf { it.group.groupUserCnt })
        } else {
            UiModel.ManagedGroupModel(managed)
        }
        mutableGroups.value = listOf(lead) + tree.map { UiModel.GroupUiModel(it) }
    }

    /** The rows as the adapter reordered them (a group opened or closed). */
    fun updateOrder(orders: List<UiModel>) {
        mutableGroups.value = orders
    }

    /**
     * The groups the edit screen hands back; when they are not the tree's nodes, the tree is read
     * again.
     */
    fun updateGroups(groups: ArrayList<*>) {
        val edited = groups.filterIsInstance<GroupNode>()
        if (edited.isNotEmpty() && edited.size == groups.size) {
            show(edited)
        } else {
            reload()
        }
    }

    /** The list's edit button: the edit screen opens on every group. */
    fun onFabClick() {
        mutableEvents.value = ListEvent.EditEvent(ArrayList(nodes))
    }

    /** The title: the group search opens. */
    fun onToolbarClick() {
        mutableEvents.value = ListEvent.SearchEvent
    }

    /** A group row: the group's members open. */
    override fun onResult(item: Any?) {
        if (item is UiModel.GroupUiModel) {
            mutableEvents.value = ListEvent.SelectEvent(item.getNode().group)
        }
    }
}
