/*
 * Holds the views of one calendar day cell, found once by resource id, so that a day binder can
 * fill them on every bind; the day field records which CalendarDay the cell shows right now.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import me.obteno.io.cps.R.id as ResourceIds
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * The binder must set day before a click reaches onDayClick, because reading a lateinit property
 * that was never set throws.
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    //Will be set when this container is bound. See the dayBinder.
    lateinit var day: CalendarDay

    /**
     * These lookups run once, when the calendar creates the container, and each later bind reuses
     * the same references.
     */
    val rootView: LinearLayout = view.findViewById(ResourceIds.DAY_ROOT_LAYOUT)
    val dayText: TextView = view.findViewById(ResourceIds.DAY_TEXT)
    val underLine: View = view.findViewById(ResourceIds.DAY_UNDERLINE)
    val borderBottom:View = view.findViewById<View>(ResourceIds.DAY_BORDER_BOTTOM)
    val drawLayout: LinearLayout = view.findViewById(ResourceIds.DAY_DRAW_LAYOUT)
    init {


        view.setOnClickListener { onDayClick(it) }
    }
    private fun onDayClick(view: View) {
        if (day.owner == DayOwner.PREVIOUS_MONTH)
        {

        }

    }
}
