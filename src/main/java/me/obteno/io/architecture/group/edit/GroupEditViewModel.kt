/*
 * Backs a group-editing screen. It keeps a flat list of GroupNode entries, in which a parent is
 * followed by its flattened descendants after addGroupNodes, and republishes it as adapter UI
 * models through LiveData. Server calls to list, rename and delete groups run in viewModelScope.
 * Their outcomes go out as GroupEditEvent values, as message strings on mutableThird, or as
 * true/false flags on mutableFourth around the work. Selection is tracked apart from the list:
 * onResult swaps isSelected on copied UI models and records the chosen node. Local edits patch
 * groupNodes and then rebuild items from it.
 */
package me.obteno.io.architecture.group.edit

import android.content.Context
import android.os.Build
import android.os.Bundle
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
import me.obteno.domain.usecase.group.DeleteGroup
import me.obteno.domain.usecase.group.EditGroupName
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.GroupNode
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class GroupEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val editGroupName: EditGroupName,
    private val deleteGroup: DeleteGroup,
    private val getGroupList: GetGroupList,
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Carries one-off screen events. Success toasts, the menu dialog for a selected group and
     * error dialogs all pass through here, while plain error strings go to mutableThird instead.
     */
    private val singleEvent = SingleLiveEvent<GroupEditEvent>()
    val events: LiveData<GroupEditEvent> = singleEvent

    private val mutableItems = MutableLiveData<List<GroupEditAdapter.UiModel>>()
    val items: LiveData<List<GroupEditAdapter.UiModel>> = mutableItems

    private val selectedNodeData = MutableLiveData<GroupNode?>(null)
    val selectedNode: LiveData<GroupNode?> = selectedNodeData

    /**
     * This is the list that renames, additions and restores patch. refreshGroupNodes replaces the
     * whole instance, so a caller holding an older reference from getCurrentGroupNodes will not
     * see later refreshes.
     */
    private var groupNodes: ArrayList<GroupNode> = arrayListOf()

    /**
     * The pattern is a single negated character class repeated zero or more times, so a full match
     * succeeds only when none of the listed characters appears anywhere in the name.
     */
    private val invalidCharPattern = "[^\\[\\]+\u00d7\u00f7=/<>!@#\u20a9%^&*\u203b\u2018\u201c\"':;,?\\\\.`~|{}\u20ac\u00a3\u00a5\$\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\ufe0e\u00a4\u300a\u300b\u00a1\u00bf]*"

    fun getCurrentGroupNodes() = groupNodes

    override fun reload() {
        refreshGroupNodes()
    }

    /**
     * Precondition: groupId must exist in groupNodes. Otherwise index is -1 and removeAt throws.
     * The node is copied with the new name and put back at the same position, so list order is
     * kept.
     */
    fun renameGroupLocally(groupId: String, groupName: String) {
        val index = groupNodes.indexOfFirst { it.group.groupId == groupId }
        val updatedNode = groupNodes.firstOrNull { it.group.groupId == groupId }?.let {
            val updatedGroup = it.group.copy(groupName = groupName)
            it.copyNode(group = updatedGroup)
        }
        groupNodes.removeAt(index)
        updatedNode?.also {
            groupNodes.add(index, it)
        }
        mutableItems.value = groupNodes.map { GroupEditAdapter.UiModel.GroupUiModel(it) }
    }

    fun retryRefresh() {
        refreshGroupNodes()
    }

    /**
     * The comparison is exact and case-sensitive across every node, including the group being
     * renamed. Renaming a group to its current name therefore counts as a duplicate.
     */
    fun isGroupNameDuplicated(newGroupName: String): Boolean {
        return groupNodes.any {
            it.group.groupName == newGroupName
        }
    }

    /**
     * The parent's children are changed in place, and then parent plus descendants are flattened
     * into copies that replace the old block. Example: with [A, P, C1, B] and C2 added under P,
     * list is [P', C1', C2']. Removing P and C1 leaves [A, B], and inserting at index 1 gives [A,
     * P', C1', C2', B]. An unknown parentId makes this a no-op.
     */
    fun addGroupNodes(parentId: String, addedGroupNodes: List<GroupNode>) {
        val list = mutableListOf<GroupNode>()
        val parent = groupNodes.firstOrNull { it.group.groupId == parentId } ?: return
        val index = groupNodes.indexOfLast { it.group.groupId == parent.group.groupId }
        addedGroupNodes.forEach {
            parent.addChild(it)
        }
        parent.sortChildren()
        flattenNodes(list, parent)
        // The parent's own position among its siblings may change after its children change, so
        // every ancestor up to the root is re-sorted too.
        resortAncestors(this, parent)
        // Replace the parent's old subtree with the updated one
        groupNodes.removeAll { containsGroupId(list, it) }
        groupNodes.addAll(index, list)
        mutableItems.value = groupNodes.map { GroupEditAdapter.UiModel.GroupUiModel(it) }
    }

    /**
     * On success, reload starts a separate refresh coroutine, and the success event is sent
     * without waiting for that refresh to finish. Each known error code maps to a distinct message
     * or dialog.
     */
    fun removeGroup(groupId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                deleteGroup(DeleteGroup.DeleteGroupRequestValues(groupId))
            }
            when (result) {
                is ApiResult.Success -> {
                    reload()
                    singleEvent.value = GroupEditEvent.EditSuccess(context.getString(R.string.deleteGroupSuccess))
                }

                is ApiResult.Error -> {
                    when (result.errorBody?.errorCode) {
                        "TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED" -> {
                            mutableThird.value = Event(context.getString(R.string.topLevelGroupNotEditable))
                        }

                        "GROUPS_WITH_MEMBER_CANNOT_BE_DELETED" -> {
                            singleEvent.value = GroupEditEvent.ShowErrorDialog(
                                title = context.getString(R.string.deleteGroupFailedTitle),
                                errorCause = context.getString(R.string.groupHasMembersMessage)
                            )
                        }

                        else -> {
                            mutableThird.value = Event(context.getString(R.string.unknownError))
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be called from the main thread, because it sets LiveData values directly. The name is
     * trimmed first, so "  Sales " is both checked and sent as "Sales". Returns true only when the
     * server accepts the rename. The local duplicate check runs before any request, so a clash
     * never reaches the server.
     */
    suspend fun renameGroup(groupId: String, newGroupName: String): Boolean {
        val formattedName = newGroupName.trim()

        if (isGroupNameDuplicated(formattedName)) {
            mutableThird.value = Event(context.getString(R.string.duplicateGroupName))
            return false
        }

        mutableFourth.value = Event(true)
        val result = withContext(Dispatchers.IO) {
            editGroupName.invoke(EditGroupName.EditGroupNameRequestValues(groupId, formattedName))
        }
        // The flag is reset before the result is examined, so it is cleared on both the success
        // path and the error path.
        mutableFourth.value = Event(false)

        return when (result) {
            is ApiResult.Success -> {
                renameGroupLocally(groupId, formattedName)
                singleEvent.value = GroupEditEvent.EditSuccess(msg = context.getString(R.string.editGroupSuccess))
                true
            }

            is ApiResult.Error -> {
                val msg = when (result.errorBody?.errorCode) {
                    "TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED" -> {
                        context.getString(R.string.topLevelGroupNotEditable)
                    }

                    "GROUP_NAME_HAVE_NOT_ALLOW_CHARACTERS" -> {
                        context.getString(R.string.groupNameHasInvalidChars)
                    }

                    "GROUP_NAME_DUPLICATION" -> {
                        context.getString(R.string.duplicateGroupName)
                    }

                    else -> {
                        context.getString(R.string.unknownError)
                    }
                }
                mutableThird.value = Event(msg)
                false
            }
        }
    }

    /**
     * Restored nodes are appended to whatever groupNodes already holds. On API 33 and later the
     * typed getSerializable overload is used, and a missing or wrongly typed value leaves the list
     * unchanged.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.also {
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (
                    it.getSerializable(
                        "EXTRA_KEY_DATA",
                        ArrayList::class.java
                    ) as? ArrayList<GroupNode>
                    )
            } else {
                (it.getSerializable("EXTRA_KEY_DATA") as? ArrayList<GroupNode>)
            }
            if (data != null) {
                groupNodes.addAll(data)
            }
        }

        mutableItems.value = groupNodes.map { GroupEditAdapter.UiModel.GroupUiModel(it) }

        // Select the item when the list holds only one
        if (items.value?.size == 1) {
            // Auto-selecting also sends ShowMenuDialog, so a one-group list opens its menu
            // straight away.
            selectSingleItem()
        }
    }

    /**
     * Clicks are ignored when the item is not a group model, is no longer in items, or is already
     * selected. Otherwise the previous selection is cleared in a copied list, and selectItem
     * publishes that list once.
     */
    override fun onResult(item: Any?) {
        if (item !is GroupEditAdapter.UiModel.GroupUiModel) {
            return
        }

        val value = items.value?.firstOrNull {
            it is GroupEditAdapter.UiModel.GroupUiModel && item.groupId == it.groupId
        } as? GroupEditAdapter.UiModel.GroupUiModel ?: return

        val currentGroupId = selectedNode.value?.group?.groupId
        if (value.groupId == currentGroupId) {
            return
        }

        val list = items.value?.toMutableList() ?: mutableListOf()

        // Deselect current selected item
        if (selectedNode.value != null) {
            // notify stays false here, because selectItem publishes the list and overwrites
            // selectedNode right after.
            deselectItem(list)
        }

        selectItem(list, value)
    }

    /**
     * Returns whether the name has no listed character, together with the text found by the same
     * pattern. An empty value is used when find returns nothing.
     */
    fun checkGroupName(newGroupName: String): Pair<Boolean, String> {
        val isNameCorrect = invalidCharPattern.toRegex().matches(newGroupName)
        val invalidChars = invalidCharPattern.toRegex().find(newGroupName)?.value ?: ""
        return Pair(isNameCorrect, invalidChars)
    }

    /**
     * With notify false, this only rewrites the passed list. With notify true, it also publishes
     * that list and clears the selected node. When nothing matches the current selection, the list
     * is left unchanged.
     */
    fun deselectItem(items: MutableList<GroupEditAdapter.UiModel>, notify: Boolean = false) {
        val selectedItem = items.firstOrNull {
            it is GroupEditAdapter.UiModel.GroupUiModel &&
                it.model.group.groupId == selectedNode.value?.group?.groupId
        } as? GroupEditAdapter.UiModel.GroupUiModel
        selectedItem?.also {
            val index = items.indexOf(it)
            if (index != -1) {
                items.removeAt(index)
                val node = it.model.copyNode(isSelected = false)
                items.add(index, it.copy(model = node))
            }
        }

        if (notify) {
            mutableItems.value = items
            selectedNodeData.value = null
        }
    }

    fun setItems(items: List<GroupEditAdapter.UiModel>) {
        mutableItems.value = items
    }

    /**
     * The item is found by data-class equality, so it must be the exact model taken from the list.
     * If it is absent, nothing is published and no dialog is shown.
     */
    private fun selectItem(
        items: MutableList<GroupEditAdapter.UiModel>,
        item: GroupEditAdapter.UiModel.GroupUiModel
    ) {
        val index = items.indexOf(item)
        if (index != -1) {
            items.removeAt(index)
            val node = item.model.copyNode(isSelected = true)
            items.add(index, item.copy(model = node))

            // Notify observers
            mutableItems.value = items
            selectedNodeData.value = node
            // The dialog receives the model from before isSelected was set to true.
            singleEvent.value = GroupEditEvent.ShowMenuDialog(groupNode = item.model)
        }
    }

    private fun selectSingleItem() {
        val list = items.value ?: emptyList()
        val item = list.firstOrNull() as? GroupEditAdapter.UiModel.GroupUiModel
        item?.also {
            selectItem(list.toMutableList(), it)
        }
    }

    /**
     * mutableFourth brackets the request with true and false. A result holding any element that is
     * not a GroupNode empties the list entirely. For example, 3 entries with 2 GroupNodes give an
     * empty list. On error, the previous groupNodes and items are kept.
     */
    private fun refreshGroupNodes() {
        viewModelScope.launch {
            mutableFourth.value = Event(true)

            when (val listResult = getGroupList(GetGroupList.GroupListRequestValues())) {
                is ApiResult.Success -> {
                    val data = listResult.data as List<*>
                    val items = data.filterIsInstance<GroupNode>()

                    groupNodes = if (data.size == items.size) {
                        ArrayList(items)
                    } else {
                        arrayListOf()
                    }
                    val models = groupNodes.map {
                        GroupEditAdapter.UiModel.GroupUiModel(it)
                    }
                    setItems(models)
                }

                is ApiResult.Error -> {
                    mutableThird.value = Event(context.getString(R.string.unknownError))
                }
            }

            mutableFourth.value = Event(false)
        }
    }

    companion object {

        /**
         * Append copies of the node and all its descendants to the list
         */
        private fun flattenNodes(listAppend: MutableList<GroupNode>, node: GroupNode) {
            // The group is copied too, so later changes to the tree do not reach entries already
            // in the flat list.
            listAppend.add(node.copyNode(group = node.group.copy()))
            node.children.forEach {
                flattenNodes(listAppend, it)
            }
        }

        /**
         * Re-sort node with its ancestors
         */
        private fun resortAncestors(viewModel: GroupEditViewModel, node: GroupNode) {
            if (node.isRoot) {
                return
            }

            val parent = viewModel.groupNodes.firstOrNull { it.group.groupId == node.parentId }
            parent?.also {
                // Remove current node
                parent.removeChild(node)
                // Add again
                parent.addChild(node)
                // Re-sort
                parent.sortChildren()
                // Check again all parents
                resortAncestors(viewModel, parent)
            }
        }

        /**
         * A linear scan by groupId. Called once per element by removeAll, so the cost grows with
         * the product of both list sizes.
         */
        private fun containsGroupId(
            listToSearch: MutableList<GroupNode>,
            node: GroupNode
        ): Boolean {
            if (listToSearch.isEmpty()) return false
            listToSearch.forEach {
                if (node.group.groupId == it.group.groupId) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Events for the screen to act on once: a success message, the menu dialog for a chosen group,
     * and an error dialog with a title and a cause.
     */
    sealed class GroupEditEvent {
        data class EditSuccess(val msg: String) : GroupEditEvent()
        data class ShowMenuDialog(val groupNode: GroupNode) : GroupEditEvent()
        data class ShowErrorDialog(
            val title: String,
            val errorCause: CharSequence?
        ) : GroupEditEvent()
    }
}
