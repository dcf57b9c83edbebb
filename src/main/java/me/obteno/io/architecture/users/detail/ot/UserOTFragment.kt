/*
 * Shows one user's overtime on a calendar strip, with a list, an empty view and a half-circle
 * progress ring below it. setupLayout subscribes to the view model's event streams and then builds
 * the calendar. The events that follow drive the list's load state, the day markers, scrolling,
 * switches between month and week layout, the date pickers, the dialogs and the ring's rate. The
 * day binder reads state that the rest of the class keeps: dayMarkers is keyed by ISO date strings
 * and filled by applyOvertimeMarkers, and selectedDate and today control day styling. Throughout,
 * a calendar maxRowCount of 6 means month layout and any other value means a single week row.
 * newInstance picks the starting layout from the user's work policy, and setupCalendar restores it
 * from the arguments when the user field is empty.
 */
package me.obteno.io.architecture.users.detail.ot

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder

import dagger.hilt.android.AndroidEntryPoint

import app.binding.UserOtBinding
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.drawable as Drawables
import app.resources2.StringIds
import app.text.AppUtils
import attendance.list.adapter.ItemListAdapter
import com.kizitonwose.calendarview.utils.Size

import java.time.LocalDate
import java.time.YearMonth

import me.obteno.io.architecture.common.view.IOProgressHalfCircle
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.ot.WorkPolicyCodes
import me.obteno.io.architecture.ot.request.OTRequestDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * The binding and view-model classes are passed to the generated Hilt base class. ResultListener
 * is implemented with an empty onResult.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class UserOTFragment : Hilt_UserOTFragment<UserOtBinding, UserOTViewModel>(UserOTViewModel::class.java), ResultListener {
    /**
     * Assigned only in setupAdapter, and only when the binding already holds a view model.
     * onListResult reads it, so that setup has to run before any list event arrives.
     */
    lateinit var adapter: ItemListAdapter
    /**
     * The day matching this value gets the selected background in the day binder. Both a view-mode
     * change and refresh reset it to null.
     */
    internal var selectedDate: LocalDate? = null
    /**
     * Set by newInstance. If the fragment is created without it, as on recreation through the
     * no-argument constructor, setupCalendar reads it back from the arguments.
     */
    internal var user: UserLegacy? = null
    /**
     * Passed to the calendar as hasBoundaries, so true lets each month page be bounded by its
     * month.
     */
    internal var showOutDays = false

    /**
     * Captured once when the fragment is built and used to highlight the current day, so it does
     * not move past midnight while the fragment lives.
     */
    internal val today = LocalDate.now()
    /**
     * Together with lastMonth, this defines a 21-month loaded window, from ten months before the
     * current month to ten after. recenterMonthRange moves both ends by ten months at a time.
     */
    private var firstMonth = YearMonth.now().minusMonths(10)
    private var lastMonth = YearMonth.now().plusMonths(10)
    /**
     * Maps an ISO date string to the marker drawables for that day, in the order WORK, ASSIGNMENT,
     * WAIT. applyOvertimeMarkers replaces its entire contents on each update.
     */
    internal val dayMarkers = HashMap<String, ArrayList<Drawable>>()

    override fun getFragmentId(): Int {
        return FragmentIds.USER_OT
    }

    override fun onResult(item: Any) {}

    override fun setupNavigation() {}


    override fun setupToolbar() {}

    /**
     * Creates the list adapter with this fragment as its listener, attaches it, and connects the
     * list's scroll-to-top button.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            adapter =
                ItemListAdapter(this)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.topButton)
            viewDataBinding.recyclerView.setTopButtonClickListener { onTopButtonClick(it) }
        }
    }

    /**
     * Each observer is bound to this fragment's lifecycle. Every view-model stream is routed to
     * one private handler below, and the calendar and ring are configured after all observers are
     * registered.
     */
    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { onListResult(it) })
        viewModel.second.observe(this, EventObserver {
            showLoadingState(it)
        })
        viewModel.errorCodeLiveData.observe(this, EventObserver {
            applyOvertimeMarkers(it)
        })

        viewModel.nextWeekLiveData.observe(this, EventObserver {
            scrollToDate(it)
        })

        viewModel.nextMonthLiveData.observe(this, EventObserver {
            scrollToMonth(it)
        })

        viewModel.stateLiveData.observe(this, EventObserver {
            onViewModeChanged(it)
        })

        viewModel.dateLiveData.observe(this, EventObserver {
            showTimePicker(it)
        })

        viewModel.reloadLiveData.observe(this, EventObserver {
            showOvertimeInfo(it)
        })

        viewModel.openCalendarLiveData.observe(this, EventObserver {
            showOTRequestDialog(it)
        })

        viewModel.toastLiveData.observe(this, EventObserver {
            updateProgress(it)
        })

        setupCalendar()
        setupProgressRing()
    }

    private fun setupCalendar() {
        // The user field is only empty when the fragment was not built through newInstance, so the
        // layout settings are rebuilt from the serialized user.
        if (user == null) {
            (arguments?.getSerializable("EXTRA_KEY_DATA") as? UserLegacy)?.let { restored ->
                val configured = newInstance(restored)
                user = configured.user
                inDateStyle = configured.inDateStyle
                monthsPerPage = configured.monthsPerPage
                showOutDays = configured.showOutDays
            }
        }
        // monthsPerPage is passed as the row count. A value of 6 gives whole months with
        // boundaries, and 1 gives a single week row.
        viewDataBinding.calendarView.updateMonthConfiguration(
            inDateStyle,
            maxRowCount = monthsPerPage,
            hasBoundaries = showOutDays
        )

        // One value sets both the weekday header and the calendar's first day of week, so the
        // header columns line up with the day cells.
        val daysOfWeek = user.toDayOfWeek()
        viewDataBinding.weekDaysView.firstWeek = daysOfWeek
        // Each day cell has a fixed height of 52 dp.
        viewDataBinding.calendarView.daySize = Size(Int.MIN_VALUE, AppUtils.dpToPx(52))
        // The months from firstMonth to lastMonth are built asynchronously, and the jump to today
        // runs only in the completion callback, once those months exist.
        viewDataBinding.calendarView.setupAsync(
            firstMonth,
            lastMonth,
            daysOfWeek
        ) {scrollToToday()}

        // Called for each visible day cell. Cells are reused, so every bind resets alpha,
        // background, the underline and the marker container before applying this day's state.
        viewDataBinding.calendarView.dayBinder = object : DayBinder<DayViewHolder> {
            override fun bind(
                container: DayViewHolder,
                day: CalendarDay
            ) {
                container.day = day
                val date = container.dayText
                val contentLayout = container.rootView
                val selectionView = container.underLine
                val eventMarker = container.borderBottom
                val eventContainer = container.drawLayout

                date.text = day.date.dayOfMonth.toString()
                // The bottom border is shown only in month layout.
                if(viewDataBinding.calendarView.maxRowCount == 6) {
                    eventMarker.visibility = View.VISIBLE
                } else {
                    eventMarker.visibility = View.GONE
                }

                // Converts the java.time date to a Joda DateTime and formats it with ISO_DATE, so
                // the key has the same format as the keys stored in dayMarkers.
                val key: String = DateTimeUtils.formatDate(DateTime().withDate(day.date.year,day.date.monthValue,day.date.dayOfMonth),
                    DateTimeUtils.ISO_DATE)
                val markers = dayMarkers[key]

                // Clears the dots left over from the day this reused cell showed before.
                eventContainer.removeAllViews()
                // Days of the displayed month are fully opaque. They can also get the selected
                // background and, when the day is today, bold text and a visible underline.
                if (day.owner == DayOwner.THIS_MONTH) {
                    date.alpha = 1F
                    selectionView.visibility = View.GONE
                    contentLayout.background = null

                    if (selectedDate == day.date) {
                        contentLayout.setBackgroundResource(Drawables.selectedDayBackground)
                    }

                    if (today == day.date) {
                        val str =
                            SpannableString(date.text)
                        str.setSpan(StyleSpan(Typeface.BOLD), 0, str.length, 0)
                        date.text = str
                        selectionView.visibility = View.VISIBLE
                    }

                    // Adds one 8 dp square dot per drawable with 1 dp margins on each side, so
                    // each dot takes 10 dp of width. A day with all three markers needs 30 dp.
                    markers?.let {
                        for (pointer in it) {
                            val eventView =
                                View(baseActivity)
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    AppUtils.dpToPx(8),
                                    AppUtils.dpToPx(8)
                                )
                            layoutParams.leftMargin = AppUtils.dpToPx(1)
                            layoutParams.rightMargin = AppUtils.dpToPx(1)
                            eventView.layoutParams = layoutParams
                            eventView.background = pointer
                            eventContainer.addView(eventView)
                        }
                    }
                } else {
                    // In week mode, days outside the month get plain styling, so only month mode
                    // dims them.
                    if(viewDataBinding.calendarView.maxRowCount == 6) {
                        date.alpha = 0.1F
                        selectionView.visibility = View.GONE
                        contentLayout.background = null
                    } else {
                        date.alpha = 1F
                        selectionView.visibility = View.GONE
                        contentLayout.background = null
                    }

                    // Days outside the month still show their markers, but as dots at 0.2 alpha.
                    markers?.let {
                        for (pointer in it) {
                            val eventView =
                                View(baseActivity)
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    AppUtils.dpToPx(8),
                                    AppUtils.dpToPx(8)
                                )
                            layoutParams.leftMargin = AppUtils.dpToPx(1)
                            layoutParams.rightMargin = AppUtils.dpToPx(1)
                            eventView.layoutParams = layoutParams
                            eventView.background = pointer
                            eventView.alpha = 0.2F
                            eventContainer.addView(eventView)
                        }
                    }
                }
            }

            // Creates one holder per cell view and gives it this fragment.
            override fun create(view: View) : DayViewHolder {
                return DayViewHolder(this@UserOTFragment, view)
            }
        }


        // Fires when a different month or week page settles, and passes it on to onMonthScrolled.
        viewDataBinding.calendarView.monthScrollListener = { month ->
            onMonthScrolled(month)
        }

    }

    /**
     * Scrolls without animation so the first screen opens on the current day.
     */
    private fun scrollToToday(){
        viewDataBinding.calendarView?.scrollToDate(today, DayOwner.THIS_MONTH)
    }

    // Shifts the loaded month range by ten months once the visible month reaches either end of it.
    private fun recenterMonthRange(view: CalendarView, month: CalendarMonth) {
        // This branch runs when the visible month is within two months of the start. For example,
        // with a window of M-10 to M+10, scrolling to M-9 moves the window to M-20 to M, which
        // puts M-9 back near the middle.
        if (!firstMonth.plusMonths(1).isBefore(month.yearMonth)) {
            firstMonth = firstMonth.minusMonths(10)
            lastMonth = lastMonth.minusMonths(10)
            view.updateMonthRange(firstMonth, lastMonth)
        } else if (!lastMonth.minusMonths(1).isAfter(month.yearMonth)) {
            firstMonth = firstMonth.plusMonths(10)
            lastMonth = lastMonth.plusMonths(10)
            view.updateMonthRange(firstMonth, lastMonth)
        }
    }

    /**
     * In month layout, reports the year and month to the view model and shifts the loaded window
     * when needed. In week layout, reports the first date of the week row, which can fall in the
     * previous month, and never shifts the window.
     */
    private fun onMonthScrolled(month: CalendarMonth){
        if(viewDataBinding.calendarView.maxRowCount == 6){
            viewModel.setYearMonth(month.year, month.month)
            recenterMonthRange(viewDataBinding.calendarView, month)
        } else {
            val startDate = month.weekDays.first().first().date
            viewModel.setYearMonthDay(startDate.year, startDate.monthValue, startDate.dayOfMonth)
        }
    }

    /**
     * Configures the ring's look and starts it at a rate of 0. Later rates come from
     * updateProgress.
     */
    private fun setupProgressRing() {
        viewDataBinding.progressHalfCircle.setRateThickness(0.1f)
        viewDataBinding.progressHalfCircle.setRateRingRadius(0.62f)
        viewDataBinding.progressHalfCircle.setRingAlpha(7)
        viewDataBinding.progressHalfCircle.setRate(0f, IOProgressHalfCircle.MODE_DEFAULT)
    }

    private fun onTopButtonClick(view: View) {}

    /**
     * Forwards every load state to the adapter. The pull-to-refresh spinner stops for any status
     * other than RUNNING. A failure also hides the list and shows a load-failed toast.
     */
    private fun onListResult(it: NetworkState) {
        adapter.setLoadState(it)
        if (it.status !== Status.RUNNING) {
            viewDataBinding.swipeRefreshLayout.isRefreshing = false
        }
        if (it.status === Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    /**
     * Rebuilds dayMarkers from a map of date key to status strings. Unknown strings are ignored,
     * and a repeated status still gives one dot. A day with no known status keeps an empty list
     * and so shows no dots. A null map clears every marker.
     */
    private fun applyOvertimeMarkers(it: Map<String, List<String>>?) {

        // Collects the keys from before the update and from after it, so days that lost their
        // markers are redrawn along with the new ones. For example, old markers on A and new ones
        // on B cause both A and B to be refreshed.
        val oldKeys = ArrayList<String>()

        for (entry in dayMarkers.entries) {
            oldKeys.add(entry.key)
        }

        dayMarkers.clear()

        if (it != null) {
            for (entry in it.entries) {
                val list = ArrayList<Drawable>()
                if (entry.value.stream().anyMatch { o -> o == "WORK" }) {
                    val drawable =
                        ContextCompat.getDrawable(baseActivity, Drawables.workMarker)
                    list.add(drawable!!)
                }

                if (entry.value.stream().anyMatch { o -> o == "ASSIGNMENT" }) {
                    val drawable =
                        ContextCompat.getDrawable(baseActivity, Drawables.assignmentMarker)
                    list.add(drawable!!)
                }

                if (entry.value.stream().anyMatch { o -> o == "WAIT" }) {
                    val drawable =
                        ContextCompat.getDrawable(baseActivity, Drawables.waitMarker)
                    list.add(drawable!!)
                }

                dayMarkers[entry.key] = list
                oldKeys.add(entry.key)
            }
        }

        viewDataBinding.calendarView?.notifyCalendarChanged()
        for (date in oldKeys) {
            // Each key is parsed back with Joda and converted field by field to a java.time
            // LocalDate, because the calendar API takes java.time dates.
            val localDate = DateTimeUtils.ISO_DATE.parseLocalDate(date)
            localDate?.let {
                viewDataBinding.calendarView?.notifyDateChanged(
                    LocalDate.of(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
                )
            }
        }

    }

    /**
     * Converts the Joda DateTime to a java.time LocalDate, ignoring the time of day, then scrolls
     * with animation.
     */
    private fun scrollToDate(time: DateTime) {
        viewDataBinding.calendarView?.smoothScrollToDate(
            LocalDate.of(
                time.year,
                time.monthOfYear,
                time.dayOfMonth
            )
        )
    }

    /**
     * Keeps only the year and month, then animates to that month's page.
     */
    private fun scrollToMonth(time: DateTime) {
        viewDataBinding.calendarView?.smoothScrollToMonth(
            YearMonth.of(
                time.year,
                time.monthOfYear
            )
        )
    }

    /**
     * The defaults describe week layout. newInstance overwrites both fields together with
     * showOutDays.
     */
    internal var inDateStyle = InDateStyle.FIRST_MONTH
    internal var monthsPerPage = 1

    // 0 shows whole months, 1 shows a single week row.
    private fun onViewModeChanged(state: Int) {
        // Any switch drops the selection highlight. States other than 0 and 1 change nothing else.
        selectedDate = null
        when (state) {
            0 -> {
                // Rebuilds the calendar as six-row months with boundaries. Only after that rebuild
                // finishes does it jump to the view model's current month.
                viewDataBinding.calendarView.updateMonthConfigurationAsync(
                    InDateStyle.ALL_MONTHS, maxRowCount = 6, hasBoundaries = true) {scrollToSelectedMonth()}
            }
            // Rebuilds the calendar as single week rows without boundaries, then jumps to the view
            // model's current date.
            1 -> viewDataBinding.calendarView?.updateMonthConfigurationAsync(InDateStyle.FIRST_MONTH, maxRowCount = 1, hasBoundaries = false) {scrollToSelectedDate()}
        }
    }

    /**
     * Converts the view model's Joda current date into a java.time date to scroll to.
     */
    private fun scrollToSelectedDate() {
        val date = viewModel.currentDate
        viewDataBinding.calendarView?.scrollToDate(
            LocalDate.of(
                date.year,
                date.monthOfYear,
                date.dayOfMonth
            )
        )
    }

    private fun scrollToSelectedMonth() {
        val date = viewModel.currentDate
        viewDataBinding.calendarView?.scrollToMonth(
            YearMonth.of(
                date.year,
                date.monthOfYear
            )
        )
    }

    /**
     * The picker type follows the view model's view mode: 0 routes the chosen date through
     * applyMonthChange, and 1 through applyDateChange. A null or any other mode shows nothing.
     */
    private fun showTimePicker(time: DateTime){

        when (viewModel.viewModeLiveData.value) {
            0 -> {

                CalendarDialog(context) { dateTime, _ ->
                    applyMonthChange(time, dateTime)
                }
                        .setStartInDayMode(true)
                        .setHeaderHidden(true)
                        .setDisplayedDate(time)
                        .setFirstDayOfWeek2(viewModel.currentUser.toDayOfWeek())
                        .show()
            }

            1 -> {

                CalendarDialog(context) { dateTime, _ ->
                    applyDateChange(time, dateTime)
                }
                        .setStartInDayMode(false)
                        .setHeaderHidden(true)
                        .setDisplayedDate(time)
                        .setFirstDayOfWeek2(viewModel.currentUser.toDayOfWeek())
                        .show()
            }

            else -> {

            }
        }
    }

    /**
     * Acts only when the picked day differs from the shown one. It compares year, month and day,
     * so picking the same date at another time does nothing. Otherwise it stores the selection in
     * the view model and animates to that day.
     */
    private fun applyDateChange(time: DateTime, dateTime: DateTime){

        if(time.year != dateTime.year ||
            time.monthOfYear != dateTime.monthOfYear ||
            time.dayOfMonth != dateTime.dayOfMonth) {

            viewModel.setSelectedDate(dateTime)
            val date = LocalDate.of(dateTime.year,
                    dateTime.monthOfYear,
                    dateTime.dayOfMonth)
            viewDataBinding.calendarView?.smoothScrollToDate(
                    date)
        }

    }

    /**
     * Compares only year and month. Picking another day in the month already shown changes
     * nothing, while picking a day in another month stores it and animates to that month.
     */
    private fun applyMonthChange(time: DateTime, dateTime: DateTime){

        if(time.year != dateTime.year ||
                time.monthOfYear != dateTime.monthOfYear) {

            viewModel.setSelectedDate(dateTime)
            viewDataBinding.calendarView?.smoothScrollToMonth(
                    YearMonth.of(
                            dateTime.year,
                            dateTime.monthOfYear
                    )
            )
        }
    }

    /**
     * A true value shows the list and hides the empty view, and false does the reverse.
     */
    private fun showLoadingState(it: Boolean){
        if (it) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.emptyView.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * The event payload is ignored. Every event opens the overtime info dialog.
     */
    private fun showOvertimeInfo(it: Any){
        InfoDialog(
            requireContext(),
            InfoDialog.DIALOG_TYPE.OVERTIME_INFO
        ).show()
    }

    /**
     * The dialog's result is cast to Boolean, and a true result triggers a refresh. The dialog is
     * handed to AppUtils.showFragmentIfAbsent with the child fragment manager.
     */
    private fun showOTRequestDialog(it: Any){
        val dialog =
            OTRequestDialogFragment.Factory.create { res ->
                onRefreshRequested(res as Boolean)
            }

        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            dialog
        )
    }

    private fun onRefreshRequested(res: Boolean) {
        if(res){
            refresh()
        }
    }

    /**
     * Applies the emitted value as the ring's rate, using the same mode that setupProgressRing
     * starts with.
     */
    private fun updateProgress(it: Float){
        viewDataBinding.progressHalfCircle.setRate(it, IOProgressHalfCircle.MODE_DEFAULT)
    }

    /**
     * Clears the local selection before asking the view model to reset and reload its data.
     */
    private fun refresh(){
        selectedDate = null
        viewModel.resetAndReload()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8817 with RESULT_OK triggers a refresh. Every other result is ignored
        // after the superclass has handled it.
        when (requestCode) {
            8817 -> {
                if(resultCode == Activity.RESULT_OK){
                    refresh()
                }
            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * Builds the fragment with the user in its arguments under EXTRA_KEY_DATA. It also picks
         * the calendar layout: week rows for policy code "1" or for a user with maternity info
         * while that feature is on, and six-row months with boundaries otherwise.
         */
        fun newInstance(user: UserLegacy): UserOTFragment {
            val instance = UserOTFragment()
            val extras = Bundle()
            extras.putSerializable("EXTRA_KEY_DATA", user)
            instance.arguments = extras
            // The user is set on the instance and also put into the arguments. setupCalendar
            // restores the field and layout from the arguments when the field is missing.
            instance.user = user
            // Policy code "1" takes the week layout regardless of any maternity info.
            if (WorkPolicyCodes.codeFor(user.workPolicy) == "1") {
                instance.inDateStyle = InDateStyle.FIRST_MONTH
                instance.monthsPerPage = 1
                instance.showOutDays = false
            } else {
                if(FuncSet.useMaternity() && user.MaternityInfo != null){
                    instance.inDateStyle = InDateStyle.FIRST_MONTH
                    instance.monthsPerPage = 1
                    instance.showOutDays = false
                } else {
                    // For every other user, the layout is whole months of up to six rows, with
                    // boundaries.
                    instance.inDateStyle = InDateStyle.ALL_MONTHS
                    instance.monthsPerPage = 6
                    instance.showOutDays = true
                }
            }
            return instance
        }
    }
}
