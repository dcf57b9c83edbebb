/*
 * Adapter that turns a list of FeatureUiModel into RecyclerView rows. getItemViewType maps each
 * model to an integer view type, onCreateViewHolder maps that integer back to a holder factory,
 * and onBindViewHolder passes the model to the holder's bind. The two when blocks must stay in
 * step: a type returned by the first but missing from the second throws when the row is created.
 * submitList may insert an Empty model before handing the list to the base adapter.
 */
package me.obteno.io.architecture.leader.home

import android.view.ViewGroup
import app.maternity.holder.BindableItemHolder
import app.todo2.AttendanceViewHolder
import app.todo2.C2EViewHolder
import app.todo2.DefaultViewHolder
import app.todo2.EditViewHolder
import app.todo2.EmptyViewHolder
import app.todo2.FmViewHolder
import app.todo2.GenericViewHolder
import app.todo2.ScheduleViewHolder
import app.todo2.TitleViewHolder
import app.todo2.TodoViewHolder
import me.obteno.io.architecture.kotlin.BaseListAdapter

class LeaderAdapter : BaseListAdapter<FeatureUiModel>(FeatureDiffCallback()) {

    /**
     * Successful models map by subtype. Empty uses EmptyViewHolder.getLabelRes() as its type value
     * rather than a local constant.
     */
    override fun getItemViewType(position: Int): Int {
        // A failed model always maps to UNKNOWN, whatever its subtype, so failures render through
        // GenericViewHolder.
        return if (!currentList[position].isSuccess) {
            UNKNOWN
        } else {
            return when (currentList[position]) {
                is FeatureUiModel.Empty -> EmptyViewHolder.getLabelRes()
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

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            EmptyViewHolder.getLabelRes() -> EmptyViewHolder.create(parent)
            DEFAULT -> DefaultViewHolder.create(parent)
            TITLE -> TitleViewHolder.create(parent)
            EDIT -> EditViewHolder.create(parent)
            FM -> FmViewHolder.create(parent)
            C2E -> C2EViewHolder.create(parent)
            TODO -> TodoViewHolder.create(parent)
            ATTENDANCE -> AttendanceViewHolder.create(parent)
            // The callback searches currentList when it runs, not when the holder is created, so
            // it redraws whichever row holds the first Schedule model at that moment.
            SCHEDULE -> ScheduleViewHolder.create(parent) {
                val data = currentList.firstOrNull { it is FeatureUiModel.Schedule }
                notifyItemChanged(currentList.indexOf(data))
            }
            UNKNOWN -> GenericViewHolder.create(parent)
            else -> {
                // Any integer not matched above ends here, for example 8, which no constant or the
                // Empty value produces.
                throw IllegalArgumentException("unknown viewType :: $viewType")
            }
        }
    }

    /**
     * The passed list is changed in place, so the caller's list gains the item too: [A, B] becomes
     * [A, Empty, B]. Null and lists of any other size pass through unchanged.
     */
    override fun submitList(list: MutableList<FeatureUiModel>?) {
        // with exactly two items, an empty placeholder is put between them
        list?.let {
            if (it.size == 2) {
                it.add(1,  FeatureUiModel.Empty)
            }
        }

        super.submitList(list)
    }

    companion object {
        /**
         * Must stay distinct from every other constant and from EmptyViewHolder.getLabelRes(), or two
         * models would share one holder.
         */
        const val UNKNOWN = -1
        /**
         * These view-type integers are shared by getItemViewType and onCreateViewHolder.
         */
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
