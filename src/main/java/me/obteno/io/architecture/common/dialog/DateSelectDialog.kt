/*
 * Shows a dialog for picking a date or a date range at day, week, month or year granularity, with
 * one ViewPager page and one tab per DateItem. Each DateItem is both input and output: it carries
 * the limits and initial selection, and each page's calendar callback writes the user's choice
 * back into its startDate and endDate. On confirm, the item of the visible page goes to the
 * listener. The items must be set before onCreate runs, because initViews reads them there. The
 * label helpers below render the current selection as text under each calendar.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources.R
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import com.google.android.material.tabs.TabLayout
import me.obteno.io.architecture.common.view.IOViewPager
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.view.CalendarView
import me.obteno.io.scheduleV2.view.MonthCalendarView
import me.obteno.io.scheduleV2.view.WeekCalendarView
import me.obteno.io.scheduleV2.view.YearCalendarView
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The one-argument constructor leaves the lateinit items unassigned, so they must be assigned
 * before the dialog is shown; otherwise reading them in initViews throws.
 */
class DateSelectDialog : BaseDialog, View.OnClickListener {
	lateinit var items: List<DateItem>
	private lateinit var adapter: CalendarPagerAdapter
	var listener: DateSelectListener? = null
	/**
	 * Index into items of the tab selected first; it reaches the pager only when there is more
	 * than one item.
	 */
	var initialPosition = 0

	constructor(context: Context) : super(context, R.style.DialogTheme)

