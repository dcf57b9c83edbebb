/*
 * A week picker that shows week numbers 1 to 52 for one displayed year in a grid and lets the user
 * pick one week or, in multi-select mode, a start and an end week. The outer view handles year
 * navigation and selection rules. It keeps all state (year, start, end, min and max millis,
 * multi-select) in the adapter, which reads that state each time it binds a cell. Each state
 * change is followed by notifyDataSetChanged so the cells redraw. init runs from the constructor
 * and must finish first, because every other method goes through gridAdapter.
 */
package me.obteno.io.scheduleV2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import java.util.concurrent.TimeUnit
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.scheduleV2.dialog.RangeChangeListener
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R

class WeekCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs){

    /**
     * Binds each week number to a cell. It enables the cell against the min and max bounds and
     * styles it by the current selection; the only state it keeps is in the fields below, which
     * the outer view writes.
     */
    class GridAdapter(val context: Context) : BaseAdapter(){

        class ViewHolder{
            lateinit var  week: IOTextView
            lateinit var layout: LinearLayout
        }

        /**
         * After init, position p holds week p + 1, and getItemId returns that week number itself,
         * so position 0 gives id 1.
         */
        var items = ArrayList<Int>()
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        private lateinit var inflater: LayoutInflater
        /**
         * The week-year being shown; every cell builds its date from this value, so changing it
         * moves the whole grid to another year.
         */
        var year = ServerTimeSync.getNow().year
        var multiSelect = false
        val today = ServerTimeSync.getNow()
        /**
         * A bound counts as set only when it is above zero, so -1, or any value at or below zero,
         * means no limit on that side.
         */
        var minimumDateTime = -1L
        var maximumDateTime = -1L

