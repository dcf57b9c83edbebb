/*
 * Runs the screen for moving a group under another group, keeping the row list, the group being
 * moved (target) and the chosen destination (selected) in LiveData. restoreState rebuilds the rows
 * from a Bundle, and onResult turns adapter clicks into a single selected row. executeMove calls
 * MoveGroup off the main thread and passes the outcome to one of two closure classes, which post a
 * MoveEvent and clear the loading flag. Row lists are copied and published whole, never mutated
 * inside the LiveData.
 */
package me.obteno.io.architecture.group.edit.move

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.group.MoveGroup
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.GroupNode
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class GroupMoveViewModel @Inject internal constructor(
    @ApplicationContext context: Context,
    internal val moveGroup: MoveGroup,
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * One-shot channel for move results and the save-confirmation label; the closure classes write
     * to it directly, which is why it is internal.
     */
    internal val eventSource = SingleLiveEvent<MoveEvent>()
    val events: LiveData<MoveEvent> get() = eventSource

    private val itemList = MutableLiveData<List<GroupMoveAdapter.UiModel>>()
    val items: LiveData<List<GroupMoveAdapter.UiModel>> get() = itemList

    /**
     * Starts as null so onResult and resetSelection can treat "no destination chosen yet" as a
     * known state.
     */
    private val selectedNodeSource = MutableLiveData<GroupNode?>(null)
    val selectedNode: LiveData<GroupNode?> = selectedNodeSource
    private val targetNodeSource = MutableLiveData<GroupNode?>()
    val targetNode: LiveData<GroupNode?> = targetNodeSource

    // Lets the move coroutines in this package update the base class loading state.
    internal val moveLoadingState get() = mutableFourth

    /**
     * Needs both the node list and the target id in the Bundle. A list that cannot be cast becomes
     * empty, and a missing target id leaves the rows unset.
     */
    override fun restoreState(savedInstanceState: android.os.Bundle?) {
        savedInstanceState?.let { bundle ->
            val list = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_DATA_LIST",
                    java.util.ArrayList::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("EXTRA_KEY_DATA_LIST")
            } as? java.util.ArrayList<GroupNode> ?: arrayListOf()
            val targetKey = bundle.getString("EXTRA_KEY_DATA") ?: return@let
            itemList.value = buildItemList(list, targetKey)
        }
    }

    fun setItemList(list: List<GroupMoveAdapter.UiModel>) {
        itemList.value = list
    }

    /**
     * Puts a header row first, then one GroupUiModel per node, each holding the target. Three
     * nodes with target "b" give four rows. If no node has the target id, it returns an empty list
     * and leaves targetNode unset.
     */
    private fun buildItemList(
        list: java.util.ArrayList<GroupNode>,
        targetKey: String,
    ): List<GroupMoveAdapter.UiModel> {
        val items = mutableListOf<GroupMoveAdapter.UiModel>()
        val targetNode = list.find { it.group.groupId == targetKey } ?: return items
        targetNodeSource.value = targetNode
        val targetName = targetNode.group.groupName.orEmpty()
        val headerText = wrappedContext.getString(R.string.moveHeaderFormat, targetName)
        val header = headerText.createColoredText(R.color.decline, targetName)
        items.add(GroupMoveAdapter.UiModel.DescModel(header))
        list.forEach { node ->
            items.add(GroupMoveAdapter.UiModel.GroupUiModel(node, targetNode))
        }
        return items
    }

    /**
     * Looks the clicked row up again by id in the current list, so the copy that is changed is the
     * one LiveData holds, not the adapter's instance.
     */
    override fun onResult(item: Any?) {
        if (item !is GroupMoveAdapter.UiModel.GroupUiModel) return
        val clicked = items.value?.find {
            it is GroupMoveAdapter.UiModel.GroupUiModel && item.getGroupId3() == it.getGroupId3()
        } as? GroupMoveAdapter.UiModel.GroupUiModel ?: return
        val clickedId = clicked.getGroupId3()
        val selectedId = selectedNode.value?.group?.groupId
        // Clicking the row that is already selected does nothing.
        if (clickedId == selectedId) return
        val list = items.value?.toMutableList() ?: arrayListOf()
        if (selectedNode.value != null) {
            // The reset is not published here; the same list is changed in place and published
            // once by selectItem, so old and new selection appear in one update.
            resetSelection(list, updateAdapter = false)
        }
        selectItem(list, clicked)
    }

    private fun selectItem(
        list: MutableList<GroupMoveAdapter.UiModel>,
        item: GroupMoveAdapter.UiModel.GroupUiModel,
    ) {
        // Relies on data-class equality, so the row must still be equal to the one in list. If it
        // is not found, nothing is published and the selection is unchanged.
        val index = list.indexOf(item)
        if (index != -1) {
            list.removeAt(index)
            val copy = item.model.copyNode(isSelected = true)
            list.add(index, item.copy(model = copy))
            setItemList(list)
            selectedNodeSource.value = copy
        }
    }

    /**
     * By default it works on a fresh copy of the current rows. Only with updateAdapter set does it
     * publish that list and clear selectedNode.
     */
    private fun resetSelection(
        list: MutableList<GroupMoveAdapter.UiModel> = items.value?.toMutableList() ?: arrayListOf(),
        updateAdapter: Boolean = false,
    ) {
        val selectedId = selectedNode.value?.group?.groupId
        val previous = list.find {
            it is GroupMoveAdapter.UiModel.GroupUiModel && it.model.group.groupId == selectedId
        } as? GroupMoveAdapter.UiModel.GroupUiModel
        val previousIndex = previous?.let { list.indexOf(it) } ?: -1
        if (previousIndex != -1) {
            list.removeAt(previousIndex)
            val reset = previous!!.model.copyNode(isSelected = false)
            list.add(previousIndex, previous.copy(model = reset))
        }
        if (updateAdapter) {
            setItemList(list)
            selectedNodeSource.value = null
        }
    }

    /**
     * Does nothing unless both a target and a destination are set.
     */
    internal fun executeMove() {
        viewModelScope.launch {
            val targetNode = targetNode.value ?: return@launch
            val selectedNode = selectedNode.value ?: return@launch
            mutableFourth.value = Event(true)
            // The target group goes under the selected one.
            val destinationId = selectedNode.group.groupId ?: return@launch
            // The use case runs on the IO dispatcher, and the result is handled back on
            // viewModelScope's main dispatcher, where LiveData values may be set.
            val result = withContext(Dispatchers.IO) {
                moveGroup(MoveGroup.MoveGroupRequestValues(targetNode, destinationId))
            }
            when (result) {
                is ApiResult.Success -> GroupMoveViewModelMoveGroupClosure1x1x1x1x1(this@GroupMoveViewModel, targetNode, selectedNode).invoke(this)
                is ApiResult.Error -> GroupMoveViewModelMoveGroupClosure1x1x1x2x1(result, this@GroupMoveViewModel).invoke(this)
            }
        }
    }

    /**
     * Builds the confirmation text with both group names coloured; a missing name becomes an empty
     * string.
     */
    fun updateSaveLabel() {
        val targetName = targetNode.value?.group?.groupName.orEmpty()
        val selectedName = selectedNode.value?.group?.groupName.orEmpty()
        val text = wrappedContext.getString(R.string.saveLabelFormat, targetName, selectedName)
        val textSpan = text.createColoredText(R.color.decline, targetName)
            .colorizeSpannable(R.color.decline, selectedName)
        eventSource.value = MoveEvent.ClickSave(textSpan)
    }

    /**
     * The three things the screen is told: a finished move, a failed move with a message, and the
     * label to confirm before saving.
     */
    sealed class MoveEvent {
        data class MoveSuccess(
            val target: GroupNode,
            val destination: GroupNode,
        ) : MoveEvent()

        data class MoveFail(val errorCause: String) : MoveEvent()
        data class ClickSave(val confirmLabel: CharSequence) : MoveEvent()
    }
}