	constructor(context: Context, items: List<DateItem>, initialPosition: Int, listener: DateSelectListener?) : this(
		context
	) {
		this.items = items
		this.listener = listener
		this.initialPosition = initialPosition
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_date_select)
		setCanceledOnTouchOutside(true)
		initViews()
	}

	fun initViews() {
		// dismiss does not return from this method, so on an empty list the rest still runs and
		// the adapter reports zero pages.
		if (items.isEmpty()) dismiss()

		val confirmTextView: IOTextView = findViewById(R.id.tv_confirm)
		val cancelTextView: IOTextView = findViewById(R.id.tv_cancel)
		val tabLayout: TabLayout = findViewById(R.id.tabLayout)
		val viewPager: IOViewPager = findViewById(R.id.IOViewPager)
		confirmTextView.setOnClickListener(this)
		cancelTextView.setOnClickListener(this)

		items.forEach {
			// indexOf uses DateItem.equals, which compares type only, so the position found is
			// that of the first item with the same type.
			val position = items.indexOf(it)
			// The tab title comes from the item type, and addTab's second argument selects the tab
			// whose position equals initialPosition.
			when (it.type) {
				TYPE.DAY -> tabLayout.addTab(
					tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tab_day))),
					initialPosition == position
				)
				TYPE.WEEK -> tabLayout.addTab(
					tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tab_week))),
					initialPosition == position
				)
				TYPE.MONTH -> tabLayout.addTab(
					tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tab_month))),
					initialPosition == position
				)
				TYPE.YEAR -> tabLayout.addTab(
					tabLayout.newTab().setCustomView(createTabView(context.getString(R.string.tab_year))),
					initialPosition == position
				)
			}
		}

		adapter = CalendarPagerAdapter()
		// Keep every page in memory
		viewPager.offscreenPageLimit = items.size
		viewPager.adapter = adapter

		// With a single item the tab strip is hidden, no sync listeners are attached and the pager
		// stays on page 0.
		if(items.size > 1){
			tabLayout.visibility = View.VISIBLE
			// Two-way sync: swiping the pager moves the tab indicator, and tapping a tab moves the
			// pager.
			viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
			tabLayout.addOnTabSelectedListener(TabPageSyncListener(viewPager))
			viewPager.currentItem = initialPosition
		}else{
			tabLayout.visibility = View.GONE
		}
	}

	private fun createTabView(title: String): View {
		// Inflating with a null parent means the root's layout params from the XML are not
		// applied.
		val view = LayoutInflater.from(context).inflate(R.layout.tabview_custom, null)
		(view.findViewById<View>(R.id.txtTabTitle) as TextView).text = title
		return view
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.tv_confirm -> {
				val vp: IOViewPager = findViewById(R.id.IOViewPager)
				// The visible page decides which item is confirmed; its dates are already current
				// because the calendar callbacks wrote them into the item.
				val item = items[vp.currentItem]
				// A range item needs both ends. Without them it shows a toast, vibrates and keeps
				// the dialog open, so the listener is not called.
				if (item.multiSelect && (item.startDate == null || item.endDate == null)) {
					IOToast.makeFromResource(context, R.string.select_end_date).show()
					AppUtils.vibrate()
					return
				}
				listener?.onDateSelected(item)
				dismiss()
			}

			R.id.tv_cancel -> {
				dismiss()
			}
		}
	}

	/**
	 * One page per item, rebuilt on each instantiateItem from the item's stored dates. The page
	 * view itself is the key object, which is why isViewFromObject compares identity and
	 * destroyItem removes that view.
	 */
	inner class CalendarPagerAdapter : PagerAdapter() {

		override fun getCount(): Int {
			return items.size
		}

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			return view === `object`
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			container.removeView(`object` as View)
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val item = items[position]

			// This when is an expression over TYPE, so a new TYPE value needs a branch here before
			// the code compiles.
			return when (item.type) {
				TYPE.DAY -> createDayView(container, item)
				TYPE.WEEK -> createWeekView(container, item)
				TYPE.MONTH -> createMonthView(container, item)
				TYPE.YEAR -> createYearView(container, item)
			}.also { container.addView(it) }
		}

		private fun createDayView(parent: ViewGroup, item: DateItem): View {
			val view = layoutInflater.inflate(R.layout.view_date_calendar, parent, false)
			val calendarView: CalendarView = view.findViewById(R.id.calendarView)
			val tvDateRange: TextView = view.findViewById(R.id.tvDateRange)

			// DateItem defaults maxMillis and maxDay to -1 rather than null, so these calls run
			// with -1 unless the caller sets null; how -1 is handled is left to the calendar view.
			calendarView.setMinDateMillis(item.minMillis)
			item.maxMillis?.let { calendarView.setMaxDateMillis(it) }
			item.maxDay?.let { calendarView.setMaxDay(it) }

			// In range mode the label starts from the item's existing range, and every callback
			// stores both ends before redrawing the label.
			if (item.multiSelect) {
				setDayRangeLabel(tvDateRange, item.startDate, item.endDate)

				calendarView.setDateRange(item.startDate, item.endDate) { start, end ->
					item.startDate = start
					item.endDate = end
					setDayRangeLabel(tvDateRange, start, end)
				}
			} else {
				// A single selection with no date defaults to the server's current time.
				if (item.startDate == null) item.startDate = ServerTimeSync.getNow()

				// The date the calendar reports back replaces startDate, so confirm passes exactly
				// what the calendar shows.
				item.startDate = calendarView.setSingleDate(item.startDate)
				setDayLabel(tvDateRange, item.startDate)

				calendarView.setDateRange(item.startDate, null) { start, _ ->
					item.startDate = start
					setDayLabel(tvDateRange, start)
				}
			}

			// Only the day calendar is refreshed explicitly after configuration.
			calendarView.refresh()

			return view
		}

		private fun createWeekView(parent: ViewGroup, item: DateItem): View {
			val view = layoutInflater.inflate(R.layout.view_date_calendar_week, parent, false)
			val weekCalendar: WeekCalendarView = view.findViewById(R.id.calendarView)
			val tvWeekRange: TextView = view.findViewById(R.id.tvDateRange)

			weekCalendar.setMinWeekMillis(item.minMillis)
			item.maxMillis?.let { weekCalendar.setMaxWeekMillis(it) }
			item.maxDay?.let { weekCalendar.maxWeek = it }

			// Multi-select mode is set before any selection, so the range or single-date calls
			// below run in the matching mode.
			weekCalendar.setMultiSelect(item.multiSelect)

			if (item.multiSelect) {
				setWeekRangeLabel(tvWeekRange, item.startDate, item.endDate)

				weekCalendar.setRange(item.startDate, item.endDate) { start, end ->
					item.startDate = start
					item.endDate = end
					setWeekRangeLabel(tvWeekRange, start, end)
				}
			} else {
				if (item.startDate == null) item.startDate = ServerTimeSync.getNow()

				item.startDate = weekCalendar.selectDate(item.startDate)
				setWeekLabel(tvWeekRange, item.startDate)

				// Single mode listens through setListener rather than setRange; the second
				// callback argument is ignored.
				weekCalendar.setListener { start, _ ->
					item.startDate = start
					setWeekLabel(tvWeekRange, start)
				}
			}

			return view
		}

		private fun createMonthView(parent: ViewGroup, item: DateItem): View {
			val view = layoutInflater.inflate(R.layout.view_date_calendar_month, parent, false)
			val monthCalendar: MonthCalendarView = view.findViewById(R.id.calendarView)
			val tvMonthRange: TextView = view.findViewById(R.id.tvDateRange)

			monthCalendar.setMinMonthMillis(item.minMillis)
			item.maxMillis?.let { monthCalendar.setMaxMonthMillis(it) }
			item.maxDay?.let { monthCalendar.setMaxMonth(it) }

			monthCalendar.setMultiSelect(item.multiSelect)

			if (item.multiSelect) {
				setMonthRangeLabel(tvMonthRange, item.startDate, item.endDate)
				monthCalendar.setSelectedRange(item.startDate, item.endDate) { start, end ->
					item.startDate = start
					item.endDate = end
					setMonthRangeLabel(tvMonthRange, start, end)
				}
			} else {
				// A single-select month defaults to the last instant of the current month, e.g. a
				// server time in a 30-day month becomes day 30 at 23:59:59.999; withTime's last
				// argument is milliseconds.
				if (item.startDate == null) item.startDate = ServerTimeSync.getNow().withDayOfMonth(
					ServerTimeSync.getNow().dayOfMonth().maximumValue
				).withTime(23, 59, 59, 999)

				// As on the other pages, the calendar's returned date overwrites the default or
				// caller-supplied start.
				item.startDate = monthCalendar.setSingleDate(item.startDate)
				setMonthLabel(tvMonthRange, item.startDate)
				monthCalendar.setListener { start, _ ->
					item.startDate = start
					setMonthLabel(tvMonthRange, start)
				}
			}

			return view
		}

		private fun createYearView(parent: ViewGroup, item: DateItem): View {
			val view = layoutInflater.inflate(R.layout.view_date_calendar_year, parent, false)
			val yearCalendar: YearCalendarView = view.findViewById(R.id.calendarView)
			val tvYearRange: TextView = view.findViewById(R.id.tvDateRange)

			yearCalendar.setMinYearMillis(item.minMillis)
			item.maxMillis?.let { yearCalendar.setMaxYearMillis(it) }
			item.maxDay?.let { yearCalendar.setMaxYear(it) }

			yearCalendar.setMultiSelect(item.multiSelect)

			if (item.multiSelect) {
				// Year ranges reuse the month range label, so the count shown is in months
				// computed from the calendar month difference.
				setMonthRangeLabel(tvYearRange, item.startDate, item.endDate)
				yearCalendar.setRange(item.startDate, item.endDate) { s, e ->
					item.startDate = s
					item.endDate = e
					setMonthRangeLabel(tvYearRange, s, e)
				}
			} else {
				// A null start defaults to the current server time, and the year calendar then
				// settles the selected value.
				if (item.startDate == null) item.startDate = ServerTimeSync.getNow()

				item.startDate = yearCalendar.setSingleDate(item.startDate)
				setYearLabel(tvYearRange, item.startDate)
				// Only the first callback argument is used; endDate is left untouched in
				// single-year mode.
				yearCalendar.setListener { s, _ ->
					item.startDate = s
					setYearLabel(tvYearRange, s)
				}
			}

			return view
		}
	}

	/**
	 * Only a new selection moves the pager; unselect and reselect do nothing.
	 */
	private inner class TabPageSyncListener(private val pager: IOViewPager) : TabLayout.OnTabSelectedListener {

		override fun onTabSelected(tab: TabLayout.Tab?) {
			tab?.position?.let { pager.currentItem = it }
		}

		override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

		override fun onTabReselected(tab: TabLayout.Tab?) = Unit
	}

	/**
	 * Formats "start ~ end(N days)". N counts whole 24-hour spans plus one: 1 Mar 00:00 to 3 Mar
	 * 00:00 is 2 spans, so 3. Because standardDays truncates, 1 Mar 10:00 to 3 Mar 09:00 is 1
	 * span, so 2.
	 */
	private fun setDayRangeLabel(tv: TextView, start: DateTime?, end: DateTime?) {
		if (start != null) {
			val stringBuilder = StringBuilder()
			stringBuilder.append(start.toString(DateTimeUtils.DOT_DATE))
			stringBuilder.append(" ~ ")

			if (end != null) {
				val days = Duration(start, end).standardDays + 1

				stringBuilder.append(end.toString(DateTimeUtils.MONTH_DAY))
				stringBuilder.append("(")
				stringBuilder.append(days.toInt())
				stringBuilder.append(context.getString(R.string.unit_day))
				stringBuilder.append(")")
				tv.text = stringBuilder
			} else {
				// With no end yet, the hint is appended and coloured from the end of the "start ~
				// " prefix to the end of the text.
				val selectEndDateHint = context.getString(R.string.select_end_date)
				val mSpan = SpannableString(stringBuilder.toString() + selectEndDateHint)
				mSpan.setSpan(
					ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight)),
					stringBuilder.length,
					mSpan.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				tv.text = mSpan
			}
		} else {
			// A null start clears the label whatever the end is.
			tv.text = null
		}
	}

	/**
	 * Same layout as the day label but with year-month dates and a month count; a null end gets
	 * the same highlighted hint.
	 */
	private fun setMonthRangeLabel(tv: TextView, start: DateTime?, end: DateTime?) {
		if (start != null) {
			val stringBuilder = StringBuilder()
			stringBuilder.append(start.toString(DateTimeUtils.YEAR_MONTH_DOT))
			stringBuilder.append(" ~ ")
			if (end != null) {
				// Month count is the calendar month difference plus one for inclusiveness; e.g.
				// January to March gives 3, January to December gives 12.
				val monthCount =
					(end.year * 12 + end.monthOfYear) - (start.year * 12 + start.monthOfYear) + 1
				tv.text =
					stringBuilder.append(end.toString(DateTimeUtils.YEAR_MONTH_DOT)).append("(").append(monthCount).append(context.getString(R.string.unit_month)).append(")")
			} else {
				val selectEndDateHint = context.getString(R.string.select_end_date)
				val mSpan = SpannableString(stringBuilder.toString() + selectEndDateHint)
				mSpan.setSpan(
					ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight)),
					stringBuilder.length,
					mSpan.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				tv.text = mSpan
			}
		} else {
			tv.text = null
		}
	}

	/**
	 * Week count uses whole days since the epoch from each instant's millis, divided by 7 with
	 * integer division, plus one. Day 0 to day 13 gives 13/7 = 1, so 2; day 0 to day 14 gives 3.
	 */
	private fun setWeekRangeLabel(tv: TextView, start: DateTime?, end: DateTime?) {
		if (start != null) {
			val stringBuilder = StringBuilder()
			stringBuilder.append(DateTimeUtils.formatWeekOfYear(start))
			stringBuilder.append(" ~ ")
			if (end != null) {
				val weekCount =
					(TimeUnit.MILLISECONDS.toDays(end.millis) - TimeUnit.MILLISECONDS.toDays(start.millis)).toInt() / 7 + 1
				tv.text =
					stringBuilder.append(DateTimeUtils.formatWeekOfYear(end)).append("(").append(weekCount).append(context.getString(R.string.unit_week)).append(")")
			} else {
				val selectEndDateHint = context.getString(R.string.select_end_date)
				val mSpan = SpannableString(stringBuilder.toString() + selectEndDateHint)
				mSpan.setSpan(
					ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight)),
					stringBuilder.length,
					mSpan.length,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				tv.text = mSpan
			}
		} else {
			tv.text = null
		}
	}

	/**
	 * The single-value labels below each format one date, or clear the text when it is null.
	 */
	private fun setDayLabel(tv: TextView, dateTime: DateTime?) {
		if (dateTime != null)
			tv.text = dateTime.toString(DateTimeUtils.DOT_DATE)
		else tv.text = null
	}

	private fun setMonthLabel(tv: TextView, dateTime: DateTime?) {
		if (dateTime != null)
			tv.text = dateTime.toString(DateTimeUtils.YEAR_MONTH_DOT)
		else tv.text = null
	}

	private fun setWeekLabel(tv: TextView, dateTime: DateTime?) {
		if (dateTime != null)
			tv.text = DateTimeUtils.formatWeekOfYear(dateTime)
		else tv.text = null
	}

	/**
	 * Formats the selected instant with the year pattern only.
	 */
	private fun setYearLabel(tv: TextView, dateTime: DateTime?) {
		if (dateTime != null)
			tv.text = dateTime.toString(DateTimeUtils.YEAR)
		else tv.text = null
	}

	enum class TYPE {
		DAY, WEEK, MONTH, YEAR
	}

	/**
	 * Equality and hashCode use the type alone, so two items of the same type are equal whatever
	 * their dates or limits. initViews relies on this through indexOf.
	 */
	class DateItem(val type: TYPE) {
		var startDate: DateTime? = null
		var endDate: DateTime? = null
		var multiSelect = false
		/**
		 * The lower bound defaults to DateTimeUtils.EPOCH.
		 */
		var minMillis: Long = DateTimeUtils.EPOCH.millis
		/**
		 * Both upper limits default to -1, not null, so the let blocks in the page builders run
		 * unless the caller sets null.
		 */
		var maxMillis: Long? = -1
		var maxDay: Int? = -1

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is DateItem) return false
			return type == other.type
		}

		override fun hashCode(): Int {
			return type.hashCode()
		}

		override fun toString(): String {
			return "Item(type=$type)"
		}
	}

	/**
	 * A fun interface, so callers can pass a lambda. It is called at most once, on a valid
	 * confirm, just before the dialog is dismissed.
	 */
	fun interface DateSelectListener {
		fun onDateSelected(item: DateItem)
	}
}
