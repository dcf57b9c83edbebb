/*
 * A custom LinearLayout that inflates a calendar layout and drives the CalendarView it contains.
 * bindCalendar reads the public flags once and loads a window of months around currentDate. It
 * then installs a day binder that styles each cell from several inputs: the selection mode,
 * startDate and endDate or selectedDate, per-day DateState entries, the minDate and maxDate
 * bounds, today, and DateDrawable overlays. The navigation methods move currentDate and widen the
 * firstMonth–lastMonth window by monthRange when the target falls outside it, scrolling only after
 * the async range update finishes. The add and remove methods change dateDrawables or dateStates
 * and then call notifyDateChanged so that only the affected cells are rebound. Callers must set
 * mode flags, dates and bounds before calling bindCalendar.
 */
package me.obteno.io.architecture.common.view

import com.kizitonwose.calendarview.utils.Size
import com.kizitonwose.calendarview.utils.yearMonth
import app.input.Dimens
import app.R
import design.R as DesignR
import app.text.AppUtils
import app.text.TypefaceLoader
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.CalendarHeaderView
import org.joda.time.DateTime
import java.time.LocalDate
import java.time.YearMonth
import unnamed.ShopLogger

class IOCalendarView (
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    interface OnMultiDateListener

    /**
     * Within this class only onMonthChanged is invoked, from the month scroll listener that
     * bindCalendar installs when scrollable is true.
     */
    interface OnDateListener {
        fun onDateSelectionChanged(date: DateTime, selected: Boolean)

        fun onRangeSelected(
            start: DateTime?,
            end: DateTime?
        )

        fun onMonthChanged(date: DateTime)

        fun onSelectionCleared()
    }

    /**
     * Each view lookup is lazy, so it runs on first access, after init has inflated the layout
     * into this view.
     */
    private val calendarHeader: CalendarHeaderView by lazy { findViewById<CalendarHeaderView>(R.id.calendarHeader) }
    internal val calendar: CalendarView by lazy { findViewById<CalendarView>(R.id.calendar) }
    private val dateLabel: IOTextView by lazy { findViewById<IOTextView>(R.id.dateLabel) }
    private val moveToday: IOTextView by lazy { findViewById<IOTextView>(R.id.moveToday) }
    private val nextDate: ImageView by lazy { findViewById<ImageView>(R.id.nextDate) }
    private val prevDate: ImageView by lazy { findViewById<ImageView>(R.id.prevDate) }
    private val viewHeader: Group by lazy { findViewById<Group>(R.id.view_header) }
    private val blinder: View by lazy { findViewById<View>(R.id.blinder) }

    var onDateListener: OnDateListener? = null
    /**
     * Inclusive lower bound: the day binder disables only days strictly before minDate, so minDate
     * itself stays selectable.
     */
    var minDate: LocalDate? = null
    /**
     * Inclusive upper bound: only days strictly after maxDate are disabled.
     */
    var maxDate: LocalDate? = null

    // No listener is stored; the getter always returns null.
    var onMultiDateListener: OnMultiDateListener?
        get() = null
        set(value) {}

    var useDeselect = false

    /**
     * Assigning a non-empty list also moves currentDate to its first element. Null or an empty
     * list leaves currentDate unchanged. Cells are not rebound here. In multiSelect mode the
     * binder tests membership with LocalDate equality.
     */
    var selectedDate: ArrayList<LocalDate>? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                currentDate = value[0]
            }
        }

    /**
     * Set just before a programmatic scroll that follows a range extension. The month callback
     * that this scroll triggers is then consumed without extending the range again.
     */
    private var skipMonthScroll = false

    /**
     * Captured from the first cell bound, so that later binds can undo the bold typeface applied
     * to today on recycled cells.
     */
    private var defaultDayTypeface: Typeface? = null

    /**
     * In period mode this is the range end. If it is null while startDate is set, only the start
     * day is drawn as selected.
     */
    var endDate: LocalDate? = null
    /**
     * Marks the single selected day in selectable mode, or the range start in periodSelect mode.
     * The priority between these modes is set in the day binder.
     */
    var startDate: LocalDate? = null
    var selectable = false
    var periodSelect = false
    var multiSelect = false
    var visibleBorderBottom = false

    /**
     * The attribute io_day_height can override this default in init. bindCalendar applies it as
     * the cell height.
     */
    var dayHeight = Dimens.calendarDayHeight()
    var dayHeightSelected = Dimens.calendarDayHeightSelected()

    var infiniteScroll = false
    var scrollable = true

    /**
     * A value above zero switches to weekly mode. The window becomes the single month of
     * currentDate, scrollToFirstMonth uses this value as maxRowCount, and days default to
     * unselectable unless a DateState says otherwise.
     */
    var weekly = -1

    var firstLoad = true

    var visibleHeader = true

    /**
     * A Joda formatter applied to a midnight DateTime built from the label date.
     */
    var dateLabelFormatter = DateTimeUtils.YEAR_MONTH_DOT

    /**
     * Overlay icons keyed by day and direction. addDateDrawable keeps at most one entry per day
     * and direction, but direct assignment of this list bypasses that check.
     */
    var dateDrawables: ArrayList<DateDrawable> = ArrayList()
    /**
     * Per-day overrides. The binder uses the last matching entry, so if the list is assigned
     * directly with duplicates, the later entry wins.
     */
    var dateStates: ArrayList<DateState> = ArrayList()
    var firstDayOfWeek = AppUtils.firstDayOfWeek()

    /**
     * Describes an overlay image for one day. activeDrawable, when present, replaces drawable only
     * for the selected day in selectable mode.
     */
    data class DateDrawable(
        val date: DateTime,
        val drawable: Drawable,
        val direction: DIRECTION,
        val activeDrawable: Drawable? = null
    ) {

        enum class DIRECTION {
            TOP_RIGHT
        }
    }

    /**
     * Only date takes part in the generated equals and hashCode, because the three flags are
     * declared in the body. All three flags default to true.
     */
    data class DateState(
        val date: DateTime
    ) {
        var enabled = true
        var highlighted = true
        var selectable = true
    }

    /**
     * Reads visibleHeader, weekly, currentDate, firstDayOfWeek, dayHeight and scrollable at call
     * time, so these must be set beforehand. Later changes to them are not picked up
     * automatically.
     */
    fun bindCalendar() {

        if (visibleHeader) {
            viewHeader.visibility = View.VISIBLE
            prevDate.setOnClickListener { goToPreviousMonth() }
            nextDate.setOnClickListener { goToNextMonth() }
            moveToday.paintFlags = moveToday.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            moveToday.setOnClickListener { goToToday() }
            updateDateLabel(currentDate)
        } else {
            viewHeader.visibility = View.GONE
        }

        // Example: currentDate 15 June 2024 with monthRange 10 loads August 2023 through April
        // 2025. In weekly mode only June 2024 is loaded.
        if (weekly > 0) {
            firstMonth = YearMonth.of(currentDate.year, currentDate.month)
            lastMonth = YearMonth.of(currentDate.year, currentDate.month)
        } else {
            firstMonth = YearMonth.of(currentDate.year, currentDate.month).minusMonths(monthRange)
            lastMonth = YearMonth.of(currentDate.year, currentDate.month).plusMonths(monthRange)
        }

        calendarHeader.firstWeek = firstDayOfWeek

        calendar.daySize = Size(Int.MIN_VALUE, dayHeight.toInt())
        // The scroll waits for the completion callback because the months are not yet available
        // when setupAsync returns.
        calendar.setupAsync(firstMonth, lastMonth, firstDayOfWeek) {
            if (weekly > 0) {
                scrollToFirstMonth()
            } else {
                calendar.smoothScrollToMonth(currentDate.yearMonth)
            }
        }

        // Cells are recycled, so every bind first resets text, typeface, colour, alpha,
        // backgrounds and marker visibility before applying the current state. Otherwise a
        // recycled cell would keep another day's styling.
        calendar.dayBinder = object : DayBinder<IOCalendarDayViewHolder> {
            override fun bind(container: IOCalendarDayViewHolder, day: CalendarDay) {
                ShopLogger.instance.logDebug("dayBinder - month: ${day.date.monthValue}, day: ${day.day}")
                container.day = day
                val textView = container.dayLabel
                val dayContainer = container.container
                val selectionBackground = container.selectionBackground
                val todayMarker = container.todayMarker
                val dotIndicator = container.dotIndicator
                val rangeStartMarker = container.rangeStartMarker
                val rangeEndMarker = container.rangeEndMarker

                // Builds a midnight Joda DateTime so the day can be compared with DateDrawable and
                // DateState dates through isSameDay.
                val currentDate = DateTime(
                    day.date.year,
                    day.date.monthValue,
                    day.date.dayOfMonth,
                    0,
                    0,
                    0
                )
                textView.text = day.date.dayOfMonth.toString()
                if (defaultDayTypeface == null) {
                    defaultDayTypeface = textView.typeface
                }
                textView.typeface = defaultDayTypeface

                textView.setTextColor(
                    ContextCompat.getColor(
                        context, DesignR.color.content_color
                    )
                )

                // Visibility depends only on the calendar's row count being 6 and on
                // visibleBorderBottom, not on the date.
                if (calendar.maxRowCount == 6 && visibleBorderBottom) {
                    todayMarker.visibility = View.VISIBLE
                } else {
                    todayMarker.visibility = View.GONE
                }

                val drawables = dateDrawables.filter {
                    DateTimeUtils.isSameDay(
                        it.date,
                        currentDate
                    )
                }

                dotIndicator.visibility = View.GONE

                val dateState =
                    dateStates.findLast {
                        DateTimeUtils.isSameDay(
                            it.date,
                            currentDate
                        )
                    }

                var dateEnabled = true
                var dateHighlighted = true
                // Starts from mode defaults, replaced wholesale by a matching DateState. The min
                // and max checks below then override both.
                var dateSelectable = weekly <= 0

                if (dateState != null) {
                    dateEnabled = dateState.enabled
                    dateHighlighted = dateState.highlighted
                    dateSelectable = dateState.selectable
                }

                val minDate = this@IOCalendarView.minDate
                // Bounds win over any DateState. Example: minDate 10 March makes 9 March disabled,
                // unselectable and unhighlighted, even if its DateState says otherwise.
                if (minDate != null && day.date.isBefore(minDate)) {
                    dateEnabled = false
                    dateSelectable = false
                    dateHighlighted = false
                }

                val maxDate = this@IOCalendarView.maxDate
                if (maxDate != null && day.date.isAfter(maxDate)) {
                    dateEnabled = false
                    dateSelectable = false
                    dateHighlighted = false
                }

                if (day.owner == DayOwner.THIS_MONTH) {

                    // The second assignment overrides the first for unselectable days. Enabled and
                    // selectable gives 1, disabled but selectable gives 0.4, and any unselectable
                    // day gives 0.06.
                    textView.alpha = if (dateEnabled) 1f else 0.4f
                    textView.alpha = if (dateSelectable) textView.alpha else 0.06f

                    selectionBackground.visibility = View.INVISIBLE
                    dayContainer.background = null

                    rangeStartMarker.visibility = View.GONE
                    // The markers are made transparent here, so later making them visible shows
                    // nothing unless the non-highlighted branch below has coloured them.
                    rangeStartMarker.setBackgroundColor(
                        ContextCompat.getColor(
                            context, DesignR.color.transparent
                        )
                    )
                    rangeEndMarker.visibility = View.GONE
                    rangeEndMarker.setBackgroundColor(
                        ContextCompat.getColor(
                            context, DesignR.color.transparent
                        )
                    )

                    drawables.map {
                        when (it.direction) {
                            DateDrawable.DIRECTION.TOP_RIGHT -> {
                                applyDateDrawable(it, dotIndicator, 1.0f)
                            }
                        }
                    }

                    // Tracks whether this cell got the selected styling, which decides today's
                    // text colour and background further down.
                    var selected = false

                    // The branches are tried in order: period with startDate, then multiSelect
                    // with selectedDate, then selectable with startDate. With periodSelect on but
                    // no startDate, the later branches can still apply.
                    if (dateSelectable && (selectable || periodSelect || multiSelect)) {

                        var backgroundDrawable = DesignR.drawable.ic_active_cal_drawable

                        // The range drawable replaces the normal active background only for
                        // non-highlighted days once an end date exists.
                        if (!dateHighlighted && periodSelect && endDate != null) {
                            backgroundDrawable = DesignR.drawable.ic_date_range_drawable
                        }

                        if (!dateHighlighted) {
                            rangeStartMarker.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, DesignR.color.main_color
                                )
                            )
                            rangeEndMarker.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, DesignR.color.main_color
                                )
                            )
                        }

                        // Example: start 3, end 7. Days 4 to 6 show both markers. Day 3 is filled
                        // and shows rangeEndMarker. Day 7 is filled and shows rangeStartMarker. If
                        // start equals end, the day is filled with no markers.
                        if (periodSelect && startDate != null) {

                            if (startDate!!.isEqual(day.date) && endDate == null) {

                                dayContainer.setBackgroundResource(backgroundDrawable)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, DesignR.color.white
                                    )
                                )
                                selected = true
                                // Alpha is forced back to 1 so a selected endpoint stays fully
                                // visible even if its state marked it disabled.
                                textView.alpha = 1f
                            } else {
                                endDate?.also {

                                    if (day.date.isAfter(startDate!!) && day.date.isBefore(endDate!!)) {

                                        rangeStartMarker.visibility = View.VISIBLE
                                        rangeEndMarker.visibility = View.VISIBLE

                                    } else if (startDate!!.isEqual(day.date) && endDate!!.isEqual(
                                            day.date
                                        )
                                    ) {

                                        dayContainer.setBackgroundResource(backgroundDrawable)
                                        textView.setTextColor(
                                            ContextCompat.getColor(
                                                context, DesignR.color.white
                                            )
                                        )
                                        selected = true
                                        textView.alpha = 1f
                                    } else if (endDate!!.isEqual(day.date)) {

                                        dayContainer.setBackgroundResource(backgroundDrawable)
                                        textView.setTextColor(
                                            ContextCompat.getColor(
                                                context, DesignR.color.white
                                            )
                                        )
                                        rangeStartMarker.visibility = View.VISIBLE
                                        selected = true
                                        textView.alpha = 1f
                                    } else if (startDate!!.isEqual(day.date)) {

                                        dayContainer.setBackgroundResource(backgroundDrawable)
                                        textView.setTextColor(
                                            ContextCompat.getColor(
                                                context, DesignR.color.white
                                            )
                                        )
                                        rangeEndMarker.visibility = View.VISIBLE
                                        selected = true
                                        textView.alpha = 1f
                                    }
                                }
                            }
                        } else if (multiSelect && selectedDate != null) {

                            selectedDate?.also { dates ->
                                if (dates.contains(day.date)) {

                                    dayContainer.setBackgroundResource(DesignR.drawable.ic_active_cal_drawable)
                                    textView.setTextColor(
                                        ContextCompat.getColor(
                                            context, DesignR.color.white
                                        )
                                    )
                                    selected = true

                                }
                            }

                        } else if (selectable && startDate != null) {

                            if (startDate!!.isEqual(day.date)) {

                                dayContainer.setBackgroundResource(DesignR.drawable.ic_active_cal_drawable)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        context, DesignR.color.white
                                    )
                                )
                                selected = true

                                // Here the active variant of each overlay is applied, falling back
                                // to the normal drawable when activeDrawable is null.
                                drawables.map {
                                    if (it.activeDrawable != null) {
                                        when (it.direction) {
                                            DateDrawable.DIRECTION.TOP_RIGHT -> {
                                                applyDateDrawable(
                                                    it,
                                                    dotIndicator,
                                                    1.0f,
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // todayDate is fixed at construction, so a view kept past midnight keeps
                    // marking the earlier day.
                    if (todayDate == day.date) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context, when (selected) {
                                    true -> {
                                        DesignR.color.white
                                    }
                                    else -> {
                                        DesignR.color.content_color
                                    }
                                }
                            )
                        )
                        textView.typeface = TypefaceLoader.loadTypeface(
                            context,
                            context.getString(DesignR.string.typeface_bold)
                        )
                        selectionBackground.setBackgroundResource(
                            when (selected) {
                                true -> {
                                    DesignR.drawable.ic_quote_drawable
                                }
                                else -> {
                                    DesignR.drawable.ic_today
                                }
                            }
                        )
                        selectionBackground.visibility = View.VISIBLE
                    }

                } else {

                    // Days from adjacent months still show their overlays at low alpha but never
                    // selection styling.
                    drawables.map {
                        when (it.direction) {
                            DateDrawable.DIRECTION.TOP_RIGHT -> {
                                applyDateDrawable(it, dotIndicator, 0.1f)
                            }
                        }
                    }

                    textView.alpha = 0.06f
                    selectionBackground.visibility = View.INVISIBLE
                    dayContainer.background = null
                    rangeStartMarker.visibility = View.GONE
                    rangeEndMarker.visibility = View.GONE
                }
            }

            override fun create(view: View) =
                IOCalendarDayViewHolder(
                    this@IOCalendarView,
                    view
                )
        }

        // The listener moves the label, and through updateDateLabel also currentDate, to day 1 of
        // each month scrolled to.
        if (scrollable) {
            calendar.monthScrollListener = { month ->

                updateDateLabel(LocalDate.of(month.year, month.month, 1))

                onDateListener?.onMonthChanged(
                    DateTime(
                        month.year, month.month, 1, 0, 0, 0
                    )
                )

                if (infiniteScroll) {
                    onMonthScrolled(month)
                }
            }
        } else {
            // With scrolling off, no month listener is installed, so the label and onMonthChanged
            // are not updated by swipes.
            calendar.addOnItemTouchListener(ScrollStateInterceptor())
        }
    }

    /**
     * Extends the loaded window when the visible month comes within one month of either edge.
     * Example: firstMonth January 2024 and monthRange 10. Reaching February 2024 fails the
     * isBefore test, so firstMonth becomes March 2023 and the view scrolls back to February.
     */
    private fun onMonthScrolled(
        month: CalendarMonth
    ) {

        if (skipMonthScroll) {
            skipMonthScroll = false
            return
        }

        // The after-update scroll sets skipMonthScroll first, so the callback it produces is
        // ignored instead of extending again.
        if (!firstMonth.plusMonths(1).isBefore(month.yearMonth)) {

            firstMonth = firstMonth.minusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                skipMonthScroll = true
                calendar.smoothScrollToMonth(month.yearMonth)
            }

        } else if (!lastMonth.minusMonths(1).isAfter(month.yearMonth)) {

            lastMonth = lastMonth.plusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                skipMonthScroll = true
                calendar.smoothScrollToMonth(month.yearMonth)
            }
        }
    }

    /**
     * Rebuilds the window centred on the date, ±monthRange months, then jumps without animation
     * once the async update completes.
     */
    fun setCurrentDate(date: DateTime) {

        currentDate = LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
        firstMonth = YearMonth.of(date.year, date.monthOfYear).minusMonths(monthRange)
        lastMonth = YearMonth.of(date.year, date.monthOfYear).plusMonths(monthRange)

        calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
            calendar.scrollToDate(currentDate)
        }
    }

    /**
     * Drops the time of day. No cells are rebound, so the caller has to refresh affected days, for
     * example through markDaysInRange.
     */
    fun setEndDate(endDate: DateTime) {
        this.endDate = LocalDate.of(endDate.year, endDate.monthOfYear, endDate.dayOfMonth)
    }

    fun setStartDate(startDate: DateTime) {
        this.startDate = LocalDate.of(startDate.year, startDate.monthOfYear, startDate.dayOfMonth)
    }

    /**
     * Properties declared below this block are initialised after it runs, so init must not read
     * today, monthRange, firstMonth, lastMonth or currentDate.
     */
    init {
        View.inflate(context, R.layout.io_calendar_view, this)

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        val array = context.obtainStyledAttributes(
            attrs, DesignR.styleable.IOBasicCalendarView
        )

        try {

            weekly = array.getInt(
                DesignR.styleable.IOBasicCalendarView_io_weekly,
                -1
            )

            infiniteScroll = array.getBoolean(
                DesignR.styleable.IOBasicCalendarView_io_infinite_scroll, false
            )

            scrollable = array.getBoolean(
                DesignR.styleable.IOBasicCalendarView_io_infinite_scroll, true
            )

            dayHeight = array.getDimension(
                DesignR.styleable.IOBasicCalendarView_io_day_height,
                dayHeight
            )

            dayHeightSelected = array.getDimension(
                DesignR.styleable.IOBasicCalendarView_io_day_height_selected,
                dayHeightSelected
            )
        } finally {
            array.recycle()
        }
    }

    /**
     * Taken once from ServerTimeSync when the view is built, rather than from the device clock.
     */
    private val today: DateTime = ServerTimeSync.getNow()

    internal val todayDate = LocalDate.of(
        today.year,
        today.monthOfYear,
        today.dayOfMonth
    )

    /**
     * The number of months added on each side when the window is created or extended.
     */
    private var monthRange = 10L

    /**
     * The initial window uses the device clock. bindCalendar and setCurrentDate replace it with
     * one based on currentDate.
     */
    private var firstMonth =
        YearMonth.now().minusMonths(monthRange)

    private var lastMonth =
        YearMonth.now().plusMonths(monthRange)

    var currentDate =
        LocalDate.now()

    /**
     * Clears the stored range and then rebinds every day of the old range, so those cells redraw
     * without selection. Example: start 3 and end 5 rebinds days 3, 4 and 5. With no end, only the
     * start day is rebound.
     */
    fun selectStoredRange() {

        startDate?.also {

            val end = endDate ?: it

            startDate = null
            endDate = null

            markDaysInRange(it, end)
        }
    }

    /**
     * Only year and month come from today. The day of month is kept, and withMonth clamps it.
     * Example: currentDate 31 January and today in April gives 30 April.
     */
    fun goToToday() {

        currentDate = currentDate
            .withYear(todayDate.year)
            .withMonth(todayDate.monthValue)

        // If the target lies outside the loaded range, the range is extended before scrolling.
        if (currentDate.isAfter(lastMonth.atEndOfMonth())) {

            lastMonth = lastMonth.plusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                calendar.smoothScrollToDate(currentDate)
            }
        } else if (currentDate.isBefore(firstMonth.atDay(1))) {

            // A target before the window resets firstMonth to monthRange months before the target
            // month. lastMonth is left unchanged.
            firstMonth = YearMonth.of(currentDate.year, currentDate.month).minusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                calendar.smoothScrollToDate(currentDate)
            }
        } else {
            calendar.smoothScrollToDate(currentDate)
        }

        if (visibleHeader) {
            updateDateLabel(currentDate)
        }
    }

    /**
     * plusMonths clamps the day, so 31 January becomes 29 February in a leap year. The range is
     * extended before scrolling when the result passes lastMonth.
     */
    fun goToNextMonth() {

        currentDate = currentDate.plusMonths(1)
        if (currentDate.isAfter(lastMonth.atEndOfMonth())) {

            lastMonth = lastMonth.plusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                calendar.smoothScrollToDate(currentDate)
            }

        } else {
            calendar.smoothScrollToDate(currentDate)
        }

        if (visibleHeader) {
            updateDateLabel(currentDate)
        }
    }

    /**
     * Inclusive on both ends. Nothing is rebound when start is after end.
     */
    fun markDaysInRange(start: LocalDate, end: LocalDate) {
        var date = start
        while (!date.isAfter(end)) {
            calendar.notifyDateChanged(date, owner = DayOwner.THIS_MONTH)
            date = date.plusDays(1)
        }
    }

    fun goToPreviousMonth() {

        currentDate = currentDate.minusMonths(1)
        // Extends the window whenever the new date is earlier than the last day of firstMonth.
        if (currentDate.isBefore(firstMonth.atEndOfMonth())) {

            firstMonth = firstMonth.minusMonths(monthRange)
            calendar.updateMonthRangeAsync(firstMonth, lastMonth) {
                calendar.smoothScrollToDate(currentDate)
            }

        } else {
            calendar.smoothScrollToDate(currentDate)
        }

        if (visibleHeader) {
            updateDateLabel(currentDate)
        }
    }

    /**
     * filter builds a separate list first, so removing from dateDrawables inside forEach does not
     * modify the list being iterated.
     */
    fun removeDateDrawablesByDirection(direction: DateDrawable.DIRECTION) {

        dateDrawables.filter {
            it.direction == direction
        }.forEach {

            dateDrawables.remove(it)

            calendar.notifyDateChanged(
                date = LocalDate.of(
                    it.date.year,
                    it.date.monthOfYear,
                    it.date.dayOfMonth
                )
            )
        }
    }

    /**
     * Removes only the first entry matching both the day and the direction, then rebinds that day.
     */
    fun removeDateDrawable(date: DateTime, direction: DateDrawable.DIRECTION) {

        dateDrawables.find {
            DateTimeUtils.isSameDay(
                it.date,
                date
            ) && it.direction == direction
        }?.also {

            dateDrawables.remove(it)

            calendar.notifyDateChanged(
                date = LocalDate.of(
                    date.year,
                    date.monthOfYear,
                    date.dayOfMonth
                )
            )
        }
    }

    fun applyDateDrawable(
        dateDrawable: DateDrawable,
        view: ImageView,
        alpha: Float,
        active: Boolean = false
    ) {

        // The active variant is used only when it is both requested and present. The image is set
        // as the view background.
        view.background = when (active && dateDrawable.activeDrawable != null) {
            true -> dateDrawable.activeDrawable
            else -> dateDrawable.drawable
        }
        view.alpha = alpha
        view.visibility = View.VISIBLE
    }

    /**
     * Weekly mode: months are shown in pages of at most weekly rows, without month boundaries. The
     * view then scrolls to currentDate once the configuration completes.
     */
    fun scrollToFirstMonth() {
        calendar.updateMonthConfigurationAsync(
            InDateStyle.FIRST_MONTH,
            maxRowCount = weekly,
            hasBoundaries = false
        ) {
            calendar.smoothScrollToDate(currentDate)
        }
    }

    /**
     * Also writes currentDate, so the header label and the base date for next and previous
     * navigation stay in step.
     */
    private fun updateDateLabel(date: LocalDate) {

        dateLabel.text =
            dateLabelFormatter.print(
                DateTime(
                    date.year, date.monthValue, date.dayOfMonth, 0, 0, 0
                )
            )

        currentDate =
            date
    }

    fun setBlinderColor(color: Int) {
        blinder.setBackgroundColor(color)
    }

    /**
     * An existing entry for the same day and direction is kept, and the new one is dropped. To
     * replace an overlay, call removeDateDrawable first.
     */
    fun addDateDrawable(dateDrawable: DateDrawable) {

        val prevDateDrawable =

            dateDrawables.find {
                DateTimeUtils.isSameDay(
                    it.date,
                    dateDrawable.date
                ) && it.direction == dateDrawable.direction
            }

        prevDateDrawable.let {

            if (it == null) {

                dateDrawables.add(
                    dateDrawable
                )

                calendar.notifyDateChanged(
                    date = LocalDate.of(
                        dateDrawable.date.year,
                        dateDrawable.date.monthOfYear,
                        dateDrawable.date.dayOfMonth
                    )
                )
            }
        }
    }

    /**
     * Each state is added only if no entry exists for its day, so existing states are not updated.
     * A state remains in the list even if the rebind throws; the failure is only logged.
     */
    fun addDateStates(states: ArrayList<DateState>) {

        states.map {

            val prevDateState =

                dateStates.find { ds ->

                    DateTimeUtils.isSameDay(
                        ds.date,
                        it.date
                    )
                }

            prevDateState.let { ds ->

                if (ds == null) {

                    dateStates.add(
                        it
                    )

                    try {
                        calendar.notifyDateChanged(
                            date = LocalDate.of(
                                it.date.year,
                                it.date.monthOfYear,
                                it.date.dayOfMonth
                            )
                        )
                    } catch (e: Exception) {
                        ShopLogger.instance.logDebugSentry(e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Same duplicate rule as addDateStates: an existing state for the day is kept and the new one
     * is ignored. To change flags, mutate the stored DateState and rebind its day.
     */
    fun addDateState(state: DateState) {

        val prevDateState =

            dateStates.find {
                DateTimeUtils.isSameDay(
                    it.date,
                    state.date
                )
            }

        prevDateState.let {

            if (it == null) {

                dateStates.add(
                    state
                )

                try {
                    calendar.notifyDateChanged(
                        date = LocalDate.of(
                            state.date.year,
                            state.date.monthOfYear,
                            state.date.dayOfMonth
                        )
                    )
                } catch (e: Exception) {
                    ShopLogger.instance.logDebugSentry(e.message.toString())
                }
            }
        }
    }
}
