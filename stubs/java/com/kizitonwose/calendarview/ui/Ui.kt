// Replaces kizitonwose CalendarView 1.x's binders (com.kizitonwose.calendarview.ui: ViewContainer,
// DayBinder), which the Maven registry does not serve.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

open class ViewContainer(val view: View)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, day: CalendarDay)
}
