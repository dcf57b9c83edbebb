package me.obteno.io.architecture.common.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import app.datetime.DateTimeUtils
import org.joda.time.DateTime
import me.obteno.io.cps.R.id as ResourceIds

/**
 * Click handling for one day cell; all selection state lives on the IOCalendarView passed in.
 */
class IOCalendarDayViewHolder(view1: IOCalendarView, view: View) : ViewContainer(view) {

    lateinit var day: CalendarDay
    val container: LinearLayout = view.findViewById(ResourceIds.dayContainer)
    val dayLabel: TextView = view.findViewById(ResourceIds.dayLabel)
    val selectionBackground = view.findViewById<View>(ResourceIds.selectionBackground)
    val todayMarker = view.findViewById<View>(ResourceIds.todayMarker)
    val dotIndicator = view.findViewById<ImageView>(ResourceIds.dotIndicator)
    val rangeStartMarker = view.findViewById<View>(ResourceIds.rangeStartMarker)
    val rangeEndMarker = view.findViewById<View>(ResourceIds.rangeEndMarker)

    init {

        // Every cell gets the fixed height dayHeightSelected, whether or not it is selected.
        container.layoutParams.height = view1.dayHeightSelected.toInt()

        view.setOnClickListener {

            onDayClick(view1, this, it)

        }
    }

    companion object {

        fun onDayClick(view1: IOCalendarView, holder: IOCalendarDayViewHolder, it: View) {

            // Clicks do nothing unless at least one selection mode is on.
            if ((view1.selectable || view1.periodSelect || view1.multiSelect)) {

                // The clicked day as a midnight DateTime, used to match dateStates and to report
                // to listeners.
                val date = DateTime(
                    holder.day.date.year,
                    holder.day.date.monthValue,
                    holder.day.date.dayOfMonth,
                    0, 0, 0
                )

                // True when no non-selectable state is registered for this date.
                val disabled = view1.dateStates.find {

                    DateTimeUtils.isSameDay(
                        it.date,
                        date
                    ) && !it.selectable
                } == null

                // Days from the neighbouring months shown in this grid do not react to clicks.
                if (holder.day.owner === DayOwner.THIS_MONTH) {

                    if (disabled) {

                        if (view1.periodSelect) {

                            when {

                                // Case 1 = None Selected
                                view1.startDate == null -> {

                                    view1.startDate = holder.day.date

                                    view1.calendar.notifyDayChanged(holder.day)

                                    view1.onDateListener?.onRangeSelected(
                                        DateTime(
                                            view1.startDate!!.year,
                                            view1.startDate!!.monthValue,
                                            view1.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ), null
                                    )

                                }

                                // case 2 = Range Selected
                                view1.startDate != null && view1.endDate != null -> {

                                    val prevStartDate = view1.startDate
                                    val prevEndDate = view1.endDate

                                    view1.startDate = holder.day.date
                                    view1.endDate = null
                                    view1.markDaysInRange(prevStartDate!!, prevEndDate!!)

                                    view1.calendar.notifyDayChanged(holder.day)

                                    view1.onDateListener?.onRangeSelected(
                                        DateTime(
                                            view1.startDate!!.year,
                                            view1.startDate!!.monthValue,
                                            view1.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ), null
                                    )

                                }

                                // case 3 = Start Date Selected
                                view1.startDate == holder.day.date && view1.endDate == null -> {

                                    if (view1.useDeselect) {
                                        view1.startDate = null

                                        view1.calendar.notifyDayChanged(holder.day)

                                        view1.onDateListener?.onSelectionCleared()

                                    }

                                }

                                // case 4 = Range Selection
                                else -> {

                                    // The second click may land before the start, so the two ends
                                    // are swapped to keep start no later than end.
                                    if (view1.startDate!!.isAfter(holder.day.date)) {
                                        view1.endDate = view1.startDate
                                        view1.startDate = holder.day.date
                                    } else {
                                        view1.endDate = holder.day.date
                                    }
                                    view1.markDaysInRange(view1.startDate!!, view1.endDate!!)


                                    // This is the only branch that reports a non-null end date.
                                    view1.onDateListener?.onRangeSelected(
                                        DateTime(
                                            view1.startDate!!.year,
                                            view1.startDate!!.monthValue,
                                            view1.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ),
                                        DateTime(
                                            view1.endDate!!.year,
                                            view1.endDate!!.monthValue,
                                            view1.endDate!!.dayOfMonth,
                                            0, 0, 0
                                        )
                                    )

                                }
                            }

                        } else if (view1.multiSelect) {

                            val selectedDate = view1.selectedDate

                            if (selectedDate != null) {

                                if (selectedDate.contains(holder.day.date)) {

                                    selectedDate.remove(holder.day.date)

                                } else {

                                    selectedDate.add(holder.day.date)

                                }

                                view1.calendar.notifyDayChanged(holder.day)

                                // This names the listener but never calls it.
                                view1.onMultiDateListener

                            }

                        } else {

                            // Single-select mode keeps the one chosen day in startDate and reports
                            // it as both ends of the range.
                            when {

                                view1.startDate == null -> {

                                    view1.startDate = holder.day.date

                                    view1.calendar.notifyDayChanged(holder.day)

                                    view1.onDateListener?.onRangeSelected(date, date)

                                }

                                view1.startDate == holder.day.date -> {

                                    if (view1.useDeselect) {

                                        view1.startDate = null

                                        view1.calendar.notifyDayChanged(holder.day)

                                        view1.onDateListener?.onSelectionCleared()

                                    }

                                }

                                else -> {

                                    // The previous day is repainted before startDate moves, while
                                    // its old value is still at hand.
                                    view1.calendar.notifyDateChanged(view1.startDate!!, DayOwner.THIS_MONTH)

                                    view1.startDate = holder.day.date

                                    view1.calendar.notifyDayChanged(holder.day)

                                    view1.onDateListener?.onRangeSelected(date, date)


                                }
                            }
                        }
                    }

                    // Runs after every click on this month's days, including selectable-state
                    // misses; the flag is true whenever no range end is set.
                    view1.onDateListener?.onDateSelectionChanged(date, view1.endDate == null)

                }
            }
        }
    }
}