        init {
            this.inflater = LayoutInflater.from(context)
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

        /**
         * Inflated cells are reused through the ViewHolder stored in the tag, so each branch below
         * must reset every property it does not set, or a recycled cell keeps old styling.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {

            var view = view

            if (view == null) {
                view = inflater.inflate(LayoutIds.r7, parent, false)
                val holder = ViewHolder()
                holder.layout = view.findViewById(ResourceIds.Ib)
                holder.week = view.findViewById(ResourceIds.vo)
                view.tag = holder
            }

            val holder = view.tag as ViewHolder

            val item = getItem(position) as Int
            // The week date keeps the current time of day and day of week; only weekyear and
            // week-of-weekyear change, so bound checks below compare against that instant, not the
            // week's start.
            val dt       = DateTime().withWeekyear(year).withWeekOfWeekyear(item)
            // Zero-pads to two digits, so week 7 shows as W07 and week 12 as W12.
            val weekText = String.format("W%02d", item)
            holder.week.setText(weekText)

            // When neither bound is above zero, no branch runs and isEnabled is left as it is.
            // With only a minimum set, a cell whose date falls before that minimum is disabled.
            when {
                minimumDateTime > 0 && maximumDateTime < 0 -> holder.week.isEnabled = dt.millis >= minimumDateTime
                maximumDateTime > 0 && minimumDateTime < 0 -> holder.week.isEnabled = dt.millis <= maximumDateTime
                minimumDateTime > 0 && maximumDateTime > 0 -> holder.week.isEnabled = dt.millis in minimumDateTime..maximumDateTime
            }

            if(!multiSelect){
                when{
                    DateTimeUtils.isSameWeekOfYear(startDate, dt) -> {
                        holder.week.isActivated = true
                        holder.week.isSelected = true
                        holder.week.setBackgroundResource(DrawableIds.ib)
                        holder.layout.background = null
                    }
                    DateTimeUtils.isSameWeekOfYear(today, dt) -> {
                        holder.week.isActivated = false
                        holder.week.isSelected = false
                        holder.week.background = null
                        holder.layout.background = null
                    }
                    else ->{
                        holder.week.isActivated = false
                        holder.week.isSelected = false
                        holder.week.background = null
                        holder.layout.background = null
                    }
                }
            }else{
                // In range mode the start and end cells get the highlighted week background and
                // edge drawables on the layout, and weeks strictly between them get a band colour
                // on the layout.
                when{
                    DateTimeUtils.isSameWeekOfYear(startDate, dt) -> {
                        holder.week.isActivated = true
                        holder.week.isSelected = true
                        holder.week.setBackgroundResource(DrawableIds.ib)
                        // The start cell gets its layout band only when a distinct end exists;
                        // with no end, or an end with the same week number, the layout background
                        // is cleared.
                        when {
                            endDate == null -> holder.layout.background = null
                            startDate?.weekOfWeekyear == endDate?.weekOfWeekyear -> holder.layout.background = null
                            else ->  holder.layout.setBackgroundResource(DrawableIds.Ae)
                        }
                    }
                    DateTimeUtils.isSameWeekOfYear(endDate, dt) -> {
                        holder.week.isActivated = true
                        holder.week.isSelected = true
                        holder.week.setBackgroundResource(DrawableIds.ib)
                        holder.layout.setBackgroundResource(DrawableIds.Be)
                    }
                    // This compares full instants, not week numbers, so it only marks weeks that
                    // lie strictly after the start date and before the end date.
                    endDate != null && dt.isAfter(startDate) && dt.isBefore(endDate)->{
                        holder.week.isActivated = true
                        holder.week.isSelected = false
                        if(DateTimeUtils.isSameWeekOfYear(today, dt)) {
                            holder.week.background = null
                        }else{
                            holder.week.background = null
                        }
                        holder.layout.setBackgroundColor(ContextCompat.getColor(context, ViewIds.T))
                    }
                    DateTimeUtils.isSameWeekOfYear(today, dt) -> {
                        holder.week.isActivated = false
                        holder.week.isSelected = false
                        holder.week.background = null
                        holder.layout.background = null

                    }
                    else ->{
                        holder.week.isActivated = false
                        holder.week.isSelected = false
                        holder.week.background = null
                        holder.layout.background = null
                    }
                }
            }

            return view
        }
    }


    /**
     * Assigned in init, which the constructor calls, so it is set before any public method can
     * run.
     */
    lateinit var gridAdapter: GridAdapter

    private var listener: RangeChangeListener? = null

    /**
     * Longest range allowed in multi-select mode, counted inclusively in weeks by selectWeek.
     */
    var maxWeek = 12
    /**
     * Looked up lazily, so these views resolve only after init has inflated the layout into this
     * view.
     */
    private val txYear       : IOTextView by lazy { findViewById<IOTextView>(ResourceIds.Xm) }
    private val btnRight     : ImageView  by lazy { findViewById<ImageView>(ResourceIds.S1) }
    private val btnLeft      : ImageView  by lazy { findViewById<ImageView>(ResourceIds.q1) }
    private val gridview     : GridView   by lazy { findViewById<GridView>(ResourceIds.r7) }
    init {
        init(context)
    }


    /**
     * Disables the left arrow once the displayed year is no longer later than the year of the
     * minimum. Without a minimum, the arrow's state is not changed.
     */
    fun updateLeftButton(){
        if(gridAdapter.minimumDateTime > 0) {
            btnLeft.isEnabled = gridAdapter.year > DateTime().withMillis(gridAdapter.minimumDateTime).year
        }
    }

    fun updateRightButton(){
        if(gridAdapter.maximumDateTime > 0) {
            btnRight.isEnabled = gridAdapter.year < DateTime().withMillis(gridAdapter.maximumDateTime).year
        }
    }



    /**
     * Inflates the layout into this view, fills the adapter with weeks 1 to 52 for the current
     * server year, and maps a tap at position p to week p + 1.
     */
    fun init(context: Context) {
        LayoutInflater.from(context).inflate(LayoutIds.Nh, this, true)
        gridAdapter = GridAdapter(this.context)
        val list = ArrayList<Int>()
        for (i in 1..52) {
            list.add(i)
        }

        gridAdapter.year = ServerTimeSync.getNow().year
        gridAdapter.items = list
        gridview.adapter = gridAdapter
        gridview.setOnItemClickListener { _, _, position, _ ->
            selectWeek(position + 1)
        }

        txYear.text = gridAdapter.year.toString()

        // Both arrows move the year by one, return the grid to the top, refresh the label, and
        // then recheck both arrows against the bounds.
        btnLeft.setOnClickListener{
            gridAdapter.year --
            gridAdapter.notifyDataSetChanged()
            gridview.scrollTo(0,0)
            txYear.text = gridAdapter.year.toString()
            updateLeftButton()
            updateRightButton()
        }

        btnRight.setOnClickListener{
            gridAdapter.year ++
            gridAdapter.notifyDataSetChanged()
            gridview.scrollTo(0,0)
            txYear.text = gridAdapter.year.toString()
            updateLeftButton()
            updateRightButton()
        }
    }


    /**
     * Builds the date the same way the adapter does. If that date falls outside a set bound, it
     * shows a toast and returns, leaving the selection and listener untouched.
     */
    fun selectWeek(week: Int) {
        val dateSelected = DateTime().withWeekyear(gridAdapter.year).withWeekOfWeekyear(week)
        if(gridAdapter.maximumDateTime>0 && dateSelected.millis > gridAdapter.maximumDateTime){
            IOToast.makeFromResource(context, R.string.UH).show()
            return
        }

        if(gridAdapter.minimumDateTime>0 && dateSelected.millis < gridAdapter.minimumDateTime){
            IOToast.makeFromResource(context, R.string.UH).show()
            return
        }

        var startDate: DateTime? = dateSelected
        var endDate : DateTime? = null

        // If both ends are set, or neither is, this pick starts a new range with no end. If
        // exactly one end is set, the pick completes the range.
        if(gridAdapter.multiSelect) {
            when {
                gridAdapter.startDate != null && gridAdapter.endDate != null -> {
                    gridAdapter.startDate = startDate
                    gridAdapter.endDate = null
                }

                gridAdapter.startDate == null && gridAdapter.endDate == null -> {
                    gridAdapter.startDate = startDate
                    gridAdapter.endDate = null
                }

                else -> {
                    // Order the two picked weeks so the range runs forward in time
                    if (gridAdapter.startDate != null && gridAdapter.startDate!!.isAfter(dateSelected)) {
                        endDate = gridAdapter.startDate
                        startDate = dateSelected
                    } else {
                        endDate = dateSelected
                        startDate = gridAdapter.startDate
                    }
                    // Counts whole days between the two epoch-millis values. For start W03 and end
                    // W05 at the same time and weekday, the difference is 14 days, and 14 / 7 + 1
                    // gives 3 weeks, which passes with maxWeek 12. A range over the limit shows a
                    // toast and keeps the earlier start.
                    val diff = TimeUnit.MILLISECONDS.toDays(endDate!!.millis) -TimeUnit.MILLISECONDS.toDays(startDate!!.getMillis())
                    if(((diff) / 7 + 1) > maxWeek){
                        IOToast.makeFromText(context, context.getString(R.string.XH, maxWeek.toString())).show()
                    } else {
                        gridAdapter.startDate = startDate
                        gridAdapter.endDate = endDate
                    }
                }
            }
        }else{
            gridAdapter.startDate = startDate
        }


        // The listener receives the adapter's values, so after an over-limit pick it gets back the
        // unchanged earlier selection.
        listener?.onRangeChanged(gridAdapter.startDate, gridAdapter.endDate)
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the week-year of start; with a null start the displayed year does not change. The
     * listener is stored, not called.
     */
    fun setRange(start: DateTime?, end: DateTime?, listener: RangeChangeListener) {
        gridAdapter.startDate  = start
        gridAdapter.endDate    = end
        start?.weekyear?.let {   setYear(it) }

        this.listener = listener
    }

    /**
     * Sets only the start, shows the date's week-year, and scrolls to its week. It also turns
     * multi-select off while leaving endDate as it was, and returns dt unchanged.
     */
    fun selectDate(dt: DateTime?):DateTime? {
        gridAdapter.startDate = dt
        // setSelection gets the zero-based position of the week, one less than the week number.
        dt?.let {   setYear(it.weekyear); gridview.setSelection(it.weekOfWeekyear - 1) }
        gridAdapter.multiSelect = false
        return dt
    }

    fun getStartWeek():DateTime?{
        return gridAdapter.startDate
    }

    fun getEndWeek():DateTime? {
        return gridAdapter.endDate
    }

    fun setListener(listener: RangeChangeListener) {
        this.listener = listener
    }


    /**
     * The bound is in epoch millis. A value at or below zero removes the limit for the adapter but
     * does not change the right arrow's enabled state.
     */
    fun setMaxWeekMillis(maxCalendar: Long) {
        gridAdapter.maximumDateTime = maxCalendar
        updateRightButton()
    }

    fun setMinWeekMillis(minCalendar: Long) {
        gridAdapter.minimumDateTime = minCalendar
        updateLeftButton()
    }

    fun setMultiSelect(multiSelect: Boolean) {
        gridAdapter.multiSelect = multiSelect
    }

    /**
     * Used by the arrows' logic as well as by setRange and selectDate. It redraws the grid for the
     * new year, updates the label, and rechecks both arrows against the bounds.
     */
    fun setYear(year: Int) {
        gridAdapter.year = year
        gridAdapter.notifyDataSetChanged()
        txYear.text = gridAdapter.year.toString()
        updateLeftButton()
        updateRightButton()
    }
}
