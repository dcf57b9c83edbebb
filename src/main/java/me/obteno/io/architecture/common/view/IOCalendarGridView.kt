/*
 * Shows a header and a recycler grid of day cells built from schedule rows or calendar data,
 * padded with inert days so the grid fills whole weeks. setData rebuilds the one items list that
 * the adapter was given at construction, then refreshes the adapter. Each cell's binding gets this
 * view as its handler, so a cell click arrives in onResult. onResult toggles an editable day and
 * refreshes only that position. After every rebuild or toggle, the SelectionListener receives the
 * currently selected items.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.binding.CalendarGridBinding
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.scheduleV2.data.CalendarData
import me.obteno.io.scheduleV2.view.CalendarHeaderView
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.text.AppUtils
import java.time.DayOfWeek
import me.obteno.io.cps.R

class IOCalendarGridView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ResultListener {

    interface SelectionListener {
        fun onSelectionChanged(selected: List<DayItem>)
    }

    /**
     * Reports cell events to the ResultListener it was built with; the grid view passes itself.
     */
    class CalendarGridAdapter(val listener: ResultListener) :
        FooterListAdapter<Any>(DiffCallback()) {

        // View type 626833 marks a day cell; any other type is the footer.
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (super.getItemViewType(position) == 626833) {
                val itemPosition = position
                (getItem(itemPosition) as DayItem?)?.let { holder.bind(it) }
            } else {
                // Footer rows are bound with an empty string because they show no item data.
                holder.bind("")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                626833 -> {
                    // Day cells share the adapter's listener, so their clicks reach the same
                    // ResultListener.
                    DayViewHolder.create(parent, listener)
                }
                else -> FooterListAdapter.FooterViewHolder.create(parent)
            }
        }

        /**
         * Both checks cast their arguments to DayItem, so every item in a diffed list must be a
         * DayItem. Both helpers return false, so no two items are ever judged the same.
         */
        class DiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return itemsMatch(oldItem as DayItem, newItem as DayItem)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return contentsMatch(oldItem as DayItem, newItem as DayItem)
            }

            private fun itemsMatch(oldItem: DayItem, newItem: DayItem): Boolean {
                return false;
            }

            private fun contentsMatch(oldItem: DayItem, newItem: DayItem): Boolean {
                return false;
            }

        }

        class DayViewHolder(
            private val binding: CalendarGridBinding,
            private val listener: ResultListener
        ) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                if (item is DayItem) {
                    // executePendingBindings applies the new item now rather than on the next
                    // frame, so a recycled cell does not briefly show the previous day.
                    binding.setDayItem(item)
                    binding.executePendingBindings()
                }
            }


            companion object Factory {

                fun create(
                    parent: ViewGroup,
                    listener: ResultListener
                ): DayViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = CalendarGridBinding.inflate(inflater, parent, false)
                    // Exposes the listener to the layout as its handler variable, which lets the
                    // layout's click expressions call it.
                    binding.handler = listener
                    return DayViewHolder(
                        binding,
                        listener
                    )
                }
            }
        }
    }

    class DayItem {

        var date: DateTime? = null
        var selected: Boolean = false
        var today: Boolean = false
        var editable: Boolean = false
        var dayLabel: String = ""
        var scheduleData: ScheduleData? = null

        /**
         * Schedule rows are always editable. If SCH_DATE cannot be parsed, date stays null and
         * dayLabel becomes the text "null", since toString on a null receiver returns that.
         */
        constructor(item: ScheduleData) {
            date = DateTimeUtils.parseDate(item.SCH_DATE, DateTimeUtils.ISO_DATE)
            dayLabel = date?.dayOfMonth.toString()
            editable = true
            selected = item.isSelected
            today = DateTimeUtils.isToday(date)
            scheduleData = item
        }

        /**
         * Takes the date, label, editability, selection and schedule data straight from the
         * calendar entry; only today is computed here.
         */
        constructor(item: CalendarData) {
            date = item.date
            dayLabel = item.day
            editable = item.isEditable
            selected = item.isSelected
            today = DateTimeUtils.isToday(date)
            scheduleData = item.sData
        }

        /**
         * Padding days outside the data are never editable, never selected and carry no schedule
         * data, so onResult ignores taps on them.
         */
        constructor(date: DateTime) {
            this.date = date
            dayLabel = date.dayOfMonth.toString()
            editable = false
            selected = false
            today = DateTimeUtils.isToday(date)
        }

        val textColorRes: Int
            get() = if (selected) R.color.selectedTextColor
            else R.color.defaultTextColor

        /**
         * Selection takes priority: a selected day uses the selected background even when it is
         * not editable.
         */
        val backgroundRes: Int
            get() = if (selected) R.color.selectedBackground
            else if (editable) R.color.editableBackground
            else R.color.disabledBackground

        val iconRes: Int
            get() = if (selected) DrawableIds.selectedIcon
            else DrawableIds.defaultIcon

    }

    /**
     * The lookups are deferred until first use, which happens after init has inflated the layout
     * into this view.
     */
    private val calendarHeaderLazy = lazy { findCalendarHeader(this) }
    private val calendarRecyclerLazy = lazy { findCalendarRecycler(this) }

    private val calendarHeader: CalendarHeaderView
        get() = calendarHeaderLazy.value

    private val calendarRecycler: IRecyclerView
        get() = calendarRecyclerLazy.value

    /**
     * Read once in init to configure the header; assigning it later does not, by itself, change
     * the header.
     */
    var firstDayOfWeek: DayOfWeek = AppUtils.getFirstDayOfWeek()
    var listener: SelectionListener? = null
    private var adapter: CalendarGridAdapter? = null
    /**
     * This same list instance is submitted once in init and then mutated in place by setData, which
     * then calls notifyDataSetChanged instead of submitting a new list.
     */
    var items: ArrayList<DayItem> = ArrayList<DayItem>()

    init {

        inflate(context, R.layout.viewCalendarGrid, this)
        calendarHeader.firstWeek = firstDayOfWeek
        // This view is the adapter's ResultListener, so cell clicks come back to onResult.
        adapter = CalendarGridAdapter(this)
        adapter!!.submitList(items as List<Any>)
        calendarRecycler.adapter = adapter
    }

    /**
     * Rebuilds items from a schedule row. A null row, an empty SCH_LIST or an unparsable first
     * SCH_DATE leaves the grid empty, but the adapter and the listener are still notified.
     */
    fun setData(data: ScheduleRowData?) {

        items.clear()

        if (data != null && !data.SCH_LIST.isNullOrEmpty()) {

            val startDate = DateTimeUtils.parseDate(
                data.SCH_LIST[0].SCH_DATE,
                DateTimeUtils.ISO_DATE
            )

            if (startDate != null) {

                // First Week Position
                val preOffset = AppUtils.getFirstDayOffset(startDate)
                // With preOffset 3, this adds startDate minus 3, 2 and 1 days in that order, so
                // the padding ends on the day before the first row.
                for (c in 0 until preOffset) {

                    val date = startDate.minusDays(preOffset - c)
                    val item = DayItem(date)
                    items.add(item)

                }
                val firstItem =
                    DayItem(data.SCH_LIST[0])
                items.add(firstItem)

                for (i in 1 until data.SCH_LIST.size) {

                    val item = DayItem(data.SCH_LIST[i])
                    items.add(item)

                }

                val endDate = DateTimeUtils.parseDate(
                    data.SCH_LIST[data.SCH_LIST.size - 1].SCH_DATE,
                    DateTimeUtils.ISO_DATE
                )

                // Last week Position
                if (endDate != null && items.size % 7 != 0) {
                    // Pads to a multiple of 7 by counting forward from the last row's date: 3
                    // leading days plus 30 rows make 33 cells, 33 % 7 is 5, so 2 days are added,
                    // giving 35 cells.
                    val length = 7 - (items.size % 7)
                    for (c in 0 until length) {

                        val date = endDate.plusDays(c + 1)

                        val item = DayItem(date)
                        items.add(item)

                    }
                }

            }

        }

        adapter?.notifyDataSetChanged()

        // Sent after every rebuild, with an empty list when nothing is selected.
        listener?.onSelectionChanged(items.filter { i -> i.selected == true })

    }

    /**
     * Same layout as the schedule overload, but dates come from CalendarData without parsing; a
     * null or empty list leaves the grid empty.
     */
    fun setData(list: ArrayList<CalendarData>?) {

        items.clear()

        // First Week Position
        if (list != null && list.isNotEmpty()) {

            val calendarData = list[0]

            // pre-offset
            val preOffset = AppUtils.getFirstDayOffset(calendarData.date)

            for (c in 0 until preOffset) {

                items.add(DayItem(calendarData.date.minusDays(preOffset - c)))

            }

            val firstItem = DayItem(calendarData)
            items.add(firstItem)

            for (i in 1 until list.size) {

                val item = DayItem(list[i])
                items.add(item)

            }

            val lastCalendarData = list[list.size - 1]

            // Last Week Position
            if (items.size % 7 != 0) {
                // Trailing days follow the last entry's date. For example, 5 leading days plus 31
                // entries make 36 cells, 36 % 7 is 1, so 6 days are appended to reach 42.
                val length = 7 - (items.size % 7)
                for (c in 0 until length) {

                    val date = lastCalendarData.date.plusDays(c + 1)
                    items.add(DayItem(date))

                }
            }

        }

        adapter?.notifyDataSetChanged()

        listener?.onSelectionChanged(items.filter { i -> i.selected == true })

    }


    /**
     * Called from a cell's binding. Non-editable items, which include every padding day, are
     * ignored.
     */
    override fun onResult(item: Any) {

        if (item is DayItem) {

            if (item.editable) {

                item.selected = !item.selected

                // DayItem does not override equals, so indexOf finds this exact instance. An item
                // that is no longer in items gives -1 and skips the refresh, though the listener
                // is still told.
                val position = items.indexOf(item)

                if (position > -1) adapter?.notifyItemChanged(position)

                listener?.onSelectionChanged(items.filter { i -> i.selected == true })

            }

        }

    }

    private companion object {
        fun findCalendarHeader(view: IOCalendarGridView) = view.findViewById<CalendarHeaderView>(
            ResourceIds.calendarHeader
        )

        fun findCalendarRecycler(view: IOCalendarGridView): IRecyclerView {
            return view.findViewById(ResourceIds.calendarRecycler)
        }

    }
}
