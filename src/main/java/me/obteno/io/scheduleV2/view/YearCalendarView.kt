/*
 * Shows a grid of selectable years and keeps a chosen single year or a start/end year range.
 * YearCalendarView builds the year list at construction, hands it to the private GridAdapter, and
 * turns grid taps into selectYear calls. The adapter owns the shared state (startYear, endYear,
 * minMillis, maxMillis, isMultiSelect), which the view's setters and selectYear write and getView
 * reads when it styles each cell. After each accepted tap the listener gets the current start and
 * end, and the grid is redrawn.
 */
package me.obteno.io.scheduleV2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.layout as ResourceLayouts

import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.dialog.RangeChangeListener
import me.obteno.io.ui.util.IOToast

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Inflates its own layout in init, so gridAdapter is set before any public setter can run.
 */
@StabilityInferred(parameters = 0)
class YearCalendarView(context: Context, set: AttributeSet?) : LinearLayout(context, set) {

    private lateinit var gridAdapter: GridAdapter
    private val gridview by lazy { findGridView() }

    private var listener: RangeChangeListener? = null

    /**
     * Widest allowed range in years; selectYear compares it in months, so 4 allows a margin of up
     * to 47 months.
     */
    private var maxYear = 4

    private fun findGridView(): GridView {
        return findViewById(ResourceIds.yearGrid)
    }

    init {
        init(context)
    }

    /**
     * Builds a block of whole years starting in 2023 that holds the current year. With a server
     * year of 2025, diffYear is 2 and mod is 2, so diffYear becomes 2025 - 2019 - 2 = 4 and the
     * list is 2023 to 2026. With 2027, mod is 0 and diffYear becomes 4 + 4 = 8, which lists 2023
     * to 2030.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(ResourceLayouts.yearCalendarView, this, true)

        gridAdapter = GridAdapter(getContext())
        val years = arrayListOf<Int>()
        var startYear = 2023
        var today = ServerTimeSync.getNow()

        // Number of years to list, counted from 2023
        var diffYear = today.year - startYear

        var mod = diffYear % 4
        if (mod != 0) {
            var nextYearStart = 2019
            diffYear = today.year - nextYearStart
            diffYear -= mod
        } else {
            diffYear += 4
        }
        for (i in 0 until diffYear) {
            years.add(startYear + i)
        }
        gridAdapter.setYears(years)

        gridview.adapter = gridAdapter
        gridview.scrollTo(0, gridAdapter.scrollPosition)

        // Grid positions match the years list index for index, so the position maps straight to a
        // year.
        gridview.setOnItemClickListener { _, _, position, _ ->
            val selectedYear = years[position]
            selectYear(selectedYear)
        }

    }

    /**
     * The chosen year keeps the month, day and time of the current server time, so each selected
     * value is "now" moved to that year.
     */
    fun selectYear(year:Int) {
        var selectedYear: DateTime? = ServerTimeSync.getNow().withYear(year)

        // A bound is only checked when it is above zero, since the adapter uses -1 for "no bound".
        // An out-of-range year returns before the listener or a redraw.
        if (gridAdapter.maxMillis > 0 && (selectedYear?.millis!! > gridAdapter.maxMillis)) {
            IOToast.makeFromResource(context, R.string.yearOutOfRange).show()
            return
        } else if (gridAdapter.minMillis > 0 && (selectedYear?.millis!! < gridAdapter.minMillis)) {
            IOToast.makeFromResource(context, R.string.yearOutOfRange).show()
            return
        } else {
            var start: DateTime? = null
            var end: DateTime? = null
            // In single mode only startYear changes, and endYear is left as it was.
            if (!gridAdapter.isMultiSelect) {
                gridAdapter.startYear = selectedYear
            } else {
                // With no selection or a full range, the tap starts a new range. With only a start
                // set, the tap closes the range.
                if ((gridAdapter.startYear == null
                            && gridAdapter.endYear == null) ||
                    gridAdapter.startYear != null
                    && gridAdapter.endYear != null
                ) {
                    gridAdapter.startYear = selectedYear
                    gridAdapter.endYear = null
                } else {
                    // Sorts the two dates so start is never after end, whichever order the years
                    // were tapped.
                    if (gridAdapter.startYear != null && gridAdapter.startYear!!.isAfter(selectedYear)) {
                        start = selectedYear!!
                        end = gridAdapter.startYear!!
                    } else {
                        start = gridAdapter.startYear!!
                        end = selectedYear!!
                    }

                    // Distance between the two selected dates in months
                    var startMonth = start?.monthOfYear
                    var endMonth = end?.monthOfYear
                   // Adds 12 months per year of difference. Start May 2023 and end May 2026 give
                   // endMonth 5 + 36 = 41 and a margin of 36.
                   if(start?.year != end?.year ){
                       endMonth = endMonth!! + ((end!!.year - start?.year!!) * 12)
                   }
                    val margin = (endMonth!! - startMonth!!)

                    // The margin is counted in months and compared with maxYear in months. When
                    // it is too wide, the toast shows and the previous start and end stay
                    // unchanged.
                    if (margin >= maxYear * 12) {
                        IOToast.makeFromText(
                            getContext(),
                            getContext().getString(R.string.maxRangeExceeded,maxYear.toString())
                        ).show()
                    } else {
                        gridAdapter.startYear = start
                        gridAdapter.endYear = end
                    }
                }

            }
        }
        // Runs after every path that gets this far, including the toast for too wide a range, so
        // the listener gets whatever start and end the adapter holds then.
        if(listener != null) {
            listener!!.onRangeChanged(gridAdapter.startYear, gridAdapter.endYear)
        }
        gridAdapter.notifyDataSetChanged()
    }
    /**
     * Sets the range and the listener without calling notifyDataSetChanged.
     */
    fun setRange(start: DateTime?, end: DateTime?, listener: RangeChangeListener){
        gridAdapter.startYear = start
        gridAdapter.endYear = end
        this.listener = listener
    }

