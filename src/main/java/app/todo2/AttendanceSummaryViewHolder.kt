/*
 * Shows an attendance summary row in a list. The factory inflates the layout without attaching it,
 * and bind pushes a matching model into the generated binding.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AttendanceItemBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class AttendanceSummaryViewHolder private constructor(val binding: AttendanceItemBinding) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is FeatureUiModel.Attendance) {
            binding.setAttendance(item)
            // Applies the new value right away instead of on the next frame, so the row is already
            // filled when the list lays it out.
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): AttendanceSummaryViewHolder = AttendanceSummaryViewHolder(
            AttendanceItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
