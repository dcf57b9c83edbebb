/*
 * A month picker that shows the twelve months of one year in a grid, with arrow buttons that step
 * the year back or forward. Tapping a cell builds a DateTime for that month and checks it against
 * optional millisecond bounds. It then stores either a single start date or an ordered start and
 * end range, notifies the listener and redraws the grid. All shared state (year, bounds,
 * selection, mode) lives in GridAdapter. Its getView rebuilds the same per-month DateTime as
 * selectMonth, so enabled and highlight states match what a tap would accept.
 */
package me.obteno.io.scheduleV2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.dialog.RangeChangeListener
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class MonthCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val txYear: IOTextView by lazy { findViewById(ViewIds.txYear) }
    private val btnRight: ImageView by lazy { findViewById(ViewIds.btnRight) }

    private val btnLeft: ImageView by lazy { findViewById(ViewIds.btnLeft) }
    /**
     * Assigned in init(), which the class init block runs, so every public method can read it
     * after construction.
     */
    private lateinit var gridAdapter: GridAdapter
    private val gridview: GridView by lazy { findViewById<GridView>(ViewIds.gridview) }

    private var listener: RangeChangeListener? = null

    /**
     * In multi-select mode a range is rejected when the end month minus the start month reaches
     * this value; with the default 3, January to March is kept and January to April is refused.
     */
    private var maxMonth = 3

    init {
        init(context)
    }

    /**
     * Null until a range has been completed in multi-select mode, or until setSelectedRange
     * supplies one.
     */
    val endMonth: DateTime?
        get() = gridAdapter.endDate

    val startMonth: DateTime?
        get() = gridAdapter.startDate


    /**
     * Does nothing unless a max bound is set (a value above 0). Otherwise it disables the arrow
     * once the shown year reaches the bound's year; for example, with a bound in 2025, year 2024
     * stays enabled and 2025 disables it.
     */
    fun updateRightButton() {
        if (gridAdapter.maxMillis > 0) {
            btnRight.isEnabled =
                gridAdapter.year < DateTime().withMillis(gridAdapter.maxMillis).year
        }
    }

    /**
     * Mirror of updateRightButton for the min bound: the left arrow stays enabled only while the
     * shown year is after the bound's year.
     */
    fun updateLeftButton() {
        if (gridAdapter.minMillis > 0) {
            btnLeft.isEnabled =
                gridAdapter.year > DateTime().withMillis(gridAdapter.minMillis).year
        }
    }

    fun init(context: Context) {
        // Attaches the inflated layout to this view, so the lazy findViewById fields resolve
        // against it.
        LayoutInflater.from(context).inflate(LayoutIds.monthCalendarView, this, true)
        gridAdapter = GridAdapter(this.context)
        val months = ArrayList<Int>()
        var month = 1
        // Items are month numbers 1 to 12 in order, so a grid position is always the month minus
        // one; the click listener and getView rely on this.
        for (n in 1..12) {
            months.add(month++)
        }

        gridAdapter.year = ServerTimeSync.getNow().year
        gridAdapter.items = months
        gridview.adapter = gridAdapter

        // scrollY is written later by getView when it draws a selected cell; here it still holds
        // its starting value.
        gridview.scrollTo(0, gridAdapter.scrollY)
        gridview.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id -> selectMonth(position + 1) }
        txYear.text = gridAdapter.year.toString()
        // The arrows change the year without checking bounds themselves; going past a bound is
        // prevented only by the enabled state that updateLeftButton and updateRightButton set.
        btnLeft.setOnClickListener {
            gridAdapter.year = gridAdapter.year - 1
            gridAdapter.notifyDataSetChanged()
            gridview.scrollTo(0, 0)
            txYear.text = gridAdapter.year.toString()
            updateLeftButton()
            updateRightButton()
        }
        btnRight.setOnClickListener {
            gridAdapter.year = gridAdapter.year + 1
            gridAdapter.notifyDataSetChanged()
            gridview.scrollTo(0, 0)
            txYear.text = gridAdapter.year.toString()
            updateLeftButton()
            updateRightButton()
        }
    }

    /**
     * January uses day 1 and December uses day 365, so both ends sit inside the year. Other months
     * keep today's day and time with only the month replaced, and Joda clamps the day; on the
     * 31st, picking 4 gives April 30.
     */
    fun selectMonth(month: Int) {
        val date: DateTime
        date = when (month) {
            1 -> DateTime().withYear(gridAdapter.year).withDayOfYear(1)
            12 -> DateTime().withYear(gridAdapter.year).withDayOfYear(365)
            else -> DateTime().withYear(gridAdapter.year).withMonthOfYear(month)
        }
        // A bound of 0 or less counts as unset; a date outside a set bound shows a toast and
        // returns before any state changes or the listener is called.
        if (gridAdapter.maxMillis > 0 && date.millis > gridAdapter.maxMillis) {
            IOToast.makeFromResource(context, R.string.monthOutOfRange).show()
            return
        }

        if (gridAdapter.minMillis > 0 && date.millis < gridAdapter.minMillis) {
            IOToast.makeFromResource(context, R.string.monthOutOfRange).show()
            return
        }

        // Single mode only replaces the start; endDate is left as it was.
        if (!gridAdapter.multiSelect) {
            gridAdapter.startDate = date
        } else {
            // With no ends or both ends set, the tap starts a new range; with only a start set,
            // the tap completes it.
            if ((gridAdapter.startDate == null && gridAdapter.endDate == null) || (gridAdapter.startDate != null && gridAdapter.endDate != null)) {
                gridAdapter.startDate = date
                gridAdapter.endDate = null
            } else {
                // Orders the current start and the picked month into a range
                var startMs = date
                val endMs: DateTime
                // Puts the earlier of the stored start and the tapped date first; if the stored
                // start is later, the tapped date becomes the start.
                if (gridAdapter.startDate != null && gridAdapter.startDate!!.isAfter(date)) {
                    endMs = gridAdapter.startDate!!
                } else {
                    startMs = gridAdapter.startDate!!
                    endMs = date
                }

                val fromMonth = startMs.monthOfYear
                var toMonth = endMs.monthOfYear
                // Spans across years count twelve months per year; November 2023 to February 2024
                // gives 14 minus 11, which is 3.
                if (startMs.year != endMs.year) {
                    toMonth = toMonth + (endMs.year - startMs.year) * 12
                }
                val totalMonth = toMonth - fromMonth
                // On rejection start and end stay as they were, but the listener below is still
                // called with those unchanged values.
                if (totalMonth >= maxMonth) {
                    IOToast.makeFromText(
                        context,
                        context.getString(R.string.maxMonthExceeded, maxMonth.toString() + "")
                    ).show()
                } else {
                    gridAdapter.startDate = startMs
                    gridAdapter.endDate = endMs
                }
            }
        }

        if (listener != null) {
            listener!!.onRangeChanged(gridAdapter.startDate, gridAdapter.endDate)
        }
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Switches to single mode and moves the shown year to the date's year; with a null date the
     * year and grid are not refreshed here.
     */
    fun setSingleDate(date: DateTime?): DateTime? {
        gridAdapter.startDate = date
        if (date != null) {
            this.setYear(date.year)
        }

        gridAdapter.multiSelect = false
        return date
    }

    /**
     * Leaves the multiSelect mode as it is and replaces any listener set before.
     */
    fun setSelectedRange(
        startDate: DateTime?,
        endDate: DateTime?,
        listener: RangeChangeListener
    ) {
        gridAdapter.startDate = startDate
        gridAdapter.endDate = endDate
        if (startDate != null) {
            this.setYear(startDate.year)
        }

        this.listener = listener
    }

    fun setListener(listener: RangeChangeListener) {
        this.listener = listener
    }

    fun setMaxMonth(maxMonth: Int) {
        this.maxMonth = maxMonth
    }

    /**
     * Only the arrow state is refreshed here; grid cells pick up the new bound the next time they
     * are redrawn.
     */
    fun setMaxMonthMillis(max: Long) {
        gridAdapter.maxMillis = max
        updateRightButton()
    }

    fun setMinMonthMillis(min: Long) {
        gridAdapter.minMillis = min
        updateLeftButton()
    }

    fun setMultiSelect(multiSelect: Boolean) {
        gridAdapter.multiSelect = multiSelect
    }


    /**
     * Single path for moving the shown year: it redraws the cells, the label and both arrows'
     * enabled state.
     */
    fun setYear(year: Int) {
        gridAdapter.year = year
        gridAdapter.notifyDataSetChanged()
        txYear.text = gridAdapter.year.toString()
        updateLeftButton()
        updateRightButton()
    }

    /**
     * Holds all selection and bound state for the view; the outer class writes these fields and
     * then calls notifyDataSetChanged so getView applies them.
     */
    internal class GridAdapter(private val context: Context) : BaseAdapter() {
        private var inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Taken once from server time when the adapter is built, so it does not advance while the
         * view lives.
         */
        private val today: DateTime
        var items: ArrayList<Int> = arrayListOf()
            get() = field
            set(value) {
                field = value
            }
        var multiSelect: Boolean = false

        var startDate: DateTime? = null

        var endDate: DateTime? = null

        /**
         * Records the scrollY of the cell view drawn for the selected or current month; init
         * scrolls the grid to it.
         */
        var scrollY = 0
            get() = field
            set(value) {
                field = value
            }
        var year = ServerTimeSync.getNow().year
        /**
         * -1 marks an unset bound; every check treats any value of 0 or less as unset.
         */
        var minMillis = -1L
        var maxMillis = -1L


        init {
            today = ServerTimeSync.getNow()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return items[position].toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                convertView =
                    inflater.inflate(LayoutIds.monthCalendarItem, parent, false)
                holder = ViewHolder()
                holder.layout = convertView!!.findViewById(ViewIds.layout)as LinearLayout
                holder.month = convertView.findViewById(ViewIds.month)as IOTextView
                convertView.tag = holder
            } else {
                // Recycled cells reuse the holder stored in the view's tag, so both lookups happen
                // once per inflated view.
                holder = convertView.tag as ViewHolder
            }

            val month = getItem(position) as Int

            // Position 0 uses day 1 of the year, position 11 uses day 365, and the rest keep
            // today's day and time, matching how selectMonth builds dates so the bound checks agree.
            val currentDate = DateTime().withYear(year)

            val data: DateTime

            // Positions 0 and 11 are January and December because items run 1 to 12.
            if (position == 0) {
                data = currentDate.withDayOfYear(1)
            } else if (position == 11) {
                data = currentDate.withDayOfYear(365)
            } else {
                data = currentDate.withMonthOfYear(month)
            }

            holder.month.text = String.format("%d", month)

            // The enabled flag is only set when at least one bound is set; with neither set, it is
            // left untouched.
            if(minMillis>0&&maxMillis<=0){
                holder.month.isEnabled=data.millis>=minMillis
            }else if(maxMillis>0&&minMillis<=0){
                holder.month.isEnabled=data.millis<=maxMillis
            }else if(minMillis>0&&maxMillis>0) {
                holder.month.isEnabled=minMillis<=data.millis&&data.millis<=maxMillis
            }

            // In single mode only the start month gets the selected background; the today branch
            // and the plain branch clear the same styling.
            if (!multiSelect) {
                if (DateTimeUtils.isSameMonth(startDate, data)) {
                    holder.month.isActivated = true
                    holder.month.isSelected = true
                    holder.month.setBackgroundResource(ResourceIds.selectedMonthBackground)
                    scrollY = convertView.scrollY
                } else if (DateTimeUtils.isSameMonth(today, data)) {
                    holder.month.isActivated = false
                    holder.month.isSelected = false
                    holder.month.background = null
                    holder.layout.background = null
                } else {
                    holder.month.isActivated = false
                    holder.month.isSelected = false
                    holder.month.background = null
                    holder.layout.background = null
                }
            } else {
                if (DateTimeUtils.isSameMonth(startDate, data)) {
                    holder.month.isActivated = true
                    holder.month.isSelected = true
                    holder.month.setBackgroundResource(ResourceIds.selectedMonthBackground)
                    // The range-start strip is drawn only when an end exists and falls in a
                    // different week-of-weekyear than the start.
                    if (endDate != null && startDate?.weekOfWeekyear != endDate?.weekOfWeekyear) {
                        holder.layout.setBackgroundResource(ResourceIds.rangeStartBackground)
                    } else {
                        holder.layout.background = null
                    }
                } else if (DateTimeUtils.isSameMonth(endDate, data)) {
                    holder.month.isActivated = true
                    holder.month.isSelected = true
                    holder.month.setBackgroundResource(ResourceIds.selectedMonthBackground)
                    holder.layout.setBackgroundResource(ResourceIds.rangeEndBackground)
                    scrollY = convertView.scrollY
                } else if (data.isAfter(startDate) && endDate != null && data.isBefore(endDate)) {
                    holder.month.isActivated = true
                    holder.month.isSelected = false
                    if (DateTimeUtils.isSameMonth(today, data)) {
                        holder.month.background = null
                    } else {
                        holder.month.background = null
                    }
                    holder.layout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rangeBackground))
                } else if (DateTimeUtils.isSameMonth(today, data)) {
                    holder.month.isActivated = false
                    holder.month.isSelected = false
                    holder.month.background = null
                    holder.layout.background = null

                    // With nothing selected, the current month's cell supplies scrollY instead.
                    if (startDate == null) {
                        scrollY = convertView.scrollY
                    }
                } else {
                    holder.month.isActivated = false
                    holder.month.isSelected = false
                    holder.month.background = null
                    holder.layout.background = null
                }
            }

            return convertView
        }

        /**
         * Caches the two child views so getView avoids repeated findViewById calls on recycled
         * cells.
         */
        internal class ViewHolder {
            lateinit var layout: LinearLayout
            lateinit var month: IOTextView
        }
    }

}
