package zk

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import me.obteno.io.architecture.users.add.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.add.adapter.viewholder.UserWorkScheduleViewHolder

/**
 * The rows of the member form (UserAddViewModel's items): the work schedule card
 * (UserWorkScheduleViewHolder, in its edit form), which hands its taps to [listener]. The other
 * rows' holders are declared nowhere; they take an empty row each.
 */
class UserAddAdapter(private val listener: ItemClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(RowDiff()) {

    override fun getItemViewType(position: Int): Int = if (getItem(position) is UserWorkSchedule) SCHEDULE else OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SCHEDULE) {
            UserWorkScheduleViewHolder.create(parent, listener, UserWorkScheduleViewHolder.Companion.ViewType.USER_EDIT)
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserWorkScheduleViewHolder) holder.bind(getItem(position))
    }

    /** The rows are the form's own objects: the same object is the same row, redrawn on notifyItemChanged. */
    private class RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }

    private companion object {
        const val SCHEDULE = 1
        const val OTHER = 0
    }
}
