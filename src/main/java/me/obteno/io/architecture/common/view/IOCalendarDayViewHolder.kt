/*
 * Handles taps on a single day cell of an IOCalendarView month grid. Each holder looks up its
 * cell's views once, sizes the container from the calendar's dayHeightSelected, and sends clicks
 * to onDayClick. That method reads and writes the selection state kept on the calendar view
 * (startDate, endDate, selectedDate). Which rules apply depends on the calendar's flags: period
 * selection wins over multi-selection, which wins over single selection. After changing state it
 * asks the calendar to redraw the affected days and reports the change through the calendar's date
 * listener.
 */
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

class IOCalendarDayViewHolder(calendarView: IOCalendarView, view: View) : ViewContainer(view) {

    /**
     * Must be assigned before the cell is clicked, because onDayClick reads it and an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay
    /**
     * The cell views are looked up once per holder, so a recycled cell reuses these references on
     * every rebind.
     */
    val container: LinearLayout = view.findViewById(ResourceIds.dayContainer)
    val dayLabel: TextView = view.findViewById(ResourceIds.dayLabel)
    val selectionBackground = view.findViewById<View>(ResourceIds.selectionBackground)
    val todayMarker = view.findViewById<View>(ResourceIds.todayMarker)
    val dotIndicator = view.findViewById<ImageView>(ResourceIds.dotIndicator)
    val rangeStartMarker = view.findViewById<View>(ResourceIds.rangeStartMarker)
    val rangeEndMarker = view.findViewById<View>(ResourceIds.rangeEndMarker)

    init {

        // Gives every cell the calendar's dayHeightSelected as its height, truncated by toInt, so
        // 48.9 becomes 48.
        container.layoutParams.height = calendarView.dayHeightSelected.toInt()

        view.setOnClickListener {

            // Here this is the holder and it is the clicked view; the companion method needs the
            // holder to reach day.
            onDayClick(calendarView, this, it)

        }
    }

