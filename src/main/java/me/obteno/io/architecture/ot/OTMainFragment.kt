/*
 * Shows a calendar of overtime days above an item list and a half-circle rate ring, all driven by
 * events from OTMainViewModel. setupLayout first subscribes handlers to the view model's LiveData
 * events, then builds the calendar and the ring. The calendar's async setup ends by scrolling to
 * the date passed in the arguments. Month scrolls report the visible month (six-row mode) or the
 * first visible day (one-row mode) back to the view model, whose marker maps are cached in
 * dateMarkers and drawn by the day binder. selectedDate, dateMarkers and the firstMonth/lastMonth
 * window are shared by the handlers and the binder, and successful dialogs or activity results
 * call refresh to clear the selection.
 */
package me.obteno.io.architecture.ot

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.schedule.OTMainOt
import app.text.AppUtils

import attendance.list.adapter.ItemListAdapter

import allProducts.BitmapUtils

import com.kizitonwose.calendarview.utils.Size

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate
import java.time.YearMonth

import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOProgressHalfCircle
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.CalendarOtBinding
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.ot.detail.OTDetailDialogFragment
import me.obteno.io.architecture.ot.request.OTRequestDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Fragment that displays overtime records together with a calendar.
 *
 * The calendar can be shown in 2 modes:
 * one row per month (scrolls by weeks) or six rows per month (scrolls by months).
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class OTMainFragment : Hilt_OTMainFragment<CalendarOtBinding, OTMainViewModel>(
    OTMainViewModel::class.java
), ResultListener {
    private lateinit var adapter: ItemListAdapter
    /**
     * Compared with each bound day to decide whether it gets the selected background; a mode
     * change or refresh resets it to null, and null matches no day.
     */
    var selectedDate: LocalDate? = null
    /**
     * Fixed when the fragment is created, so the day binder bolds this stored day rather than
     * re-reading the clock on each bind.
     */
    private val today = LocalDate.now()
    /**
     * With current month M, the loaded range starts as M−10 through M+10, which is 21 months
     * inclusive; updateVisibleMonths moves both bounds together.
     */
    private var firstMonth = YearMonth.now().minusMonths(10)
    private var lastMonth = YearMonth.now().plusMonths(10)
    /**
     * Keyed by the same ISO date string the day binder builds with DateTimeUtils.formatDate, and
     * each list holds at most one drawable per tag, in the order WORK, ASSIGNMENT, WAIT.
     */
    private val dateMarkers = HashMap<String, ArrayList<Drawable>>()
    /**
     * Stays today unless the arguments carry a date.
     */
    private var initialDate: LocalDate = today

    /**
     * Runs as the completion of setupAsync, so the scroll happens only after the month range
     * exists. API 33+ uses the typed getSerializable, and older versions cast with as?, so a
     * missing or differently typed value leaves initialDate as today.
     */
    private fun setupInitialDate() {
        val eventTime = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
            } else {
                it.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }
        }
        if (eventTime != null) {
            // Converts the Joda value field by field, so only year, month and day are kept and
            // time and zone are dropped.
            initialDate = LocalDate.of(eventTime.year, eventTime.monthOfYear, eventTime.dayOfMonth)
        }
        viewDataBinding.calendar.scrollToDate(initialDate, DayOwner.THIS_MONTH)
    }

    /**
     * A maxRowCount of 6 means month mode, so the year and month are reported and the range window
     * may be shifted. Otherwise the strip shows one week, and the date of its first cell is
     * reported; that cell can belong to the neighbouring month. The range window is only shifted
     * in month mode.
     */
    private fun onMonthScrolled(month: CalendarMonth) {
        if (viewDataBinding.calendar.maxRowCount == 6) {
            viewModel.setYearMonth(month.year, month.month)
            updateVisibleMonths(viewDataBinding.calendar, month)
        } else {
            val date = month.weekDays.first().first().date
            viewModel.setYearMonthDay(date.year, date.monthValue, date.dayOfMonth)
        }
    }

    private fun onTopButtonClick(view: View?) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * Keys that already had markers are collected before clearing, so dates that lost all markers
     * still get redrawn. New keys are appended, and a date present before and after is notified
     * twice. A null map clears every marker. Repeated tags add one dot, unknown tags are ignored,
     * and a date with only unknown tags stores an empty list and draws no dots.
     */
    private fun updateDateMarkers(dates: Map<String, List<String>>?) {
        val old: MutableList<String> = ArrayList()
        for (item in dateMarkers.entries) {
            old.add(item.key)
        }
        dateMarkers.clear()
        if (dates != null) {
            for (item in dates.entries) {
                val markers = ArrayList<Drawable>()
                val work = item.value.firstOrNull { it == "WORK" }
                if (work != null) {
                    val markDrawable = ContextCompat.getDrawable(
                        baseActivity, R.drawable.markerWork
                    )!!
                    markers.add(markDrawable)
                }
                val task = item.value.firstOrNull { it == "ASSIGNMENT" }
                if (task != null) {
                    val markDrawable = ContextCompat.getDrawable(
                        baseActivity, R.drawable.markerAssignment
                    )!!
                    markers.add(markDrawable)
                }
                val overtime = item.value.firstOrNull { it == "WAIT" }
                if (overtime != null) {
                    val markDrawable = ContextCompat.getDrawable(
                        baseActivity, R.drawable.markerWait
                    )!!
                    markers.add(markDrawable)
                }
                dateMarkers[item.key] = markers
                old.add(item.key)
            }
        }
        // Rebinds the whole calendar first, then notifies each old and new date individually.
        viewDataBinding.calendar.notifyCalendarChanged()
        // Refresh both the previously marked dates and the newly marked ones
        for (dateString in old) {
            // Parses the stored ISO key back into a Joda date and rebuilds a java.time LocalDate
            // from its fields for the calendar API.
            val date = DateTimeUtils.ISO_DATE.parseLocalDate(dateString)
            if (date != null) {
                viewDataBinding.calendar.notifyDateChanged(LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth))
            }
        }
    }

    /**
     * Handles the view model's weekChange event with a smooth scroll to that exact day.
     */
    private fun scrollToDate(date: DateTime) {
        viewDataBinding.calendar.smoothScrollToDate(LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth))
    }

    /**
     * Handles monthChange with a smooth scroll to the month, ignoring the day.
     */
    private fun scrollToMonth(date: DateTime) {
        viewDataBinding.calendar.smoothScrollToMonth(YearMonth.of(date.year, date.monthOfYear))
    }

    /**
     * Mode 1 gives a one-row strip without month boundaries, and mode 0 gives six-row months with
     * boundaries. Any other value changes nothing except clearing selectedDate. After the async
     * reconfiguration, the calendar jumps without animation to the view model's currentDate.
     */
    private fun onCalendarModeChanged(mode: Int) {
        selectedDate = null
        when (mode) {
            1 -> viewDataBinding.calendar.updateMonthConfigurationAsync(
                inDateStyle = InDateStyle.FIRST_MONTH, maxRowCount = 1, hasBoundaries = false
            ) {
                scrollToSelectedDate()
            }
            0 -> viewDataBinding.calendar.updateMonthConfigurationAsync(
                inDateStyle = InDateStyle.ALL_MONTHS, maxRowCount = 6, hasBoundaries = true
            ) {
                scrollToSelectedMonth()
            }
        }
    }

    /**
     * Jumps, without smooth scrolling, to the view model's currentDate day after the switch to
     * one-row mode.
     */
    private fun scrollToSelectedDate() {
        viewDataBinding.calendar.scrollToDate(
            LocalDate.of(
                viewModel.currentDate.year,
                viewModel.currentDate.monthOfYear,
                viewModel.currentDate.dayOfMonth
            )
        )
    }

    /**
     * Jumps to currentDate's month after the switch to six-row mode.
     */
    private fun scrollToSelectedMonth() {
        viewDataBinding.calendar.scrollToMonth(
            YearMonth.of(viewModel.currentDate.year, viewModel.currentDate.monthOfYear)
        )
    }

    /**
     * In view mode 1 the picker opens in week selection (startInDayMode false) and reports to
     * onWeekSelected. In mode 0 it opens in day mode and reports to onMonthSelected. Both use the
     * work-cycle week start day. The passed date is shown in the picker and later compared with
     * the pick. Other or null modes open nothing.
     */
    private fun showWorkCycleDialog(date: DateTime) {
        when (viewModel.viewMode.value) {
            1 -> CalendarDialog(
                context
            ) { selectedDate: DateTime, toDate: DateTime? ->
                onWeekSelected(
                    date, selectedDate, toDate
                )
            }
                .setStartInDayMode(false)
                .setHeaderHidden(true)
                .setDisplayedDate(date)
                .setFirstDayOfWeek2(FuncSet.getWorkCycleWeekStartDay())
                .show()
            0 -> CalendarDialog(
                context
            ) { selectedDate: DateTime, toDate: DateTime? ->
                onMonthSelected(
                    date, selectedDate, toDate
                )
            }
                .setStartInDayMode(true)
                .setHeaderHidden(true)
                .setDisplayedDate(date)
                .setFirstDayOfWeek2(FuncSet.getWorkCycleWeekStartDay())
                .show()
        }
    }

    /**
     * Compares year, month and day, so picking the day already shown neither updates the view
     * model nor scrolls; toDate is not read.
     */
    private fun onWeekSelected(
        fromDate: DateTime, selectedDate: DateTime, toDate: DateTime?
    ) {
        // Avoid scrolling if the same date was selected
        if (fromDate.year != selectedDate.year || fromDate.monthOfYear != selectedDate.monthOfYear
            || fromDate.dayOfMonth != selectedDate.dayOfMonth
        ) {
            viewModel.selectDate(selectedDate)
            val date = LocalDate.of(
                selectedDate.year, selectedDate.monthOfYear, selectedDate.dayOfMonth
            )
            viewDataBinding.calendar.smoothScrollToDate(date)
        }
    }

    /**
     * Only year and month are compared, so picking another day in the same month leaves both the
     * view model and the calendar unchanged.
     */
    private fun onMonthSelected(
        fromDate: DateTime, selectedDate: DateTime, toDate: DateTime?
    ) {
        // Avoid scrolling if month not changed
        if (fromDate.year != selectedDate.year || fromDate.monthOfYear != selectedDate.monthOfYear) {
            viewModel.selectDate(selectedDate)
            viewDataBinding.calendar.smoothScrollToMonth(
                YearMonth.of(selectedDate.year, selectedDate.monthOfYear)
            )
        }
    }

    /**
     * Shown on each reloadTrigger event; the Unit payload is not used.
     */
    private fun showOvertimeInfo(result: Unit) {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.OVERTIME_INFO).show()
    }

    /**
     * The callback refreshes only when the request dialog reports success, and the dialog is
     * handed to AppUtils.showFragmentIfAbsent on the child fragment manager.
     */
    private fun showOtRequest(date: DateTime) {
        val fragment = OTRequestDialogFragment.create(date) { success: Boolean -> onRequestResult(success) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    private fun onRequestResult(success: Boolean) {
        if (success) refresh()
    }

    /**
     * Forwards the rate from dayEvent to the ring in default mode; setupRateView starts the ring
     * at 0.
     */
    private fun updateRateRing(rate: Float) {
        viewDataBinding.progressCircle.setRate(rate, IOProgressHalfCircle.MODE_DEFAULT)
    }

    /**
     * The adapter receives the state first, then the activity loading indicator follows RUNNING
     * versus any other status. FAILED also hides the list and shows a toast, so a later success
     * does not itself make the list visible again; toggleEmptyState does that.
     */
    private fun onAdapterStateChanged(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status == Status.RUNNING) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
        if (state.status == Status.FAILED) {
            viewDataBinding.itemList.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    /**
     * When show is true the list is visible and the progress panel hidden; false swaps them.
     */
    private fun toggleEmptyState(show: Boolean) {
        if (show) {
            viewDataBinding.itemList.visibility = View.VISIBLE
            viewDataBinding.progressPanel.visibility = View.GONE
        } else {
            viewDataBinding.itemList.visibility = View.GONE
            viewDataBinding.progressPanel.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(view: View?) {
        baseActivity.finish()
    }

    /**
     * Opens the approval history screen for a result, passing 2 as the request argument.
     */
    private fun onHelpClick(view: View?) {
        AppNavigator.openUserApprovalHistoryForResult(
            baseActivity, 2
        )
    }

    /**
     * Shared by the request dialog, the detail dialog and onActivityResult; it clears the
     * selection both here and in the view model.
     */
    private fun refresh() {
        selectedDate = null
        viewModel.clearSelectedDate()
    }

    // Extends the month range by 10 months when the visible month reaches either end
    fun updateVisibleMonths(view: CalendarView, visibleMonth: CalendarMonth) {
        // Both bounds move by 10, so the span stays 21 months. Example: range M−10..M+10 with M−9
        // visible gives firstMonth+1 = M−9, which is not before M−9, so the range becomes M−20..M.
        // The return allows at most one shift per call.
        if (!firstMonth.plusMonths(1).isBefore(visibleMonth.yearMonth)) {
            firstMonth = firstMonth.minusMonths(10)
            lastMonth = lastMonth.minusMonths(10)
            view.updateMonthRange(firstMonth, lastMonth)
            return
        }
        // Mirror case: with M+9 visible, lastMonth−1 = M+9 is not after it, so the range becomes
        // M..M+20.
        if (!lastMonth.minusMonths(1).isAfter(visibleMonth.yearMonth)) {
            firstMonth = firstMonth.plusMonths(10)
            lastMonth = lastMonth.plusMonths(10)
            view.updateMonthRange(firstMonth, lastMonth)
        }
    }

    /**
     * The initial row count, in-date style and boundaries come from the view model. The non-null
     * assertion on the week start day throws if FuncSet returns null.
     */
    private fun setupCalendar() {
        viewDataBinding.calendar.updateMonthConfiguration(
            inDateStyle = viewModel.inDateStyle,
            maxRowCount = viewModel.numberOfMonths,
            hasBoundaries = viewModel.allMonths
        )
        val startDay = FuncSet.getWorkCycleWeekStartDay()
        viewDataBinding.calendarHeader.firstWeek = startDay!!
        // Each day cell is 52dp high.
        viewDataBinding.calendar.daySize = Size(
            Int.MIN_VALUE, AppUtils.dpToPx(52)
        )
        // setupInitialDate runs only after this async setup completes.
        viewDataBinding.calendar.setupAsync(
            firstMonth, lastMonth, startDay
        ) { setupInitialDate() }
        // Containers are reused across days, so every bind removes the old marker dots. In the
        // current-month branch, alpha, today dot and background are also reset before being
        // reapplied.
        viewDataBinding.calendar.dayBinder = object : DayBinder<DayViewHolder> {
            override fun create(view: View): DayViewHolder {
                return DayViewHolder(this@OTMainFragment, view)
            }

            override fun bind(container: DayViewHolder, data: CalendarDay) {
                container.day = data
                val textView = container.dayText
                val dayContainer = container.dayContainer
                val today = container.dotView
                val background = container.backgroundView
                val markLayout = container.indicatorLayout
                textView.text = data.date.dayOfMonth.toString()
                // The per-day background view is shown only in six-row month mode.
                if (viewDataBinding.calendar.maxRowCount == 6) {
                    background.visibility = View.VISIBLE
                } else {
                    background.visibility = View.GONE
                }
                // Builds the same ISO key format updateDateMarkers stores, using a current
                // DateTime with its date replaced.
                val date = DateTime().withDate(
                    data.date.year, data.date.monthValue, data.date.dayOfMonth
                )
                val key = DateTimeUtils.formatDate(date, DateTimeUtils.ISO_DATE)
                val markers = dateMarkers[key]
                markLayout.removeAllViews()
                if (data.owner == DayOwner.THIS_MONTH) {
                    textView.alpha = 1.0f
                    today.visibility = View.GONE
                    dayContainer.background = null
                    // A null selectedDate never equals a day, so no background is set then.
                    if (selectedDate == data.date) {
                        dayContainer.setBackgroundResource(R.drawable.selectedDayBackground)
                    }
                    // The qualifier is needed because the local today here is the dot view, which
                    // shadows the field.
                    if (this@OTMainFragment.today == data.date) {
                        val text = SpannableString(textView.text)
                        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0)
                        textView.text = text
                        today.visibility = View.VISIBLE
                    }
                    if (markers != null) {
                        for (marker in markers) {
                            // Each marker is an 8dp square view with 1dp side margins, so a day
                            // with all three tags gets a 30dp-wide row of dots (3 × (8 + 2)).
                            val dot = View(baseActivity)
                            val params = LinearLayout.LayoutParams(
                                AppUtils.dpToPx(8), AppUtils.dpToPx(8)
                            )
                            params.leftMargin = AppUtils.dpToPx(1)
                            params.rightMargin = AppUtils.dpToPx(1)
                            dot.layoutParams = params
                            dot.background = marker
                            markLayout.addView(dot)
                        }
                    }
                } else {
                    // Days of other months are dimmed
                    if (viewDataBinding.calendar.maxRowCount == 6) {
                        textView.alpha = 0.1f
                        today.visibility = View.GONE
                        dayContainer.background = null
                    }
                    if (markers != null) {
                        for (marker in markers) {
                            val dot = View(baseActivity)
                            val params = LinearLayout.LayoutParams(
                                AppUtils.dpToPx(8), AppUtils.dpToPx(8)
                            )
                            params.leftMargin = AppUtils.dpToPx(1)
                            params.rightMargin = AppUtils.dpToPx(1)
                            dot.layoutParams = params
                            dot.background = marker
                            // Dots of other-month days are faded to 0.2 alpha, while their date
                            // text is dimmed to 0.1.
                            dot.alpha = 0.2f
                            markLayout.addView(dot)
                        }
                    }
                }
            }
        }
        // Registered after the binder, so scroll callbacks feed onMonthScrolled.
        viewDataBinding.calendar.monthScrollListener = { month: CalendarMonth ->
            onMonthScrolled(
                month
            )
        }
    }

    /**
     * Sets the ring's thickness, radius and ring alpha, and starts it empty at rate 0 until the
     * first dayEvent arrives.
     */
    private fun setupRateView() {
        viewDataBinding.progressCircle.setRateThickness(0.1f)
        viewDataBinding.progressCircle.setRateRingRadius(0.62f)
        viewDataBinding.progressCircle.setRingAlpha(12)
        viewDataBinding.progressCircle.setRate(0.0f, IOProgressHalfCircle.MODE_DEFAULT)
    }

    override fun getFragmentId(): Int {
        return FragmentIds.overtimeMain
    }

    /**
     * If the binding has no view model, this returns before assigning the lateinit adapter. Any
     * later onAdapterStateChanged would then throw on the uninitialized property.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel == null) return
        adapter = ItemListAdapter(this)
        viewDataBinding.itemList.setAdapter(adapter)
        // The week icon doubles as the list's top button, and clicking it expands the app bar.
        viewDataBinding.itemList.setTopButton(viewDataBinding.weekIcon)
        viewDataBinding.itemList.setTopButtonClickListener { view: View? ->
            onTopButtonClick(
                view
            )
        }
    }

    override fun setupNavigation() {}
    override fun setupLayout() {
        // Tints the icon with the theme colour and renders it to a bitmap at dimenL size. It
        // replaces only the end drawable, index 2, and keeps the other three compound drawables.
        val weekIcon = ContextCompat.getDrawable(requireContext(), R.drawable.dateTextIcon)
        if (weekIcon != null) {
            weekIcon.colorFilter =
                PorterDuffColorFilter(IOApp.themeColor26, PorterDuff.Mode.SRC_IN)
            viewDataBinding.dateText
                .setCompoundDrawablesWithIntrinsicBounds(
                    viewDataBinding.dateText.compoundDrawables[0],
                    viewDataBinding.dateText.compoundDrawables[1],
                    BitmapDrawable(
                        viewDataBinding.dateText.resources,
                        BitmapUtils.drawableToBitmap(
                            weekIcon,
                            Dimens.dimenL,
                            Dimens.dimenL,
                            Bitmap.Config.ARGB_8888
                        )
                    ),
                    viewDataBinding.dateText.compoundDrawables[3]
                )
        }
        // Handlers are attached with this fragment as lifecycle owner, before setupCalendar and
        // setupRateView run.
        viewModel.first.observe(this, EventObserver { state: NetworkState -> onAdapterStateChanged(state) })
        viewModel.second.observe(this, EventObserver { show: Boolean -> toggleEmptyState(show) })
        viewModel.weekOfYear.observe(this, EventObserver { dates: Map<String, List<String>>? -> updateDateMarkers(dates) })
        viewModel.weekChange.observe(this, EventObserver { date: DateTime -> scrollToDate(date) })
        viewModel.monthChange.observe(this, EventObserver { date: DateTime -> scrollToMonth(date) })
        viewModel.viewModeChange.observe(this, EventObserver { mode: Int -> onCalendarModeChanged(mode) })
        viewModel.dateChange.observe(this, EventObserver { date: DateTime -> showWorkCycleDialog(date) })
        viewModel.reloadTrigger.observe(this, EventObserver { result: Unit -> showOvertimeInfo(result) })
        viewModel.todayChange.observe(this, EventObserver { date: DateTime -> showOtRequest(date) })
        viewModel.dayEvent.observe(this, EventObserver { rate: Float -> updateRateRing(rate) })
        setupCalendar()
        setupRateView()
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setTitleRes(R.string.toolbarTitle)
        viewDataBinding.toolbar.setBackClickListener { view: View? ->
            onBackClick(
                view
            )
        }
        viewDataBinding.toolbar.setTextClickListener { view: View? ->
            onHelpClick(
                view
            )
        }
        viewDataBinding.toolbar.textBtn.text = getString(R.string.toolbarTextButton)
    }

    /**
     * Only OTMainOt items open the detail dialog, and any other item type is ignored; a successful
     * detail action triggers refresh.
     */
    override fun onResult(item: Any) {
        if (item is OTMainOt) {
            val dialog = OTDetailDialogFragment
                .create(item.item) { success: Boolean -> onRefreshResult(success) }
            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
        }
    }

    private fun onRefreshResult(success: Boolean) {
        if (success) refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8817 with RESULT_OK refreshes; other results go no further than super.
        if (requestCode == 8817) {
            if (resultCode == Activity.RESULT_OK) refresh()
        }
    }

    companion object {
        fun newInstance(arguments: Bundle?): OTMainFragment {
            val fragment = OTMainFragment()
            // A null bundle becomes an empty one, so setupInitialDate finds no date and the
            // calendar opens on today.
            fragment.setArguments(arguments ?: Bundle())
            return fragment
        }
    }
}
