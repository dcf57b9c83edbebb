package me.obteno.io.architecture.leader.home

import android.view.ViewGroup
import base.BaseViewHolder2
import holder.AttendanceItemHolder
import holder.C2eItemHolder
import holder.DefaultItemHolder
import holder.EditItemHolder
import holder.EmptyItemHolder
import holder.FmItemHolder
import holder.ScheduleItemHolder
import holder.TitleItemHolder
import holder.TodoItemHolder
import holder.UnknownItemHolder
import me.obteno.io.architecture.kotlin.BaseListAdapter

class LeaderAdapter : BaseListAdapter<FeatureUiModel>(FeatureDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // A failed model always maps to UNKNOWN, whatever its subtype, so failures render through
        // UnknownItemHolder.
        return if (!currentList[position].isSuccess) {
            UNKNOWN
        } else {
            // The when is exhaustive over FeatureUiModel, so adding a subtype fails to compile
            // until it gets a view type here.
            return when (currentList[position]) {
                is FeatureUiModel.Empty -> EmptyItemHolder.viewType()
                is FeatureUiModel.Default -> DEFAULT
                is FeatureUiModel.Schedule -> SCHEDULE
                is FeatureUiModel.Attendance -> ATTENDANCE
                is FeatureUiModel.Todo -> TODO
                is FeatureUiModel.C2E -> C2E
                is FeatureUiModel.FM -> FM
                is FeatureUiModel.Edit -> EDIT
                is FeatureUiModel.Title -> TITLE
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            // Every value returned by getItemViewType must have a branch here; any other value
            // throws below.
            EmptyItemHolder.viewType() -> EmptyItemHolder.create(parent)
            DEFAULT -> DefaultItemHolder.create(parent)
            TITLE -> TitleItemHolder.create(parent)
            EDIT -> EditItemHolder.create(parent)
            FM -> FmItemHolder.create(parent)
            C2E -> C2eItemHolder.create(parent)
            TODO -> TodoItemHolder.create(parent)
            ATTENDANCE -> AttendanceItemHolder.create(parent)
            SCHEDULE -> ScheduleItemHolder.create(parent) {
                // Only the first Schedule item is refreshed; if none is in the list, indexOf gives
                // -1.
                val data = currentList.firstOrNull { it is FeatureUiModel.Schedule }
                notifyItemChanged(currentList.indexOf(data))
            }
            UNKNOWN -> UnknownItemHolder.create(parent)
            else -> {
                throw IllegalArgumentException("unknown viewType :: $viewType")
            }
        }
    }

    override fun submitList(list: MutableList<FeatureUiModel>?) {
        // with exactly two items, an empty placeholder is put between them
        list?.let {
            // The list is changed in place before diffing, so the caller's list also gains the
            // Empty item. A null list is passed on unchanged.
            if (it.size == 2) {
                it.add(1,  FeatureUiModel.Empty)
            }
        }

        super.submitList(list)
    }

    companion object {
        /**
         * Must stay distinct from every other constant and from EmptyItemHolder.viewType(), or two
         * models would share one holder.
         */
        const val UNKNOWN = -1
        const val DEFAULT = 0
        const val SCHEDULE = 1
        const val ATTENDANCE = 2
        const val TODO = 3
        const val C2E = 4
        const val FM = 5
        const val TITLE = 6
        const val EDIT = 7
    }
}
