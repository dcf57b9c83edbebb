/*
 * Shows groups from a tree as a flat list of rows, plus one header row and two count rows. Each
 * UiModel subtype maps to one layout id, and that id is also the view type from which
 * onCreateViewHolder builds the matching holder. The callback given to each CheckableItemHolder
 * calls toggleGroup, which builds a new list and hands it to updateList instead of changing
 * currentList in place. submitList puts the header at index 1 before the diff runs, and
 * UiModelDiffCallback matches group rows by id.
 */
package me.obteno.io.architecture.group.list

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.list.holders.CheckableItemHolder
import app.list.holders.HeaderItemHolder
import app.list.holders.SimpleItemHolder

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.group.GroupHeaderViewHolder
import me.obteno.io.architecture.group.GroupIndent
import me.obteno.io.cps.R
import me.obteno.io.shared.GroupNode

/**
 * itemClickListener goes to the holders of group rows and managed rows; updateList receives every
 * list that toggleGroup builds.
 */
class GroupListAdapter(
    private val itemClickListener: ResultListener,
    private val updateList: (List<UiModel>) -> Unit
) : BaseListAdapter<GroupListAdapter.UiModel>(UiModelDiffCallback()) {

    sealed class UiModel {
        /**
         * As a data class, its equality, and so areContentsTheSame, follows the wrapped node's own
         * equality.
         */
        data class GroupUiModel(var model: GroupNode) : UiModel() {
            private val indent = GroupIndent.indentWidthPx()
            private val base = GroupIndent.baseOffsetPx()

            fun isExpanded() = model.isExpand

            fun getNode() = model

            fun getDepthLevel() = model.group.groupDepthLevel

            fun getId() = model.group.groupId ?: ""

            fun getName() = model.group.groupName ?: ""

            fun getUserCountText(): String = WorkplaceUtils.getBracket(model.group.groupUserCnt.toString())

            /**
             * A root gets no indent, and any other row gets base plus one indent for each level
             * below 1, so depth 3 gives base + 2 × indent.
             */
            fun getIndentPx(): Int {
                return when (isRoot()) {
                    true -> 0
                    else -> base + indent * (getDepthLevel() - 1)
                }
            }

            fun isRoot(): Boolean = model.isRoot

            fun getTypefaceName(): String =
                if (model.isRoot) {
                    IOApp.getAppContext().getString(R.string.io_typeface_bold)
                } else {
                    IOApp.getAppContext().getString(R.string.io_typeface)
                }

            /**
             * Rows above depth 2 are dark only when managed. Deeper managed rows are dark when
             * selected and a lighter grey otherwise. Unmanaged rows at any depth use neutral_350.
             */
            fun getTextColorRes(): Int = when {
                getDepthLevel() < 2 -> when (model.isManaged) {
                    true -> R.color.neutral_700
                    else -> R.color.neutral_350
                }
                model.isManaged -> when (model.isSelected) {
                    true -> R.color.neutral_700
                    else -> R.color.neutral_600
                }
                else -> R.color.neutral_350
            }

            /**
             * toggleGroup uses this so that the new list holds a fresh row object around the node
             * it is given.
             */
            fun copyWithModel(model: GroupNode) = GroupUiModel(model)
        }

        object HeaderModel : UiModel()

        data class ManagedGroupModel(val count: Int) : UiModel() {
            fun getFormattedCount(): String = WorkplaceUtils.getCommaValue(count)
        }
        data class MemberCountModel(val count: Int) : UiModel() {
            fun getFormattedCount(): String = WorkplaceUtils.getCommaValue(count)
        }
    }

    /**
     * The sealed class lets this when cover every subtype without an else branch.
     */
    override fun getItemViewType(position: Int) =
        when (currentList[position]) {
            is UiModel.GroupUiModel -> R.layout.list_item_group_list
            is UiModel.HeaderModel -> R.layout.list_item_header_20_v2
            is UiModel.ManagedGroupModel -> R.layout.list_item_group_managed
            is UiModel.MemberCountModel -> R.layout.list_item_group_member_count
        }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 =
        when (viewType) {
            R.layout.list_item_header_20_v2 -> GroupHeaderViewHolder.create(parent, R.color.neutral_100)
            // The extra lambda receives a row position and expands or collapses that group.
            R.layout.list_item_group_list -> CheckableItemHolder.create(parent, itemClickListener) position@{
                toggleGroup(it)
            }
            R.layout.list_item_group_managed -> SimpleItemHolder.create(parent, itemClickListener)
            R.layout.list_item_group_member_count -> HeaderItemHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType :: $viewType")
        }

    /**
     * Works on a copy of currentList. The clicked row is taken out, its subtree rows are removed
     * or inserted at its index, and the row is put back in front of them, so inserted rows sit at
     * position + 1 onward. The cast throws if the position does not hold a group row.
     */
    private fun toggleGroup(position: Int) {
        // A click that lands while the row is being removed has no position.
        if (position < 0) return
        val copy = currentList.toMutableList().apply {
            val clicked = this[position] as UiModel.GroupUiModel
            val clickedCopy = clicked.copyWithModel(clicked.getNode().copyNode())

            removeAt(position)

            // isExpanded is read before toggle() below, so an expanded row collapses and a
            // collapsed one expands.
            if (clickedCopy.isExpanded()) {
                removeDescendants(clickedCopy.getNode())
            } else {
                val descendants = mutableListOf<UiModel>().apply {
                    addDescendants(clickedCopy.getNode())
                }
                addAll(position, descendants)
            }
            add(position, clickedCopy)
            // The toggle runs on the node returned by copyNode, not on the one held by the row in
            // the shown list.
            clickedCopy.getNode().toggle()
        }
        // The adapter does not submit this list itself; what happens next depends on updateList.
        updateList.invoke(copy)
    }

    override fun submitList(items: List<UiModel>?) {
        val list = items?.toMutableList()
        // The header row always sits at index 1, right after the first item.
        list?.run {
            // Needs at least two items, since get(1) throws on a shorter list; a null list passes
            // through as null.
            if (get(1) !is UiModel.HeaderModel) {
                add(1, UiModel.HeaderModel)
            }
        }
        super.submitList(list?.toList())
    }
}

/**
 * A group row is the same row while it shows the same group; the leading rows and the header are
 * one each.
 */
class UiModelDiffCallback : DiffUtil.ItemCallback<GroupListAdapter.UiModel>() {
    override fun areItemsTheSame(oldItem: GroupListAdapter.UiModel, newItem: GroupListAdapter.UiModel): Boolean =
        if (oldItem is GroupListAdapter.UiModel.GroupUiModel && newItem is GroupListAdapter.UiModel.GroupUiModel) {
            // A null group id reads as "", so all rows without an id match one another.
            oldItem.getId() == newItem.getId()
        } else {
            // The header and count rows match any row of the same subtype.
            oldItem.javaClass == newItem.javaClass
        }

    /**
     * With data-class equality, a count row differs when its count changes, and the header object
     * only equals itself.
     */
    override fun areContentsTheSame(oldItem: GroupListAdapter.UiModel, newItem: GroupListAdapter.UiModel): Boolean =
        oldItem == newItem
}
