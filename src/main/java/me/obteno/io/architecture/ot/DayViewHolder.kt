/*
 * Binds one calendar day cell and handles taps on it. A tap on a day of the shown month toggles
 * the fragment's selected date, redraws the old and new cells, and moves the view model to that
 * date at midnight, or to no date. The fragment owns the selection, and every cell reads and
 * writes its selectedDate directly. day must be bound before any click, since the click handler
 * reads it.
 */
package me.obteno.io.architecture.ot

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import org.joda.time.DateTime
import me.obteno.io.cps.R

class DayViewHolder(fragment: OTMainFragment, view: View) : ViewContainer(view) {

    /**
     * Set by the calendar's binder for each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    val dayContainer: LinearLayout
    val dayText: TextView
    val dotView: View
    val backgroundView: View
    val indicatorLayout: LinearLayout

    companion object {
        fun onDayClicked(dayViewHolder: DayViewHolder, fragment: OTMainFragment, view: View) {
            // only days of the current month can be clicked
            if (dayViewHolder.day.owner == DayOwner.THIS_MONTH) {

                val oldDate = fragment.selectedDate
                // Tapping the date that is already selected clears the selection; any other date
                // replaces it. With the 5th selected, tapping the 5th gives null and tapping the
                // 7th gives the 7th.
                fragment.selectedDate =
                    if (fragment.selectedDate == dayViewHolder.day.date)
                        null
                    else
                        dayViewHolder.day.date

                // refresh the previously selected date before showing the new selection
                if (oldDate != null) {
                    // Redraws the earlier cell so it loses its selected look, found by date
                    // because its holder may now show another day.
                    fragment.viewDataBinding.calendar.notifyDateChanged(oldDate, DayOwner.THIS_MONTH)
                }

                // refresh the clicked day
                fragment.viewDataBinding.calendar.notifyDayChanged(dayViewHolder.day)

                if (fragment.selectedDate != null) {
                    // Rebuilds the selected year, month and day as a Joda DateTime at 00:00:00 in
                    // the default time zone.
                    fragment.viewModel.moveToDate(DateTime(
                        fragment.selectedDate!!.year,
                        fragment.selectedDate!!.monthValue,
                        fragment.selectedDate!!.dayOfMonth,
                        0,
                        0,
                        0
                    ))
                } else {
                    // null tells the view model that no date is chosen.
                    fragment.viewModel.moveToDate(null)
                }
            }
        }
    }

    init {
        dayContainer = view.findViewById(R.id.day_container)
        dayText = view.findViewById(R.id.day_text)
        dotView = view.findViewById(R.id.day_dot_view)
        backgroundView = view.findViewById(R.id.background_view)
        indicatorLayout = view.findViewById(R.id.indicator_layout)

        // The listener reads day when it fires, so a reused holder acts on whichever day was bound
        // last.
        view.setOnClickListener {
            onDayClicked(this, fragment, it)
        }
    }
}
