/*
 * Handles one day cell of a calendar and its clicks. A click on a day of the shown month toggles
 * the fragment's selectedDate, redraws the old and new cells, and asks the view model to filter by
 * the new selection, or to clear the filter. The day property must be bound before any click
 * arrives.
 */
package me.obteno.io.architecture.users.detail.ot

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.UserOtBinding
import me.obteno.io.cps.R.id as ResourceIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import org.joda.time.DateTime
import java.time.LocalDate

class DayViewHolder(fragment: UserOTFragment, view: View) : ViewContainer(view) {

    /**
     * Must be assigned before the first click, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    val rootView: LinearLayout = view.findViewById(ResourceIds.dayContentLayout)
    val dayText: TextView = view.findViewById(ResourceIds.dayDateText)
    val underLine: View = view.findViewById(ResourceIds.daySelectionView)
    val borderBottom: View = view.findViewById(ResourceIds.dayEventMarker)
    val drawLayout: LinearLayout = view.findViewById(ResourceIds.dayEventContainer)

    init {
        view.setOnClickListener { onDayClicked(this, fragment, it) }
    }

    private fun onDayClicked(
        holder: DayViewHolder, fragment: UserOTFragment,
        view: View
    ) {
        val day: CalendarDay = holder.day

        // Days of neighbouring months shown in the grid ignore clicks.
        if (day.owner === DayOwner.THIS_MONTH) {
            // Saved before it is overwritten so the cell that loses the selection can be redrawn.
            val oldDate: LocalDate? = fragment.selectedDate
            // Clicking the already selected date clears the selection
            fragment.selectedDate = if (fragment.selectedDate == day.date) null else day.date

            if (oldDate != null) {
                (fragment.viewDataBinding as UserOtBinding)
                    .calendarView
                    .notifyDateChanged(oldDate, day.owner)
            }

            (fragment.viewDataBinding as UserOtBinding)
                .calendarView
                .notifyDayChanged(day)
            if (fragment.selectedDate != null) {
                val selectedDate: LocalDate = fragment.selectedDate!!
                val year = selectedDate.year
                val month = selectedDate.monthValue
                val day2 = selectedDate.dayOfMonth
                // Year, month 1 to 12 and day are copied as they are into a Joda DateTime at
                // midnight in the default zone.
                val dateTime = DateTime(year, month, day2, 0, 0, 0)
                (fragment.viewModel as UserOTViewModel)
                    .filterByDate(dateTime)

            } else {
                (fragment.viewModel as UserOTViewModel)
                    .filterByDate(null)
            }

        }
    }
}
