/*
 * Binds a LeaveDate list item into a ListItemWithIconBinding row and feeds its first schedule
 * entry to the included toolbar as an AttendanceDisplayItem. A group view is hidden on every bind.
 * Tapping the root layout shows it only when that first entry's SCH_TYPE equals SCHEDULE.WORK as a
 * string, and tapping the title hides it again. The companion inflates the binding, attaches the
 * ResultListener and wraps it in a holder.
 */
package schedule.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ListItemWithIconBinding
import app.callbacks.ResultListener
import app.leave4.LeaveDate
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.cps.R

class WorkScheduleViewHolder(
    private val binding: ListItemWithIconBinding,
    private val context: Context
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is LeaveDate) {
            binding.setItem(item)
            // Reset to hidden on each bind because a recycled holder may still show the group
            // after a tap made for an earlier item.
            binding.groupView.visibility = View.GONE

            // Listeners and the toolbar detail are set only when there is at least one schedule
            // entry, and only index 0 is ever used.
            if (item.scheduleList.isNotEmpty()) {
                binding.rootLayout.setOnClickListener { v -> showWorkIndicator(item, this, v) }
                binding.titleView.setOnClickListener { v -> hideWorkIndicator(this, v) }

                // The same element is cast to IContentData here and to ScheduleData in
                // showWorkIndicator, so it must satisfy both types or a ClassCastException is
                // thrown.
                AttendanceDisplayItem(item.scheduleList[0] as IContentData)
                    .apply {
                        setLabelRes(R.string.scheduleLabel)
                        setBadgeRes(R.id.scheduleBadge)
                        setStatusRes(R.id.scheduleStatus)
                        setBreakRes(R.id.scheduleBreak)
                        setAccentRes(R.id.scheduleAccent)
                    }
                    .let { binding.toolbarInclude.setProfileDetail(it) }
            }

            // Flushes the included toolbar binding now, so the new profile detail shows in this
            // frame.
            binding.toolbarInclude.executePendingBindings()
        }

        // Runs for every item, so a non-LeaveDate item still flushes the row binding without any
        // new data.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): WorkScheduleViewHolder =
            ListItemWithIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply { setListener(listener) }
                .let { WorkScheduleViewHolder(it, parent.context) }

        private fun showWorkIndicator(item: Any, holder: WorkScheduleViewHolder, v: View) {
            // The `!!` throws NullPointerException if the first schedule entry is null.
            if (((item as LeaveDate).scheduleList[0] as ScheduleData?)!!.SCH_TYPE == SCHEDULE.WORK.toString()) {
                holder.binding.groupView.visibility = View.VISIBLE
            }
        }

        private fun hideWorkIndicator(holder: WorkScheduleViewHolder, v: View) {
            holder.binding.groupView.visibility = View.GONE
        }
    }
}