    companion object {

        /**
         * Applies one click to the calendar's selection. Nothing happens unless selectable,
         * periodSelect or multiSelect is on. Only days owned by the displayed month are handled,
         * so leading and trailing days from neighbouring months ignore taps.
         */
        fun onDayClick(calendarView: IOCalendarView, holder: IOCalendarDayViewHolder, it: View) {

            if ((calendarView.selectable || calendarView.periodSelect || calendarView.multiSelect)) {

                // Joda copy of the clicked day at midnight, used for the date-state lookup and
                // passed to the listener callbacks.
                val date = DateTime(
                    holder.day.date.year,
                    holder.day.date.monthValue,
                    holder.day.date.dayOfMonth,
                    0, 0, 0
                )

                // True when no non-selectable state is registered for this date.
                val disabled = calendarView.dateStates.find {

                    DateTimeUtils.isSameDay(
                        it.date,
                        date
                    ) && !it.selectable
                } == null

                if (holder.day.owner === DayOwner.THIS_MONTH) {

                    // When the lookup above finds a non-selectable state for this date, the
                    // selection is left as is, but onDateSelectionChanged below still fires.
                    if (disabled) {

                        if (calendarView.periodSelect) {

                            // Branches are tested in order. With a full range, the start-date
                            // branch is never reached, so tapping the start day of a finished
                            // range begins a new range there instead of deselecting.
                            when {

                                // Case 1 = None Selected
                                calendarView.startDate == null -> {

                                    calendarView.startDate = holder.day.date

                                    calendarView.calendar.notifyDayChanged(holder.day)

                                    calendarView.onDateListener?.onRangeSelected(
                                        DateTime(
                                            calendarView.startDate!!.year,
                                            calendarView.startDate!!.monthValue,
                                            calendarView.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ), null
                                    )

                                }

                                // case 2 = Range Selected
                                calendarView.startDate != null && calendarView.endDate != null -> {

                                    // The old bounds are captured before they are overwritten, so
                                    // markDaysInRange can be called with the range that is being
                                    // dropped.
                                    val prevStartDate = calendarView.startDate
                                    val prevEndDate = calendarView.endDate

                                    calendarView.startDate = holder.day.date
                                    calendarView.endDate = null
                                    calendarView.markDaysInRange(prevStartDate!!, prevEndDate!!)

                                    calendarView.calendar.notifyDayChanged(holder.day)

                                    calendarView.onDateListener?.onRangeSelected(
                                        DateTime(
                                            calendarView.startDate!!.year,
                                            calendarView.startDate!!.monthValue,
                                            calendarView.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ), null
                                    )

                                }

                                // case 3 = Start Date Selected
                                calendarView.startDate == holder.day.date && calendarView.endDate == null -> {

                                    // Without useDeselect, tapping the lone start day still
                                    // matches this branch and does nothing, so it cannot fall into
                                    // the range branch below.
                                    if (calendarView.useDeselect) {
                                        calendarView.startDate = null

                                        calendarView.calendar.notifyDayChanged(holder.day)

                                        calendarView.onDateListener?.onSelectionCleared()

                                    }

                                }

                                // case 4 = Range Selection
                                else -> {

                                    // Reached only with a start and no end, on a day other than
                                    // the start. The earlier day always becomes startDate: start
                                    // March 10 and a tap on March 4 gives start March 4 and end
                                    // March 10, while a tap on March 15 gives end March 15.
                                    if (calendarView.startDate!!.isAfter(holder.day.date)) {
                                        calendarView.endDate = calendarView.startDate
                                        calendarView.startDate = holder.day.date
                                    } else {
                                        calendarView.endDate = holder.day.date
                                    }
                                    // This branch makes no notifyDayChanged call; only
                                    // markDaysInRange over the new bounds is called.
                                    calendarView.markDaysInRange(calendarView.startDate!!, calendarView.endDate!!)


                                    calendarView.onDateListener?.onRangeSelected(
                                        DateTime(
                                            calendarView.startDate!!.year,
                                            calendarView.startDate!!.monthValue,
                                            calendarView.startDate!!.dayOfMonth,
                                            0, 0, 0
                                        ),
                                        DateTime(
                                            calendarView.endDate!!.year,
                                            calendarView.endDate!!.monthValue,
                                            calendarView.endDate!!.dayOfMonth,
                                            0, 0, 0
                                        )
                                    )

                                }
                            }

                        } else if (calendarView.multiSelect) {

                            // Toggles membership of the tapped day in the shared collection; if
                            // selectedDate is null, nothing is changed or redrawn.
                            val selectedDate = calendarView.selectedDate

                            if (selectedDate != null) {

                                if (selectedDate.contains(holder.day.date)) {

                                    selectedDate.remove(holder.day.date)

                                } else {

                                    selectedDate.add(holder.day.date)

                                }

                                calendarView.calendar.notifyDayChanged(holder.day)

                                calendarView.onMultiDateListener

                            }

                        } else {

                            when {

                                // Single-date mode keeps the choice in startDate and reports it as
                                // a one-day range with date as both ends.
                                calendarView.startDate == null -> {

                                    calendarView.startDate = holder.day.date

                                    calendarView.calendar.notifyDayChanged(holder.day)

                                    calendarView.onDateListener?.onRangeSelected(date, date)

                                }

                                calendarView.startDate == holder.day.date -> {

                                    if (calendarView.useDeselect) {

                                        calendarView.startDate = null

                                        calendarView.calendar.notifyDayChanged(holder.day)

                                        calendarView.onDateListener?.onSelectionCleared()

                                    }

                                }

                                else -> {

                                    // The previously selected day is refreshed before startDate
                                    // moves, because after the assignment its date is no longer
                                    // known here.
                                    calendarView.calendar.notifyDateChanged(calendarView.startDate!!, DayOwner.THIS_MONTH)

                                    calendarView.startDate = holder.day.date

                                    calendarView.calendar.notifyDayChanged(holder.day)

                                    calendarView.onDateListener?.onRangeSelected(date, date)


                                }
                            }
                        }
                    }

                    // Sent for every tap on a day of the displayed month, including a
                    // non-selectable one. The flag is true whenever no end date is set, which is
                    // always the case in single and multi-select modes.
                    calendarView.onDateListener?.onDateSelectionChanged(date, calendarView.endDate == null)

                }
            }
        }
    }
}
