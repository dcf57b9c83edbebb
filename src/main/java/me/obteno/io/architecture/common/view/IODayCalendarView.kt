/*
 * Shows one month as a grid of day cells in a RecyclerView and tracks a date selection in one of
 * three modes: a single day, a start–end period, or a set of separate days. refreshCalendar
 * rebuilds days for year and month, padded with neighbouring-month days to whole weeks.
 * createDayItem derives each cell's text and flags from the selection fields. Taps arrive in
 * onResult, which updates startDate, endDate or selectedDates, rebuilds the month or single cells,
 * then fires the matching callback. Set those fields before refreshCalendar for the grid to
 * reflect them.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import app.binding.DayCalendarBinding
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.maternity.holder.BindableItemHolder
import me.obteno.io.R
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.scheduleV2.view.CalendarHeaderView
import org.joda.time.DateTime
import app.text.AppUtils
import app.text.StyledTextBuilder
import unnamed.ShopLogger

class IODayCalendarView : LinearLayout, ResultListener {

    /**
     * These are the values for selectType. Any other string makes taps do nothing and draws every
     * in-month day unselected.
     */
    companion object {
        const val SINGLE = "SINGLE"
        const val PERIOD = "PERIOD"
        const val MULTIPLE = "MULTIPLE"
    }

    /**
     * Invoked in SINGLE and PERIOD modes with (start, end). End is null for a single day or an
     * unfinished period, and both are null after a deselect.
     */
    var selectDateCallBack: ((DateTime?, DateTime?) -> Unit)? = null

    /**
     * Invoked in MULTIPLE mode with the selectedDates list itself, not a copy.
     */
    var selectDateListCallBack: ((List<DateTime>) -> Unit)? = null

    /**
     * Only date and inMonth are fixed; createDayItem fills in the rest. DayItem keeps Any's
     * equality, so updateItems finds items by reference.
     */
    class DayItem(val date: DateTime, val inMonth: Boolean) {
        var text: Spanned? = null
        var scale: Float = 1f
        var textColor: Int = R.color.day_default
        var background: Int = R.drawable.bg_day_default
        var selected: Boolean = false
        var rangeEdge: Boolean = false
        var today: Boolean = false
    }

    class DayViewHolder private constructor(private val binding: DayCalendarBinding)
        : BindableItemHolder(binding.root) {

        companion object {
            fun create(
                parent: ViewGroup,
                listener: ResultListener
            ): DayViewHolder = DayViewHolder(
                DayCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    setVm(listener)
                }
            )
        }

        /**
         * Values that are not a DayItem, such as the string the adapter passes for the footer,
         * bind nothing here.
         */
        override fun bind(item: Any) {

            if (item is DayItem) {

                binding.setListener(item)
                binding.executePendingBindings()
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DayItem>() {

        override fun areItemsTheSame(oldItem: DayItem, newItem: DayItem): Boolean {

            return false
        }

        override fun areContentsTheSame(oldItem: DayItem, newItem: DayItem): Boolean {

            return false
        }
    }

    class CalendarAdapter(
        private val listener: ResultListener
    ) : FooterListAdapter<DayItem>(DiffCallback()) {

        // 626833 is the view type of a day cell; any other type is the footer
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder = when (viewType) {

            626833 -> DayViewHolder.create(parent, listener)
            else -> FooterListAdapter.FooterViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

            when (super.getItemViewType(position)) {

                626833 -> {

                    getItem(position)?.let {

                        holder.bind(it)
                    }
                }
                else -> holder.bind("")
            }
        }
    }

    /**
     * Backing list for the grid. refreshCalendar clears and refills it in place, and updateItems
     * and updateDates replace entries by index.
     */
    private val days = mutableListOf<DayItem>()
    var firstDayOfWeek = AppUtils.getFirstDayOfWeek()
    /**
     * Year and month default to the month that contains the server-synced current time.
     */
    var year: Int = ServerTimeSync.getNow().year
    var month: Int = ServerTimeSync.getNow().monthOfYear
    var visibleHeader = true
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var selectedDates: ArrayList<DateTime> = ArrayList()
    var selectType: String = SINGLE
    var useDeselect = false

    /**
     * These lazy lookups must not run before the constructor's inflate adds the layout.
     */
    private val calendarHeader by lazy { findViewById<CalendarHeaderView>(R.id.calendar_header) }
    private val controlViewGroup by lazy { findViewById<Group>(R.id.control_view_group) }
    private val prevDate by lazy { findViewById<ImageView>(R.id.prev_date) }
    private val nextDate by lazy { findViewById<ImageView>(R.id.next_date) }
    private val dateLabel by lazy { findViewById<IOTextView>(R.id.date_label) }
    private val calendarRecycler by lazy { findViewById<IRecyclerView>(R.id.calendar_recycler) }

    private var adapter: CalendarAdapter? = null

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        inflate(getContext(), R.layout.view_day_calendar, this)
        adapter = CalendarAdapter(this)
        adapter?.submitList(days)

        // visibleHeader is read only here, while it still holds its initial value. Changing it
        // later doesn't show, hide or wire the header.
        if (visibleHeader) {

            calendarHeader.visibility = VISIBLE
            controlViewGroup.visibility = VISIBLE
            prevDate.setOnClickListener { goToPreviousMonth(it) }
            nextDate.setOnClickListener { goToNextMonth(it) }
        } else {

            calendarHeader.visibility = GONE
            controlViewGroup.visibility = GONE
        }
        calendarRecycler.adapter = adapter
    }

    /**
     * Taps on neighbouring-month cells (inMonth false) and on anything that isn't a DayItem are
     * ignored.
     */
    override fun onResult(item: Any) {

        if (item is DayItem && item.inMonth) {

            when (selectType) {

                SINGLE -> {

                    if (startDate == null) {

                        startDate = item.date
                        updateItems(item)
                        selectDateCallBack?.invoke(startDate, null)
                    } else if (DateTimeUtils.isSameDay(startDate, item.date)){

                        // Tapping the selected day again clears it only when useDeselect is set.
                        // Otherwise nothing changes and no callback fires.
                        if (useDeselect) {

                            startDate = null
                            updateItems(item)
                            selectDateCallBack?.invoke(null, null)
                        }
                    } else {

                        // The selection moves to another day. Only the old and new cells are
                        // rebuilt, and updateDates finds them by calendar day.
                        val prevCircleDate = startDate
                        startDate = item.date
                        updateDates(prevCircleDate!!, startDate!!)
                        selectDateCallBack?.invoke(startDate, null)
                    }
                }
                PERIOD -> {

                    if (startDate == null) {

                        startDate = item.date
                        notifyCalendarChanged()
                        selectDateCallBack?.invoke(startDate, null)
                    } else {

                        // A finished period is dropped: the tap starts a new one with no end.
                        if (!(endDate == null)) {

                            startDate = item.date
                            endDate = null
                        } else {

                            if (DateTimeUtils.isSameDay(startDate, item.date) && endDate == null) {

                                startDate = null
                                notifyCalendarChanged()
                                selectDateCallBack?.invoke(null, null)
                                return
                            }
                            // This keeps startDate as the earlier day. With the start on the 10th,
                            // tapping the 5th gives start 5th and end 10th, while tapping the 15th
                            // gives start 10th and end 15th.
                            if (startDate!!.isAfter(item.date)) {

                                endDate = startDate
                                startDate = item.date
                            } else {

                                endDate = item.date
                            }
                        }
                        // A period changes many cells at once, so the whole month is rebuilt
                        // instead of single items.
                        notifyCalendarChanged()
                        selectDateCallBack?.invoke(startDate, endDate)
                    }
                }
                MULTIPLE -> {

                    // Selected dates are matched by calendar day, as in rendering.
                    val samePos = selectedDates.indexOfFirst { DateTimeUtils.isSameDay(it, item.date) }
                    // A tap on a listed day removes it; any other day is appended, so the list
                    // keeps the order of the taps.
                    if (samePos >= 0) {

                        selectedDates.removeAt(samePos)
                    } else {

                        selectedDates.add(item.date)
                    }
                    updateItems(item)
                    selectDateListCallBack?.invoke(selectedDates)
                }
            }
        }
    }

    fun refreshCalendar() {

        days.clear()

        calendarHeader.firstWeek = firstDayOfWeek

        // The time of day comes from the current moment; only year, month and day are replaced.
        var date = DateTime().withDate(year, month, 1)
        dateLabel.text = DateTimeUtils.YEAR_MONTH_DOT.print(date)
        val firstDayOffset = AppUtils.getFirstDayOffset(date)

        // trailing days of the previous month that fill the first week
        if (firstDayOffset > 0) {

            // With an offset of 3, i = 1..3 gives the dates 3, 2 and 1 days before the 1st, in
            // ascending order.
            for (i in 1..firstDayOffset) {

                days.add(
                    createDayItem(
                        date.minusDays(firstDayOffset + 1 - i), false
                    )
                )
            }
        }
        // One in-month cell is added per day, and the loop stops when the next day leaves the
        // month. The range 0..31 only bounds the loop above any month length.
        for (i in 0..31) {

            days.add(
                createDayItem(
                    date, true
                )
            )
            if (date.plusDays(1).monthOfYear == month) {

                date = date.plusDays(1)
            } else {

                break
            }
        }
        // leading days of the next month that complete the last week
        if (days.size % 7 != 0) {

            // After 3 leading cells and a 30-day month, days holds 33 items, and 33 % 7 = 5, so 2
            // next-month days are added. They are counted from the month's last date, which is
            // still held in date.
            val daysInRow = 7 - days.size % 7

            for (i in 1..daysInRow) {

                days.add(
                    createDayItem(
                        date.plusDays(i), false
                    )
                )
            }
        }
        // The whole list is reported as changed, so every visible cell rebinds.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a new item from the old one's date and inMonth, so its look follows the current
     * selection state.
     */
    fun rebindItem(item: DayItem) = createDayItem(
        item.date,
        item.inMonth
    )

    fun createDayItem(
        date: DateTime,
        inMonth: Boolean
    ): DayItem {

        ShopLogger.logDebug(
            "bindItem - month: ${date.monthOfYear}, day: ${date.dayOfMonth}"
        )
        // Today is compared with the server-synced time, not the device clock.
        val today = DateTimeUtils.isSameDay(date, ServerTimeSync.getNow())

        if (inMonth) {

            val item = DayItem(
                date, inMonth
            )

            var selected = false
            var startEdge = false
            var rangeEdge = false
            var daySelected = false

            when (selectType) {

                SINGLE -> {

                    if (startDate != null) {

                        selected = DateTimeUtils.isSameDay(
                            date, startDate
                        )
                    }
                }
                PERIOD -> {

                    // In PERIOD mode a day is selected when it is the start or the end. That
                    // choice sets the text colour and background below.
                    selected = (startDate != null && DateTimeUtils.isSameDay(
                        date,
                        startDate
                    )) || (endDate != null && DateTimeUtils.isSameDay(
                        date,
                        endDate
                    ))
                    // strictly between the start and end of the period
                    if (startDate != null && endDate != null) {

                        // isAfter and isBefore compare instants, so the same-day checks also leave
                        // out days that share a calendar date with either end.
                        daySelected = date.isAfter(
                            startDate
                        ) && date.isBefore(
                            endDate
                        ) && !DateTimeUtils.isSameDay(
                            date,
                            startDate
                        ) && !DateTimeUtils.isSameDay(
                            date,
                            endDate
                        )
                    }
                    if (startDate != null) {

                        startEdge = DateTimeUtils.isSameDay(
                            date,
                            startDate
                        )
                    }
                    if (endDate != null) {

                        rangeEdge = DateTimeUtils.isSameDay(
                            date,
                            endDate
                        )
                    }
                }
                MULTIPLE -> {

                    val samePos = selectedDates.indexOfFirst {

                        DateTimeUtils.isSameDay(
                            it,
                            date
                        )
                    }
                    selected = samePos >= 0
                }
            }

            item.text = StyledTextBuilder(
                context
            ).apply {
                appendColoredStyled(
                    date.dayOfMonth.toString(),
                    if (selected) R.color.day_text_selected else R.color.day_text_default,
                    if (today) Typeface.BOLD else Typeface.NORMAL
                )
            }
            item.today = today
            item.background = when (selected) {

                true -> R.drawable.bg_day_selected
                else -> R.drawable.bg_day_default
            }
            item.textColor = if (selected) R.color.day_selected else R.color.day_default
            // item.selected marks only the start edge and rangeEdge only the end, while days
            // strictly inside the period set both. In SINGLE and MULTIPLE modes both stay false,
            // and only the text colour and background show the selection.
            item.selected = startEdge
            item.rangeEdge = rangeEdge

            if (daySelected) {

                item.selected = true
                item.rangeEdge = true
            }
            return item
        }

        // Neighbouring-month days get plain text, with no selection or today styling.
        return DayItem(date, false).apply {

            text = StyledTextBuilder(
                context, this.date.dayOfMonth.toString()
            )
            scale = 0.06f
        }
    }

    private fun goToPreviousMonth(clickedView: View) {

        // Working from the 1st avoids month-length clamping and lets minusMonths roll back the
        // year, so January of one year becomes December of the previous year.
        val date = DateTime().withDate(
            year, month, 1
        ).minusMonths(1)
        year = date.year
        month = date.monthOfYear
        refreshCalendar()
    }

    private fun goToNextMonth(clickedView: View) {

        val date = DateTime().withDate(
            year, month, 1
        ).plusMonths(1)
        year = date.year
        month = date.monthOfYear
        refreshCalendar()
    }

    fun reload() {

        refreshCalendar()
    }

    fun notifyCalendarChanged() {

        refreshCalendar()
    }

    fun updateItems(vararg items: DayItem) =

        items.forEach {

            // Lookup is by reference, so an item not in days, such as one left from before a
            // refresh, is skipped.
            val position = days.indexOf(it)

            if (position >= 0) {

                days[position] = rebindItem(it)
                adapter?.notifyItemChanged(position)
            }
        }

    /**
     * Cells are matched by calendar day, and inMonth is worked out again from the shown month. A
     * date outside that month is therefore rebuilt as a neighbouring-month cell.
     */
    fun updateDates(vararg dates: DateTime) = dates.forEach { date ->

        val position = days.indexOfFirst { DateTimeUtils.isSameDay(it.date, date) }

        if (position >= 0) {

            days[position] = createDayItem(
                date, date.monthOfYear == month
            )
            adapter?.notifyItemChanged(position)
        }
    }
}