    fun getEndYear(): DateTime? = gridAdapter.endYear
    fun getStartYear(): DateTime? = gridAdapter.startYear

    /**
     * Turns multi-select off as well as setting the start, and returns the given date unchanged.
     */
    fun setSingleDate(today: DateTime?): DateTime? {
        gridAdapter.startYear = today
        gridAdapter.isMultiSelect = false
        return today
    }

    fun setListener(listener: RangeChangeListener) {
        this.listener = listener
    }

    fun setMaxYear(maxYear: Int) {
        this.maxYear = maxYear
    }

    fun setMaxYearMillis(maxMillis: Long) {
        gridAdapter.maxMillis = maxMillis
    }

    fun setMinYearMillis(minMillis: Long) {
        gridAdapter.minMillis = minMillis
    }

    fun setMultiSelect(multiSelect: Boolean) {
        gridAdapter.isMultiSelect = multiSelect
    }

    /**
     * Renders one cell per year and holds the selection and bounds that YearCalendarView writes.
     */
    private class GridAdapter(private val context: Context) : BaseAdapter() {

        private var inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Records the scrollY of the cell last drawn as selected, or of the current year when
         * nothing is selected.
         */
        var scrollPosition: Int = 0
            private set
        val today = ServerTimeSync.getNow()
        private var years: ArrayList<Int> = arrayListOf()

        /**
         * -1 means no bound. getView and selectYear only apply a bound when it is above zero.
         */
        public var minMillis: Long = -1
        public var maxMillis: Long = -1

        var isMultiSelect = false



        var startYear: DateTime? = null
        var endYear: DateTime? = null

        override fun getCount(): Int = years.size


        override fun getItem(position: Int): Any = years[position]

        override fun getItemId(position: Int): Long = years[position].toLong()

