/*
 * Shows a one-month calendar dialog of flexible work-time schedules, with each row stretched so
 * the month's weeks fill the space left in the frame. The calendar is first bound when the first
 * global layout gives the frame and left-layout heights, using the server's current time; after
 * that, each value of the view model's selectedDateLive binds it again for that month.
 * bindCalendar relies on gridHeight and headerHeight, which stay zero until that first layout. The
 * day binder asks the view model for each date's schedule and draws a holiday colour, a work line
 * with hours, or a leave label. Navigation events from the view model open a date picker, which
 * sets the date and reloads, or an info dialog about the calculation method.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.shared_const.FlexibleWorkTimeCalculationMethod
import app.binding.FlexibleWorkTimeBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.resources2.StringIds
import app.text.AppUtils
import com.kizitonwose.calendarview.utils.Size
import unnamed.ShopLogger
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * 弹性工时
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FlexibleWorkTimeDialogFragment @Inject constructor() :
    Hilt_FlexibleWorkTimeDialogFragment<FlexibleWorkTimeBinding, FlexibleWorkTimeViewModel>(FlexibleWorkTimeViewModel::class.java) {
    private val flexibleViewModel: FlexibleWorkTimeViewModel
        get() = viewModel

    companion object Factory {
        /**
         * The date goes into the arguments Bundle through putSerializable under the key
         * EXTRA_KEY_DATE.
         */
        fun newInstance(dateTime: DateTime): FlexibleWorkTimeDialogFragment {
            return FlexibleWorkTimeDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATE", dateTime)
                }
            }
        }
    }


    override fun getFragmentId(): Int {
        return FragmentIds.FLEXIBLE_WORK_TIME
    }


    override fun setupToolbar() {
        viewDataBinding.toolBar
            .setOnCloseClickListener {
            onCloseClicked()
            }
    }

    /**
     * Pixel height of the frame, captured on the first layout. Zero means it has not been measured
     * yet, and onFirstLayout uses that as its guard.
     */
    private var gridHeight: Int = 0

    /**
     * Pixel height of leftLayout; bindCalendar subtracts it from gridHeight before it splits the
     * rest into week rows.
     */
    private var headerHeight: Int = 0

    override fun setupAdapter() {

    }

    override fun setupLayout()
    {
        flexibleViewModel.second.observe(this,EventObserver{consumeFlag(it)})
        // first carries NetworkState values that turn the loading overlay on or off.
        flexibleViewModel.first.observe(this,EventObserver{ updateLoadingState(it) })
        // Each new selected date rebuilds the calendar for that date's month.
        flexibleViewModel.selectedDateLive.observe(this, { refreshMonth(it) })
        // The listener stays registered and fires on every global layout pass. Only the gridHeight
        // guard in onFirstLayout keeps the calendar from being rebound each time, and a frame that
        // still measures zero leaves the guard open for the next pass.
        viewDataBinding.frame.viewTreeObserver.addOnGlobalLayoutListener { onFirstLayout() }
    }

    override fun setupNavigation() {

        flexibleViewModel.dateEventLive.observe(this, { showTimePicker(it) })
        // methodEventLive delivers a calculation method that may be null;
        // showCalculationMethodDialog shows nothing for null.
        flexibleViewModel.methodEventLive.observe(viewLifecycleOwner) { showCalculationMethodDialog(it) }
    }


    private fun consumeFlag(flag: Boolean)
    {

    }
    /**
     * Only RUNNING shows the loader. Every other status, success or failure, hides it.
     */
    private fun updateLoadingState(it: NetworkState)
            = when (it.status) {
        Status.RUNNING -> {
            baseTool.setLoading(true, false)
        }
        else -> {
            baseTool.hideLoading()
        }
    }

    private fun refreshMonth(time: DateTime) {
        val calendarDate = time
        bindCalendar(calendarDate)
    }

    private fun onFirstLayout() {
        if (0 == this.gridHeight) {
            this.gridHeight = viewDataBinding.frame.height
            this.headerHeight = viewDataBinding.leftLayout.height
            ShopLogger.logDebug(
                "view layer height: " + viewDataBinding.frame.measuredHeight
            )
            /**当前时间*/
            val calendarDate = ServerTimeSync.getNow()
            bindCalendar(calendarDate)
        }
    }

    private fun bindCalendar(time: DateTime) {
        val calendarDate = time
        // Joda's monthOfYear counts from 1, the same as YearMonth.of expects, so the month passes
        // through without adjustment.
        val currentMonth = YearMonth.of(calendarDate.year, calendarDate.monthOfYear)
        val firstWeek = AppUtils.firstDayOfWeek()
        viewDataBinding.calendarHeader.firstWeek = firstWeek
        // The row count is the week-of-month number of the month's last day. A month whose last
        // day falls in its fifth week gets 5 rows.
        val MAX_WEEKS = DateTimeUtils.weekOfMonth(
            DateTimeUtils.lastDayOfMonth(
                time
            )
        )
        ShopLogger.logDebug("maxWeek: $MAX_WEEKS")
        // Row height in pixels comes from integer division. For example, gridHeight 1200,
        // headerHeight 200 and 60dp at 3x density (180px) give (1200-200-180)/5 = 164. The width
        // is left as Int.MIN_VALUE, the library's value for a size it works out itself.
        viewDataBinding.calendarView.daySize = Size(
            Int.MIN_VALUE,
            (gridHeight - headerHeight - AppUtils.dpToPx(60)) / MAX_WEEKS
        )
        // ALL_MONTHS fills the first week's leading cells with days of the previous month.
        // maxRowCount caps the grid at the computed number of rows, and hasBoundaries keeps each
        // month inside its own rows.
        viewDataBinding.calendarView.updateMonthConfiguration(
            InDateStyle.ALL_MONTHS,
            maxRowCount = MAX_WEEKS,
            hasBoundaries = true
        )
        // The start and end months are the same, so exactly one month is shown. firstWeek decides
        // which weekday fills the first column, matching the header set above.
        viewDataBinding.calendarView.setupAsync(
            currentMonth,
            currentMonth,
            firstWeek
        )
        viewDataBinding.calendarView.setDayBinder(object :
            DayBinder<DayViewContainer> {

            // The library recycles day containers, so each bind resets the text, the border and
            // the drawLayout contents before it draws this day.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.dayText
                val rootView = container.rootView
                val underlineView = container.underLine
                val borderBottom = container.borderBottom
                val drawLayout = container.drawLayout

                textView.text = day.date.dayOfMonth.toString()
                borderBottom.visibility = View.VISIBLE
                drawLayout.removeAllViews()

                // Only days of the shown month get a schedule lookup and an item. In-dates and
                // out-dates are dimmed to 0.1 alpha.
                if (day.owner === DayOwner.THIS_MONTH) {
                    // The schedule is looked up at midnight of the cell's date, and null means
                    // that day has no schedule.
                    val flexbox =
                        flexibleViewModel.findScheduleByDate(
                            DateTime(
                                day.date.year,
                                day.date.monthValue,
                                day.date.dayOfMonth,
                                0,
                                0
                            )
                        )

                    textView.alpha = 1f
                    underlineView.visibility = View.GONE
                    rootView.background = null
                    // Today is judged from the device clock through LocalDate.now(), then bolded
                    // and underlined.
                    if (LocalDate.now() == day.date) {
                        val s = SpannableString(textView.text)
                        s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
                        textView.text = s
                        underlineView.visibility = View.VISIBLE
                    }

                    // With attachToRoot true, inflate returns drawLayout itself, so the
                    // findViewById calls below search the children just added to it.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.SCHEDULE_ITEM_LAYOUT, drawLayout, true)
                    flexbox?.let {
                        val ids = it.HOLIDAY_LIST
                        // A day with a non-empty holiday list is drawn in the theme colour, with
                        // bold kept for today. The return ends this bind, so the inflated item
                        // stays empty and no work or leave line is shown.
                        if (ids != null && !ids.isEmpty()) {
                            val s = SpannableString(textView.text)
                            s.setSpan(
                                ForegroundColorSpan(IOApp.themeColor),
                                0,
                                s.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            if (LocalDate.now() == day.date) {
                                s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
                            }
                            textView.text = s
                            return
                        }
                        // For a work day the working line and the formatted hours appear. A
                        // half-leave value of "1" adds the first-half label, "2" the second-half
                        // label, and any other value adds no label.
                        if (G.SCHEDULE.WORK.equalsName(it.SCH_TYPE)) {
                            val workLineView =
                                view.findViewById<View>(ResourceIds.SCHEDULE_WORKING_LINE)
                            workLineView.visibility = View.VISIBLE
                            val textPeriod =
                                view.findViewById<IOTextView>(ResourceIds.SCHEDULE_WORKING_PERIOD)

                            textPeriod.text =
                                DateTimeUtils.formatHoursDecimal(it.SCH_WORKING_TIME)
                            val half = it.SCH_IS_HALF_LEAVE
                            if (half == "1") {
                                val word = view.findViewById<IOTextView>(ResourceIds.SCHEDULE_TXT)
                                word.visibility = View.VISIBLE
                                word.text = getString(R.string.HALF_LEAVE_FIRST)
                            } else if (half == "2") {
                                val word = view.findViewById<IOTextView>(ResourceIds.SCHEDULE_TXT)
                                word.visibility = View.VISIBLE
                                word.text = getString(R.string.HALF_LEAVE_SECOND)
                            }
                        } else if (G.SCHEDULE.LEAVE.equalsName(it.SCH_TYPE)) {
                            // A leave day with a template shows the template name with spaces
                            // removed: 12dp when the month has fewer than 6 rows, 11dp for 6 rows.
                            // The text uses the template colour, and the background is that colour
                            // at alpha 10 with 5dp corners.
                            if (it.TEMPLET_INFO != null) {
                                val radius = AppUtils.convertDpToPixel(
                                    5f
                                ).toFloat()

                                val leaveLineView =
                                    view.findViewById<IOTextView>(ResourceIds.SCHEDULE_LEAVE_LINE)
                                leaveLineView.visibility = View.VISIBLE
                                leaveLineView.text =
                                    it.TEMPLET_INFO.TMPL_NAME.replace(" ", "")
                                leaveLineView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    if (MAX_WEEKS < 6) {
                                        12f
                                    } else {
                                        11f
                                    }
                                )
                                leaveLineView.setTextColor(
                                    AppUtils.parseColorOrDefault(
                                        it.TEMPLET_INFO.TMPL_COLOR
                                    )
                                )

                                val bg = GradientDrawable()
                                bg.shape = GradientDrawable.RECTANGLE
                                // GradientDrawable needs eight values here, an x and a y radius
                                // for each of the four corners, so all of them get the same
                                // radius.
                                bg.cornerRadii = floatArrayOf(
                                    radius,
                                    radius,
                                    radius,
                                    radius,
                                    radius,
                                    radius,
                                    radius,
                                    radius
                                )
                                bg.setColor(
                                    AppUtils.parseColorWithAlpha(
                                        it.TEMPLET_INFO.TMPL_COLOR,
                                        10
                                    )
                                )
                                leaveLineView.background = bg
                            } else {
                                val word =
                                    view.findViewById<IOTextView>(ResourceIds.SCHEDULE_TXT)
                                word.visibility = View.VISIBLE
                                word.text = getString(R.string.LEAVE_LABEL)
                            }
                        }
                    }
                } else {
                    textView.alpha = 0.1f
                    underlineView.visibility = View.GONE
                    rootView.background = null
                }
            }

            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }
        })
    }

    /**
     * 弹出时间控件
     */
    private fun showTimePicker(date: DateTime)
    {
        // The picker opens at the requested date with its header hidden. Its callback passes a
        // start date and a nullable end date.
        CalendarDialog(context,
            { selectedDateTime, selectedEndDateTime  -> onDatePicked(selectedDateTime,selectedEndDateTime) })
            .setHeaderHidden(true)
            .setDisplayedDate(date).show()
    }

    /**
     * The end of a range is not used. Only the picked start becomes the current date, set before
     * reloadData is called.
     */
    private fun onDatePicked(datePicked:DateTime,datePickedEnd:DateTime?)
    {
        flexibleViewModel.setCurrentDate(datePicked)
        flexibleViewModel.reloadData()
    }

    private fun showCalculationMethodDialog(method: FlexibleWorkTimeCalculationMethod?) {
        // A null method opens no dialog. Otherwise a confirm dialog with no cancel button shows
        // the method's info content.
        method?.let { calculationMethod ->
            ComposeConfirmDialog(requireActivity(), showCancelButton = false, content = {
                InfoPopupContent(calculationMethod)
            }).show()
        }

    }

    private fun onCloseClicked() = dismiss()

}
