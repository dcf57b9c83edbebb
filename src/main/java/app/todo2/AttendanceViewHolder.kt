/*
 * Shows an attendance row through its own binding class. It takes the same model type as the
 * summary holder, but uses a different layout.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AttendanceBinding3
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class AttendanceViewHolder private constructor(val binding: AttendanceBinding3) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of any other type leave the binding untouched, so the row keeps whatever it showed
        // before.
        if (item is FeatureUiModel.Attendance) {
            binding.setAttendance(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        /**
         * attachToParent is false because the RecyclerView adds the returned view to its parent
         * itself.
         */
        fun create(parent: ViewGroup): AttendanceViewHolder = AttendanceViewHolder(
            AttendanceBinding3.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
