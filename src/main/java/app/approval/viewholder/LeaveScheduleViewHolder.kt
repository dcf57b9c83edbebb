/*
 * Shows an ApprovalOTRequest row whose title lines and stats area depend on the request's
 * USER_SCHEDULE. bind stores the request in the binding, hides both title lines, then picks a case
 * from scheduleType. Work schedules and unmatched types get a highlighted AttendanceDisplayItem
 * chart with statsGroup shown. Leave schedules get only text titles, and statsGroup is hidden. The
 * Context passed in from Factory.create is used to read the label strings.
 */
package app.approval.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.approval.ApprovalOTRequest
import app.binding.StatsSummaryBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.data.G
import me.obteno.io.cps.R

class LeaveScheduleViewHolder private constructor(private val binding: StatsSummaryBinding, private val context: Context):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if(item is ApprovalOTRequest){
            binding.otRequest = item
            binding.titleText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE

            // Titles start hidden on each bind and are shown only when a case below sets them.
            if(G.SCHEDULE.WORK.equalsName(item.approvalData.USER_SCHEDULE.scheduleType)){

                // For a work schedule, isHalfLeave "1" picks halfLeaveLabel and "2" picks
                // secondHalfLeaveLabel, each followed by the leave type name in parentheses; any
                // other value keeps the title hidden.
                if(item.approvalData.USER_SCHEDULE.isHalfLeave == "1"){
                    binding.titleText.text = context.getString(R.string.halfLeaveLabel) + "(" + item.approvalData.USER_SCHEDULE.leaveTypeName + ")"
                    binding.titleText.visibility = View.VISIBLE

                }
                else if(item.approvalData.USER_SCHEDULE.isHalfLeave == "2"){
                    binding.titleText.text = context.getString(R.string.secondHalfLeaveLabel) + "(" + item.approvalData.USER_SCHEDULE.leaveTypeName + ")"
                    binding.titleText.visibility = View.VISIBLE
                }

                binding.chartView.presenter = AttendanceDisplayItem(item.approvalData.USER_SCHEDULE).apply {
                    setHighlighted(true)
                }
                binding.statsGroup.visibility = View.VISIBLE

            }
            else if(G.SCHEDULE.LEAVE.equalsName(item.approvalData.USER_SCHEDULE.scheduleType)){

                // For a leave schedule, "1" uses the schedule's own leaveTypeName, "3" reads names
                // from schLeaveList entries, and any other value falls through to the plain
                // leaveLabel.
                if(item.approvalData.USER_SCHEDULE.isHalfLeave == "1"){
                    binding.titleText.text = context.getString(R.string.halfLeaveLabel) + "(" + item.approvalData.USER_SCHEDULE.leaveTypeName + ")"
                    binding.titleText.visibility = View.VISIBLE

                }
                else if(item.approvalData.USER_SCHEDULE.isHalfLeave == "3") {

                    // When schLeaveList is null, no title is shown. Only entries whose
                    // SCH_IS_HALF_LEAVE is "3" are kept; for example, entries marked "3", "1", "3"
                    // leave two, so the first fills titleText and the second fills subtitleText.
                    item.approvalData.USER_SCHEDULE.schLeaveList?.let {

                        val leaveRequestList = it.filter { lr -> lr.SCH_IS_HALF_LEAVE == "3" }

                        if (leaveRequestList.size >= 1) {
                            binding.titleText.text =
                                context.getString(R.string.halfLeaveLabel) + "(" + leaveRequestList[0].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                            binding.titleText.visibility = View.VISIBLE
                        }
                        // Only an exact count of two fills the subtitle; with three or more
                        // matches, only the first one shows.
                        if (leaveRequestList.size == 2) {
                            binding.subtitleText.text =
                                context.getString(R.string.halfLeaveLabel) + "(" + leaveRequestList[1].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                            binding.subtitleText.visibility = View.VISIBLE
                        }

                    }
                }
                else{
                    binding.titleText.text = context.getString(R.string.leaveLabel) + "(" + item.approvalData.USER_SCHEDULE.leaveTypeName + ")"
                    binding.titleText.visibility = View.VISIBLE

                }

                // The chart gets no new presenter in this case; the whole stats group is hidden
                // instead.
                binding.statsGroup.visibility = View.GONE

            }
            else{
                binding.chartView.presenter = AttendanceDisplayItem(item.approvalData.USER_SCHEDULE).apply {
                    setHighlighted(true)
                }
                binding.statsGroup.visibility = View.VISIBLE
            }

            // Flushes the chart's nested binding before the outer one so both show this item in
            // the same frame.
            binding.chartView.executePendingBindings()
            binding.executePendingBindings()
        }
    }


    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): LeaveScheduleViewHolder {
            val binding = StatsSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.summary = listener
            return LeaveScheduleViewHolder(binding, parent.context)
        }
    }
}
