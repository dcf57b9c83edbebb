/*
 * Shows a group tree as a flat editable RecyclerView list: a description row, a header row, then
 * one row per visible group, with each row's layout id also serving as its view type. Toggling a
 * group row builds a copy of the current list with that group's descendants inserted below it or
 * removed, flips the group's expanded flag, and hands the copy to the updateList callback instead
 * of submitting it. Any submitted list gets the description and header forced into the first two
 * slots, and rows are diffed by group id.
 */
package me.obteno.io.architecture.group.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import groupedit.adapter.GroupEditHeaderViewHolder
import groupedit.adapter.GroupEditItemViewHolder
import util.WorkplaceUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.GroupHeaderViewHolder
import me.obteno.io.architecture.group.GroupIndent
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.shared.GroupNode

class GroupEditAdapter(
    private val itemClickListener: ResultListener,
    private val updateList: (List<GroupEditAdapter.UiModel>) -> Unit
) : BaseListAdapter<GroupEditAdapter.UiModel>(UiModelDiffCallback()) {

    private var searchQuery: String? = null

    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is UiModel.GroupUiModel -> R.layout.list_item_group_edit
            is UiModel.HeaderUiModel -> R.layout.list_item_header_20_v2
            is UiModel.DescUiModel -> R.layout.list_item_group_edit_desc
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // Pass raw item to the holder's bind()
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            R.layout.list_item_group_edit -> GroupEditItemViewHolder.create(parent, itemClickListener) {
                toggleItem(it)
            }

            R.layout.list_item_group_edit_desc -> GroupEditHeaderViewHolder.create(parent)

            R.layout.list_item_header_20_v2 -> GroupHeaderViewHolder.create(
                parent,
                R.color.neutral_100
            )

            else -> throw IllegalArgumentException("Unknown viewType :: $viewType")
        }
    }

    fun setSearchQuery(query: String?) {
        this.searchQuery = query
    }

    /**
     * Works on a copy of currentList and never calls submitList; the rebuilt list goes only to
     * updateList.
     */
    private fun toggleItem(position: Int) {
        // A click that lands while the row is being removed has no position.
        if (position < 0) return
        val updatedList = currentList.toMutableList()
        // Only group holders call back here, so the position is a group row, never the description
        // or header at 0 and 1.
        val item = updatedList[position] as UiModel.GroupUiModel
        val copiedItem = item.copy(item.model.copyNode())

        updatedList.removeAt(position)

        // This reads the state before the click, so an expanded group collapses. Example: an
        // expanded group at 2 loses its descendant rows, while a collapsed one gets all
        // descendants inserted at 2 and is then re-added at 2, pushing them to 3 onward.
        if (copiedItem.isExpanded) {
            removeChildren(updatedList, copiedItem.model)
        } else {
            val childList = mutableListOf<UiModel>()
            addChildren(childList, copiedItem.model)
            updatedList.addAll(position, childList)
        }

        // Re-insert the toggled parent
        updatedList.add(position, copiedItem)

        // Toggle the model state
        copiedItem.model.toggle()

        // Submit update
        updateList(updatedList)
    }

    // Makes sure the description and the header lead the list
    override fun submitList(items: List<UiModel>?) {
        // Example: [g1] becomes [Desc, g1], then [Desc, Header, g1]; an empty list becomes [Desc,
        // Header]; null is passed through as null.
        val list = items?.toMutableList()
        if (list?.getOrNull(0) !is UiModel.DescUiModel && list != null) {
            list.add(0, UiModel.DescUiModel)
        }
        if (list?.getOrNull(1) !is UiModel.HeaderUiModel && list != null) {
            list.add(1, UiModel.HeaderUiModel)
        }
        super.submitList(list?.toList())
    }

    sealed class UiModel {

        /**
         * Equality, hashCode and copy cover only model, since the indent values below sit in the
         * class body, so DiffUtil sees two rows as having the same contents exactly when their
         * nodes are equal.
         */
        data class GroupUiModel(val model: GroupNode) : UiModel() {
            // 인덴트 용
            private val group_indent_unit = GroupIndent.indentWidthPx()
            private val group_indent_offset = GroupIndent.baseOffsetPx()

            val depth: Int
                get() = model.group.groupDepthLevel

            val groupId
                get() = model.group.groupId.orEmpty()

            val groupName
                get() = model.group.groupName.orEmpty()

            val userCountLabel
                get() = WorkplaceUtils.getBracket(model.group.groupUserCnt.toString())

            val typeface
                get() = if (model.isRoot) {
                    IOApp.getAppContext().getString(R.string.io_typeface_bold)
                } else {
                    IOApp.getAppContext().getString(R.string.io_typeface)
                }

            val indent: Int
                get() {
                    // Roots sit flush left, and other rows gain one unit per level past 1.
                    // Example: with unit 16 and offset 8, depth 1 gives 8 and depth 3 gives 40.
                    return if (isRoot) {
                        0
                    } else {
                        (this.depth - 1) * group_indent_unit + group_indent_offset
                    }
                }

            val textColorRes: Int
                get() {
                    // At depth 2 or more, the selection changes the color of managed rows.
                    // Shallower managed rows always get neutral_700.
                    return when {
                        depth >= 2 && !model.isManaged -> R.color.neutral_350
                        depth >= 2 && model.isManaged -> {
                            if (model.isManaged && model.isSelected) {
                                R.color.neutral_700
                            } else {
                                R.color.neutral_600
                            }
                        }

                        !model.isManaged -> R.color.neutral_350
                        else -> R.color.neutral_700
                    }
                }

            val isExpanded
                get() = model.isExpand

            val isRoot
                get() = model.isRoot
        }

        object HeaderUiModel : UiModel()

        object DescUiModel : UiModel()
    }
}

/**
 * A group row is the same row while it shows the same group; the description and the header are
 * one each.
 */
class UiModelDiffCallback : DiffUtil.ItemCallback<GroupEditAdapter.UiModel>() {
    override fun areItemsTheSame(oldItem: GroupEditAdapter.UiModel, newItem: GroupEditAdapter.UiModel): Boolean =
        if (oldItem is GroupEditAdapter.UiModel.GroupUiModel && newItem is GroupEditAdapter.UiModel.GroupUiModel) {
            oldItem.groupId == newItem.groupId
        } else {
            // The description and header are singletons, so a matching class identifies them, and
            // a group row never matches either.
            oldItem.javaClass == newItem.javaClass
        }

    override fun areContentsTheSame(oldItem: GroupEditAdapter.UiModel, newItem: GroupEditAdapter.UiModel): Boolean =
        oldItem == newItem
}
