/*
 * Shows an ApprovalScheduleRequest as a before and after pair. The row binding gets the request,
 * and two nested icon bindings each get an AttendanceDisplayItem built from one of its schedules.
 * The listener is attached once in Factory.create, and bind only refreshes data, flushing each
 * nested binding before the outer one.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalScheduleRequest
import app.binding.PostItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.cps.R

class DetailPairViewHolder private constructor(private val binding: PostItemBinding):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if(item is ApprovalScheduleRequest){
            binding.schedule = item

            // The right icon shows afterSchedule with its default styling plus the template name.
            binding.rightIcon.presenter = AttendanceDisplayItem(item.afterSchedule).apply {
                setShowTemplateName(true)
            }
            binding.rightIcon.executePendingBindings()

            // The left icon shows beforeSchedule and overrides the accent, badge, status and break
            // resources so it reads apart from the right icon.
            binding.leftIcon.presenter = AttendanceDisplayItem(item.beforeSchedule).apply {
                setShowTemplateName(true)
                setAccentRes(R.color.beforeScheduleAccent)
                setBadgeRes(R.drawable.beforeScheduleBadge)
                setStatusRes(R.drawable.beforeScheduleStatus)
                setBreakRes(R.drawable.beforeScheduleBreak)
            }
            binding.leftIcon.executePendingBindings()

            binding.executePendingBindings()
        }
    }


    companion object Factory {
        fun create(parent: ViewGroup, listener : ResultListener): DetailPairViewHolder {
            val binding = PostItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.item = listener
            return DetailPairViewHolder(binding)
        }
    }
}
