// Replaces kizitonwose CalendarView 1.x's CalendarView (com.kizitonwose.calendarview), which the Maven
// registry does not serve: a horizontally paged RecyclerView of month pages (MonthConfig computes
// them), each a grid of day views made from dayViewResource (XML attribute cv_dayViewResource) and
// bound by dayBinder; monthScrollListener hears the page that settles.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    private companion object {
        const val APP_NS = "http://schemas.android.com/apk/res-auto"
        const val SQUARE = Int.MIN_VALUE
    }

    var dayViewResource: Int = attrs?.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0) ?: 0
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    @set:JvmName("assignDayBinder")
    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    fun setDayBinder(binder: DayBinder<*>?) {
        dayBinder = binder
    }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var daySize: Size = Size(SQUARE, SQUARE)
        set(value) {
            field = value
            calendarAdapter.notifyDataSetChanged()
        }

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        private set
    var outDateStyle: OutDateStyle = OutDateStyle.END_OF_ROW
    var maxRowCount: Int = 6
        private set
    var hasBoundaries: Boolean = true
        private set

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY
    var months: List<CalendarMonth> = emptyList()
        private set
    private var lastReported: CalendarMonth? = null

    private val pageLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        layoutManager = pageLayoutManager
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
    }

    private fun reportVisibleMonth() {
        val p = pageLayoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: pageLayoutManager.findFirstVisibleItemPosition()
        val month = months.getOrNull(p) ?: return
        if (month != lastReported) {
            lastReported = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun rebuild() {
        val s = startMonth ?: return
        val e = endMonth ?: return
        months = MonthConfig.months(s, e, firstDayOfWeek, inDateStyle, outDateStyle, maxRowCount, hasBoundaries)
        lastReported = null
        calendarAdapter.notifyDataSetChanged()
        post { reportVisibleMonth() }
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        if (adapter !== calendarAdapter) adapter = calendarAdapter
        rebuild()
    }

    /** Same as setup; completion runs once the months are laid out. */
    @JvmOverloads
    fun setupAsync(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek, completion: (() -> Unit)? = null) {
        setup(startMonth, endMonth, firstDayOfWeek)
        completion?.invoke()
    }

    fun updateMonthRange(startMonth: YearMonth, endMonth: YearMonth) {
        // The page on screen stays on screen when the range moves.
        val visible = months.getOrNull(pageLayoutManager.findFirstVisibleItemPosition())
        this.startMonth = startMonth
        this.endMonth = endMonth
        rebuild()
        visible?.let { v ->
            val i = months.indexOfFirst { it.yearMonth == v.yearMonth && it.indexInSameMonth == v.indexInSameMonth }
            if (i >= 0) pageLayoutManager.scrollToPositionWithOffset(i, 0)
        }
    }

    @JvmOverloads
    fun updateMonthRangeAsync(startMonth: YearMonth, endMonth: YearMonth, completion: (() -> Unit)? = null) {
        updateMonthRange(startMonth, endMonth)
        completion?.invoke()
    }

    fun updateMonthConfiguration(
        inDateStyle: InDateStyle = this.inDateStyle,
        outDateStyle: OutDateStyle = this.outDateStyle,
        maxRowCount: Int = this.maxRowCount,
        hasBoundaries: Boolean = this.hasBoundaries,
    ) {
        this.inDateStyle = inDateStyle
        this.outDateStyle = outDateStyle
        this.maxRowCount = maxRowCount
        this.hasBoundaries = hasBoundaries
        rebuild()
    }

    fun updateMonthConfigurationAsync(
        inDateStyle: InDateStyle = this.inDateStyle,
        outDateStyle: OutDateStyle = this.outDateStyle,
        maxRowCount: Int = this.maxRowCount,
        hasBoundaries: Boolean = this.hasBoundaries,
        completion: (() -> Unit)? = null,
    ) {
        updateMonthConfiguration(inDateStyle, outDateStyle, maxRowCount, hasBoundaries)
        completion?.invoke()
    }

    private fun monthIndex(month: YearMonth): Int = months.indexOfFirst { it.yearMonth == month }

    /** The page holding the day: the day itself when it is in the grid, else its month's first page. */
    private fun dayIndex(date: LocalDate, owner: DayOwner): Int {
        val i = months.indexOfFirst { m -> m.weekDays.any { w -> w.any { it.date == date && it.owner == owner } } }
        return if (i >= 0) i else monthIndex(YearMonth.from(date))
    }

    fun scrollToMonth(month: YearMonth) {
        val i = monthIndex(month)
        if (i >= 0) {
            pageLayoutManager.scrollToPositionWithOffset(i, 0)
            post { reportVisibleMonth() }
        }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val i = monthIndex(month)
        if (i >= 0) smoothScrollToPosition(i)
    }

    @JvmOverloads
    fun scrollToDate(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        val i = dayIndex(date, owner)
        if (i >= 0) {
            pageLayoutManager.scrollToPositionWithOffset(i, 0)
            post { reportVisibleMonth() }
        }
    }

    @JvmOverloads
    fun smoothScrollToDate(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        val i = dayIndex(date, owner)
        if (i >= 0) smoothScrollToPosition(i)
    }

    @JvmOverloads
    fun notifyDateChanged(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) = notifyDayChanged(CalendarDay(date, owner))

    /** Rebinds every page that shows the day. */
    fun notifyDayChanged(day: CalendarDay) {
        months.forEachIndexed { i, m ->
            if (m.weekDays.any { w -> w.contains(day) }) calendarAdapter.notifyItemChanged(i)
        }
    }

    fun notifyCalendarChanged() = calendarAdapter.notifyDataSetChanged()

    fun findFirstVisibleMonth(): CalendarMonth? = months.getOrNull(pageLayoutManager.findFirstVisibleItemPosition())

    private class MonthHolder(val page: LinearLayout) : ViewHolder(page)

    private val calendarAdapter = object : Adapter<MonthHolder>() {
        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(page)
        }

        private fun dayView(parent: ViewGroup): View {
            val view = if (dayViewResource != 0) LayoutInflater.from(parent.context).inflate(dayViewResource, parent, false)
            else FrameLayout(parent.context)
            val size = daySize
            view.layoutParams = LinearLayout.LayoutParams(
                if (size.width == SQUARE) 0 else size.width,
                if (size.height == SQUARE) ViewGroup.LayoutParams.WRAP_CONTENT else size.height,
                if (size.width == SQUARE) 1f else 0f,
            )
            return view
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val page = holder.page
            // Rows and day views are reused; they are rebuilt when the shape of the page changes.
            if (page.childCount != month.weekDays.size || (page.getChildAt(0) as? ViewGroup)?.childCount != 7) {
                page.removeAllViews()
                repeat(month.weekDays.size) {
                    val row = LinearLayout(page.context).apply { orientation = LinearLayout.HORIZONTAL }
                    repeat(7) { row.addView(dayView(row)) }
                    page.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            month.weekDays.forEachIndexed { r, week ->
                val row = page.getChildAt(r) as ViewGroup
                week.forEachIndexed { c, day ->
                    val view = row.getChildAt(c)
                    view.visibility = View.VISIBLE
                    if (binder != null) {
                        val container = (view.getTag(R_TAG) as? ViewContainer) ?: binder.create(view).also { view.setTag(R_TAG, it) }
                        binder.bind(container, day)
                    }
                }
                for (c in week.size until 7) row.getChildAt(c).visibility = View.INVISIBLE
            }
        }
    }

    /** Key under which a day view keeps its container (an id no resource uses). */
    private val R_TAG = 0x7f0affff
}
