/*
 * Shows an ApprovalLeaveHistory row whose header toggles a list of last-year usage rows. bind
 * resets the row to collapsed and marks the list as unbuilt. The click listener then builds
 * DateDayView children on the first expand, and on later clicks it only toggles visibility and the
 * arrow icon. needsLoad is shared between bind and the listener and records whether the rows
 * exist.
 */
package app.approval.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.approval.ApprovalLeaveHistory
import app.binding.SelectItemBinding2
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.architecture.data.leave.LAST_YEAR_LEAVE_USAGES
import widget2.DateDayView
import me.obteno.io.IOApp
import me.obteno.io.cps.R

class LeaveUsageViewHolder private constructor(
    private val binding: SelectItemBinding2,
    private val context: Context
): BindableItemHolder(binding.root) {

    // lazy loading flag
    private var needsLoad = true

    override fun bind(item: Any) {
        if (item is ApprovalLeaveHistory) {
            binding.leaveHistory = item
            binding.executePendingBindings()

            // Clears rows left from the previous item and collapses the list, since this holder
            // may be recycled from an expanded row.
            binding.layoutRoot.removeAllViews()
            binding.layoutRoot.visibility = View.GONE
            binding.textName.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.iconCollapsed, 0
            )
            needsLoad = true

            // A new listener replaces the old one on each bind, so clicks always read the item
            // that was bound last.
            binding.textName.setOnClickListener {
                if (binding.layoutRoot.visibility == View.VISIBLE) {
                    binding.textName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iconCollapsed, 0
                    )
                    binding.layoutRoot.visibility = View.GONE

                } else {

                    // Rows are built once per bind, and later expands reuse the children already
                    // in layoutRoot; entries not of type LAST_YEAR_LEAVE_USAGES are skipped.
                    if (needsLoad) {

                        // Load usage rows lazily
                        item.LAST_YEAR_LEAVE_USAGES.filterIsInstance<LAST_YEAR_LEAVE_USAGES>().forEach { usage ->

                            val dateDayView = DateDayView(context).apply {
                                // The date is reformatted from ISO_DATE to DOT_DATE_WEEKDAY. The
                                // unit is turned into text, passed through formatNumberString and
                                // followed by leaveUnitSuffix taken from the localized context.
                                setDateAndDay(
                                    DateTimeUtils.convertDateString(
                                        usage.USAGE_DATE,
                                        DateTimeUtils.ISO_DATE,
                                        DateTimeUtils.DOT_DATE_WEEKDAY
                                    ),
                                    AppUtils.formatNumberString(
                                        usage.USAGE_UNIT.toString()
                                    ) +
                                            IOApp.getLocalizedContext().getString(
                                                R.string.leaveUnitSuffix
                                            )
                                )
                            }
                            binding.layoutRoot.addView(dateDayView)
                        }

                        needsLoad = false
                    }

                    binding.textName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.iconExpanded,  0
                    )

                    binding.layoutRoot.visibility = View.VISIBLE
                }
            }
        }
    }


    companion object Factory {
        fun create(parent: ViewGroup, listener: ResultListener): LeaveUsageViewHolder {
            val binding = SelectItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.group = listener
            return LeaveUsageViewHolder(binding, parent.context)
        }
    }
}
