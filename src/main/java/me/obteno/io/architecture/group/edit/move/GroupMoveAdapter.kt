/*
 * Drives a RecyclerView for moving a group in a tree, with rows for a description, one header and
 * groups, each mapped to its own layout and holder. Group rows derive indent, colour, background
 * and typeface by comparing their GroupNode with a target node. Clicking a group row expands or
 * collapses it in toggleItem, which hands the new list to updateList instead of submitting it.
 * GroupDiffCallback matches group rows by group id.
 */
package me.obteno.io.architecture.group.edit.move

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import util.WorkplaceUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.group.GroupHeaderViewHolder
import me.obteno.io.architecture.group.GroupIndent
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.shared.GroupNode
import movelist.MoveHeaderViewHolder
import movelist.MoveItemViewHolder

class GroupMoveAdapter(
    private val itemClickListener: ResultListener,
    val updateList:(List<UiModel>)->Unit
) : BaseListAdapter<GroupMoveAdapter.UiModel>(GroupDiffCallback()) {
    var keyword: String? = null
    /**
     * Tree that expanded children are built against; toggleItem reads it with !!, so it must be
     * set before any row is expanded.
     */
    var rootGroup: GroupNode? = null

    sealed class UiModel {
        data class DescModel(
            val desc: CharSequence
        ) : UiModel()

        data class GroupUiModel(
            var model: GroupNode,
            val targetGroupNode: GroupNode
        ) : UiModel() {
            private val indentWidth = GroupIndent.indentWidthPx()
            private val baseMargin = GroupIndent.baseOffsetPx()

            fun getGroupName() = model.group.groupName ?: ""

            fun getUserCountText(): String = WorkplaceUtils.getBracket(model.group.groupUserCnt.toString())

            /**
             * Each level past the first adds indentWidth, e.g. depth level 3 gives 2 × indentWidth
             * + baseMargin.
             */
            fun getIndentPx() =
                if (model.isRoot) 0
                else (getDepthLevel() - 1) * indentWidth + baseMargin

            /**
             * Only managed rows with a strong colour get a ripple, tinted when selected; all
             * others use a flat neutral colour.
             */
            @SuppressLint("SupportAnnotationUsage")
            @ColorRes
            fun getBackgroundRes() =
                if (isStrongColor() && model.isManaged && model.isSelected) R.drawable.ripple_test_primary300_a10
                else if (isStrongColor() && model.isManaged && model.isSelected.not()) R.drawable.ripple_test_w
                else R.color.neutral_0
            /**
             * getDepthColor returns only five colours, so this is true exactly when it gives
             * neutral_600 or neutral_700, the same cases as isStrongColor.
             */
            fun hasSpecialColor(): Boolean = getDepthColor() != R.color.primary_300 && getDepthColor() != R.color.primary_200 && getDepthColor() != R.color.neutral_350

            /**
             * Checked in order. A groupDepth containing the target's depth marks the target itself
             * (same id) or its subgroup. Next, any unmanaged row is greyed, as is any row whose
             * depth level plus the target subtree height exceeds 5 (e.g. level 3 and height 3 give
             * 6). Of the remaining managed rows, unselected ones at level 2 or deeper get
             * neutral_600 and the rest get neutral_700.
             */
            fun getDepthColor(): Int =
                    if(model.group.groupDepth?.contains(targetGroupNode.group.groupDepth?:"") == true && model.group.groupId == targetGroupNode.group.groupId) {//선택한 그룹 자기자신
                        R.color.primary_300
                    } else if(model.group.groupDepth?.contains(targetGroupNode.group.groupDepth?:"") == true && model.group.groupId != targetGroupNode.group.groupId) {//선택한 그룹 하위 그룹
                        R.color.primary_200
                    } else if (model.group.groupDepthLevel + targetGroupNode.getHeight(0) > 5 ||
                        (getDepthLevel() >= 2 && model.isManaged.not()) ||
                        (getDepthLevel() < 2 && model.isManaged.not())) {
                        R.color.neutral_350
                    } else if (getDepthLevel() >= 2 && model.isManaged && model.isSelected.not()) {
                        R.color.neutral_600
                    } else {
                        R.color.neutral_700
                    }

            fun getTypefaceName(): String =
                if (model.isRoot) IOApp.getAppContext().getString(R.string.io_typeface_bold) else IOApp.getAppContext().getString(R.string.io_typeface)

            fun isStrongColor(): Boolean = getDepthColor() == R.color.neutral_700 || getDepthColor() == R.color.neutral_600

            fun isExpanded() = model.isExpand
            fun getDepthLevel() = model.group.groupDepthLevel
            fun getGroupId3() = model.group.groupId?: ""

        }

        object HeaderUiModel : UiModel()
    }

    /**
     * Layout ids double as view types, and onCreateViewHolder switches on the same ids.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UiModel.GroupUiModel -> R.layout.list_item_group_move
        is UiModel.HeaderUiModel -> R.layout.list_item_header_20_v2
        is UiModel.DescModel -> R.layout.list_item_group_move_desc
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            R.layout.list_item_group_move -> MoveItemViewHolder.create(parent, itemClickListener,{position : Int -> toggleItem(position)} )
            R.layout.list_item_group_move_desc -> MoveHeaderViewHolder.create(parent)
            R.layout.list_item_header_20_v2 -> GroupHeaderViewHolder.create(
                parent,
                R.color.neutral_100
            )
            else -> throw IllegalArgumentException("Unknown viewType :: $viewType")
        }
    }

    /**
     * Builds a new list from currentList. The clicked row is swapped for a copy, and its
     * descendants are removed if it was expanded or inserted after it if it was collapsed.
     */
    private fun toggleItem(position: Int) {
        // A click that lands while the row is being removed has no position.
        if (position < 0) return
        val newList = currentList.toMutableList()
        val item = newList[position] as UiModel.GroupUiModel
        // A data-class copy leaves the row object in currentList unchanged for the diff.
        val newItem = item.copy(model = item.model.copyNode())

        // 해당 위치의 아이템을 새로운 리스트에서 제거합니다.
        newList.removeAt(position)

        // 아이템을 토글하고 새로운 리스트에서 업데이트된 아이템을 추가합니다.
        if (newItem.isExpanded()) {
            newList.removeChildren(newItem.model)
        } else {
            val children = mutableListOf<UiModel>()
            // Descendants are built against rootGroup, not the row's own target node.
            addChildren(children, newItem.model, rootGroup!!)
            newList.addAll(position, children)
        }
        // This is added at the same index after the children, so the row sits ahead of them.
        newList.add(position,newItem)
        newItem.model.toggle()
        updateList(newList)
    }

    override fun submitList(items: List<UiModel>?) {
        // Inserts the header at index 1, after the description. A null list clears the adapter.
        val list = items?.toMutableList()
        if (list != null && list.getOrNull(1) !is UiModel.HeaderUiModel) {
            // minOf keeps the index in range, so an empty list gets the header at 0 and a one-item
            // list gets it at the end.
            list.add(minOf(1, list.size), UiModel.HeaderUiModel)
        }
        super.submitList(list?.toList())
    }
}

/**
 * A group row is the same row while it shows the same group; the description and the header are
 * one each.
 */
class GroupDiffCallback : DiffUtil.ItemCallback<GroupMoveAdapter.UiModel>() {
    override fun areItemsTheSame(oldItem: GroupMoveAdapter.UiModel, newItem: GroupMoveAdapter.UiModel): Boolean =
        if (oldItem is GroupMoveAdapter.UiModel.GroupUiModel && newItem is GroupMoveAdapter.UiModel.GroupUiModel) {
            // Missing ids read as empty strings, so two rows without an id count as the same row.
            oldItem.getGroupId3() == newItem.getGroupId3()
        } else {
            oldItem.javaClass == newItem.javaClass
        }

    override fun areContentsTheSame(oldItem: GroupMoveAdapter.UiModel, newItem: GroupMoveAdapter.UiModel): Boolean =
        oldItem == newItem
}