        /**
         * Reuses cells through a ViewHolder kept in the view tag, then sets the enabled state and
         * the selection look for that cell's year.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder

            if (convertView == null) {
                view = inflater.inflate(ResourceLayouts.yearCalendarItem, parent, false)
                holder = ViewHolder()
                holder.layout = view.findViewById(ResourceIds.itemLayout)
                holder.month = view.findViewById(ResourceIds.itemText)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            val yearNum = getItem(position) as Int
            // Built from the device clock with only the year replaced, so the bound checks compare
            // the same day and time across years.
            val currentYear = DateTime().withYear(yearNum)
            // Set the year label
            holder.month?.text = String.format("%d", yearNum)

            // Covers min only, max only, or both. When neither bound is above zero, isEnabled is
            // not touched here.
            if (minMillis > 0 && maxMillis < 0) {
                holder.month?.isEnabled = currentYear?.millis!! >= minMillis

            } else if (maxMillis > 0 && minMillis < 0) {
                holder.month?.isEnabled = currentYear?.millis!!<=  maxMillis
            } else if (minMillis > 0 && maxMillis > 0) {
                if (minMillis <= currentYear?.millis!! && currentYear.millis <= maxMillis) {
                    holder.month?.isEnabled = true
                } else {
                    holder.month?.isEnabled = false
                }
            }

            // In single mode only the startYear cell is highlighted. Every other cell is cleared,
            // and the method returns before the range styling below.
            if(!isMultiSelect){
                if(DateTimeUtils.isSameYear(startYear, currentYear)){
                    holder.month?.isActivated = true
                    holder.month?.isSelected = true
                    holder.month?.setBackgroundResource(DrawableIds.selectedBackground)
                    scrollPosition = view.scrollY

                } else if(DateTimeUtils.isSameYear(today, currentYear)){
                    holder.month?.isActivated = false
                    holder.month?.isSelected = false
                    holder.month?.setBackground(null)

                    holder.layout?.setBackground(null)
                } else {
                    holder.month?.isActivated = false
                    holder.month?.isSelected = false
                    holder.month?.setBackground(null)

                    holder.layout?.setBackground(null)
                }
                return view
            }

            // Range styling: the start and end cells get the selected look plus edge backgrounds,
            // and years between them get the range colour.
            if (DateTimeUtils.isSameYear(startYear, currentYear)) {
                holder.month?.isActivated = true
                holder.month?.isSelected = true
                holder.month?.setBackgroundResource(DrawableIds.selectedBackground)
                // The start edge background is only used when an end exists and falls in a
                // different week-of-weekyear than the start.
                if(endYear != null) {
                    if (startYear?.weekOfWeekyear != endYear?.weekOfWeekyear) {
                        holder.layout?.setBackgroundResource(DrawableIds.rangeStartBackground)
                    } else {
                        holder.layout?.setBackground(null)
                    }
                } else {
                    holder.layout?.setBackground(null)
                }
            } else if (DateTimeUtils.isSameYear(endYear, currentYear)) {
                holder.month?.isActivated = true
                holder.month?.isSelected = true

                holder.month?.setBackgroundResource(DrawableIds.selectedBackground)
                holder.layout?.setBackgroundResource(DrawableIds.rangeEndBackground)
                scrollPosition = view.scrollY

            } else if (currentYear?.isAfter(startYear)!! && endYear != null && currentYear?.isBefore(
                    endYear
                ) == true
            ) {
                // Cells inside the range are activated but not selected, which keeps them apart
                // from the two end cells.
                holder.month?.isActivated = true
                holder.month?.isSelected = false
                if (DateTimeUtils.isSameMonth(today, currentYear)) {
                    holder.month?.setBackground(null)
                } else {
                    holder.month?.setBackground(null)
                }
                holder.layout?.setBackgroundColor(ContextCompat.getColor(context, ViewIds.rangeBackground))
            } else if (DateTimeUtils.isSameMonth(today, currentYear)) {
                holder.month?.isActivated = false
                holder.month?.isSelected = false
                holder.month?.setBackground(null)

                holder.layout?.setBackground(null)
                // Outside any range, the current-year cell stores the scroll position only while
                // no start year is chosen.
                if (startYear == null) {
                    scrollPosition = view.scrollY
                }
            } else {
                holder.month?.isActivated = false
                holder.month?.isSelected = false
                holder.month?.setBackground(null)

                holder.layout?.setBackground(null)
            }
            return view
        }

        /**
         * Stores the caller's list itself, so getCount and getItem read that list directly.
         */
        fun setYears(yearList: ArrayList<Int>) {
            years = yearList
        }


        /**
         * Caches the two child views of an item so getView looks them up only once per inflated
         * cell.
         */
        class ViewHolder {
            lateinit var month: IOTextView
            lateinit var layout: LinearLayout
        }
    }
}
