/*
 * Draws a month of attendance as one stacked bar per day, splitting each scheduled shift into the
 * gap below it, scheduled-but-unworked time, worked time and the rest of the shift. bind takes a
 * WorkHistoryStatusMonthly, finds the earliest schedule start and latest schedule end over all
 * days, and rounds both to whole hours. It hands that window to the left axis formatter and to
 * setHistories. setHistories turns each day into minutes measured from the window's minimum and
 * builds a four-section bar set plus a parallel set that carries late or early icons.
 * Factory.create styles the chart once per holder, so bind only swaps data and the axis range.
 */
package app.attendance.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.utils.MPPointF
import app.binding.ScheduleBarChartBinding
import app.chart.WorkHistoryStatusMonthly
import app.chart2.AttendanceMarkerView
import app.chart2.DateAxisFormatter
import app.chart2.TimeRangeFormatter
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.IOApp
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.AttendanceData
import unnamed.ShopLogger
import kotlin.math.abs
import me.obteno.io.cps.R

/**
 * Holds one monthly chart row; context is the parent's context and supplies the colors and icon
 * drawables used in setHistories.
 */
class AttendanceChartHolder private constructor(private val binding: ScheduleBarChartBinding, private val context: Context) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        when (item) {
            is WorkHistoryStatusMonthly -> {
                binding.setChartData(item)
                binding.executePendingBindings()

                binding.barChart.let { barChart ->
                    barChart.setMonthly(true)
                    (barChart.xAxis.valueFormatter as? DateAxisFormatter)?.setStartDate(item.date.withDayOfMonth(1))
                    // min starts at a full day (1440 minutes) and max at 0, so the first nonzero
                    // start and end replace them; a time of 0 means missing and is skipped.
                    var min = 24 * 60
                    var max = 0
                    // Ends are compared after the midnight rule, so a 22:00 to 06:00 schedule
                    // counts as ending at 1440 and pushes max to the end of the day.
                    item.histories.forEach { data ->
                        val startTime = if (data.SCH_ATTENDANCE_TIME.isNullOrEmpty()) 0 else DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_ATTENDANCE_TIME).minuteOfDay
                        val endTime = (if (data.SCH_QUITTING_TIME.isNullOrEmpty()) 0 else DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_QUITTING_TIME).minuteOfDay).let {
                            // a schedule that ends at or before its start runs until midnight
                            if (startTime != 0 && it != 0 && startTime >= it) 24.times(60) else it
                        }
                        if (startTime != 0 && startTime < min) min = startTime
                        if (endTime != 0 && endTime > max) max = endTime
                    }
                    // widen the range to whole hours
                    min -= min % 60
                    // Worked example: starts of 9:30 and 10:00 and an end of 18:20 give min 570
                    // and max 1100, which become 540 and 1140 here.
                    max += if (max % 60 != 0) 60 - max % 60 else 0

                    (barChart.axisLeft.valueFormatter as? TimeRangeFormatter)?.setRange(min, max)
                    // The axis span is set on every bind, whether or not the maximum was rounded up.
                    barChart.axisLeft.axisMaximum = (max - min).toFloat()
                    // setHistories must get the same rounded min, because the first section of
                    // every bar is measured from it, so a bar reaching max ends exactly at the
                    // axis maximum of max - min.
                    setHistories(item.histories, min, max)
                    // Redraws the chart after its data and axis range have been replaced.
                    barChart.invalidate()
                }
            }
        }
    }

    /**
     * Builds both data sets for the given days and replaces the chart's data; of min and max, only
     * min enters the bar values. Day i of the list sits at x = i + 1 in both sets, so each icon
     * lines up with its bar.
     */
    fun setHistories(list: ArrayList<AttendanceData>, min: Int, max: Int) {
        // underVersion collects the stacked bars; icons holds one entry per day at the same x with
        // y 0.
        val underVersion = ArrayList<BarEntry>()
        val icons = ArrayList<BarEntry>()
        ShopLogger.instance.logDebugMessage("setHistories min : ${min}")
        ShopLogger.instance.logDebugMessage("setHistories max : ${max}")
        // Days whose schedule type is STUDY are treated as having no schedule, so their start and
        // end are 0.
        list.forEachIndexed { index, data ->
            val startTime = if (data.SCH_ATTENDANCE_TIME.isNullOrEmpty() || G.SCHEDULE.STUDY.equalsName(data.SCH_TYPE)) 0
            else DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_ATTENDANCE_TIME).minuteOfDay
            val endTime = if (data.SCH_QUITTING_TIME.isNullOrEmpty() || G.SCHEDULE.STUDY.equalsName(data.SCH_TYPE)) 0
            else DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_QUITTING_TIME).minuteOfDay

            // Uses the same midnight rule as bind, so both agree on where a day's bar ends.
            val scheduleEndTime = if (startTime != 0 && endTime != 0 && startTime >= endTime) 24.times(60) else endTime
            // An arrival before the scheduled start is clamped to the start, so arriving early
            // never lengthens the bar; with no schedule at all the arrival is dropped to 0.
            var workStartTime = if (data.ATTENDANCE_TIME.isNullOrEmpty()) 0 else {
                DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME).minuteOfDay.let {
                    if (it < startTime) startTime else if (startTime == 0 && scheduleEndTime == 0) 0 else it
                }
            }
            // With an arrival but no departure, work is drawn up to the server's current time,
            // unless that time is past the scheduled end, before the arrival, or on a different
            // day of the year than the arrival; then the scheduled end is used.
            var workEndTime = if (data.QUITTING_TIME.isNullOrEmpty()) {
                if (data.ATTENDANCE_TIME.isNullOrEmpty()) 0
                else {
                    val dayStartTime = DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME)
                    val now = ServerTimeSync.getNow()
                    now.minuteOfDay.let {
                        if (it > scheduleEndTime || it < workStartTime || dayStartTime.dayOfYear != now.dayOfYear) scheduleEndTime else it
                    }
                }
            } else if (data.ATTENDANCE_TIME.isNullOrEmpty()) 0 else {
                // With both times present, a departure after the scheduled end, or on a different
                // day than the arrival, is cut back to the scheduled end.
                val dayStartTime = DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME)
                DateTimeUtils.DATE_MINUTE.parseDateTime(data.QUITTING_TIME).minuteOfDay.let {
                    if (it > scheduleEndTime || dayStartTime.dayOfYear != DateTimeUtils.DATE_MINUTE.parseDateTime(data.QUITTING_TIME).dayOfYear) scheduleEndTime else it
                }
            }
            // An arrival after the scheduled end leaves no work to draw, so both work times are
            // zeroed and the whole schedule falls into section two.
            if (workStartTime > scheduleEndTime) {
                workStartTime = 0
                workEndTime = 0
            }
            // stacked sections: offset from min, schedule before work, work, schedule after work
            val section1 = if (startTime == 0 && scheduleEndTime == 0) 0 else startTime - min
            // Worked example: with min 540, a 9:00 to 18:00 schedule (540 to 1080), arrival 9:10
            // (550) and departure 17:30 (1050) give sections 0, 10, 500 and 30, which add up to
            // 540, the shift's length.
            val section2 = if (workStartTime == 0) scheduleEndTime - startTime else abs(workStartTime - startTime)
            // If the work end falls before the work start, section three runs from the work start
            // to the scheduled end, and the next line sets section four to 0.
            val section3 = if (workEndTime < workStartTime) scheduleEndTime - workStartTime else workEndTime - workStartTime
            val section4 = if (workEndTime == 0 || workEndTime < workStartTime) 0 else scheduleEndTime - workEndTime
            ShopLogger.instance.logDebugMessage("date : ${data.SCH_DATE}, startSchedule : ${startTime}, endSchedule : ${scheduleEndTime}, startWork : ${workStartTime}, endWork : ${workEndTime}")
            ShopLogger.instance.logDebugMessage("section1 : ${section1}, section2 : ${section2}, section3 : ${section3}, section4 : ${section4}, total : ${section1 + section2 + section3 + section4}")
            // The sections stack bottom-up in this order, and the row's AttendanceData is attached
            // to the entry as its data.
            val value = BarEntry(
                (index + 1).toFloat(),
                floatArrayOf(section1.toFloat(), section2.toFloat(), section3.toFloat(), section4.toFloat())
            ).apply {
                this.data = data
            }
            underVersion.add(value)
            // The combined icon is used when both flags hold; a day with neither flag still gets
            // an entry without an icon, so every x position has one.
            if (AppUtils.isStringOne(data.IS_LATE) && AppUtils.isStringOne(data.IS_EARLY)) {
                icons.add(BarEntry((index + 1).toFloat(), 0f, context.resources.getDrawable(R.drawable.icLateAndEarly)))
            } else if (AppUtils.isStringOne(data.IS_LATE)) {
                icons.add(BarEntry((index + 1).toFloat(), 0f, context.resources.getDrawable(R.drawable.icLate)))
            } else if (AppUtils.isStringOne(data.IS_EARLY)) {
                icons.add(BarEntry((index + 1).toFloat(), 0f, context.resources.getDrawable(R.drawable.icEarly)))
            } else {
                icons.add(BarEntry((index + 1).toFloat(), 0f))
            }
        }

        // Each color pair becomes one gradient. The offset section is gray, sections two and four
        // share the schedule color, and only the work section shades from one color to another.
        val grayStartColor = ContextCompat.getColor(context, R.color.chartOffset)
        val grayEndColor = ContextCompat.getColor(context, R.color.chartOffset)
        val greenStartColor = ContextCompat.getColor(context, R.color.chartSchedule)
        val greenEndColor = ContextCompat.getColor(context, R.color.chartSchedule)
        val blueStartColor = ContextCompat.getColor(context, R.color.chartWorkStart)
        val blueEndColor = ContextCompat.getColor(context, R.color.chartWorkEnd)
        val redStartColor = ContextCompat.getColor(context, R.color.chartSchedule)
        val redEndColor = ContextCompat.getColor(context, R.color.chartSchedule)

        // The gradients are matched to the four stack sections in list order.
        val gradients = ArrayList<GradientColor>().apply {
            add(GradientColor(grayStartColor, grayEndColor))
            add(GradientColor(greenStartColor, greenEndColor))
            add(GradientColor(blueStartColor, blueEndColor))
            add(GradientColor(redStartColor, redEndColor))
        }


        (binding.barChart.data as BarData?)?.also { data ->
            if (data.dataSetCount > 0) {
                // Existing values are cleared before the new BarData replaces the old one.
                data.clearValues()
            }
        }

        val set1 = BarDataSet(underVersion, "").apply {
            this.gradientColors = gradients
        }

        val set2 = BarDataSet(icons, "").apply {
            // The BarData.setDrawValues(false) call below applies to every set it holds, so this
            // set draws icons but no value text.
            this.setDrawValues(true)
            // Each icon is offset by 10 on the y axis from its entry, which sits at y 0.
            this.iconsOffset = MPPointF(0f, 10f)
            this.setColor(IOApp.themeColor36)
            this.isHighlightEnabled = false
        }

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)

        val data = BarData(dataSets).apply {
            setDrawValues(false)
            // barWidth is measured in x units, so each bar fills 0.55 of the one-unit step between
            // days.
            barWidth = 0.55f
        }

        binding.barChart.data = data
    }

    companion object Factory {
        fun create(parent: ViewGroup): AttendanceChartHolder {
            val binding = ScheduleBarChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Styling also installs the formatters that bind later reads back by casting
            // valueFormatter; a chart not styled here would skip those calls.
            styleChart(parent.context, binding.barChart)
            binding.barChart.setParent(parent)
            return AttendanceChartHolder(binding, parent.context)
        }

        fun styleChart(context: Context, chart: BarChart) {
            chart.setBackgroundColor(Color.WHITE)
            chart.setDrawBarShadow(false)
            chart.setFitBars(false)
            chart.description.isEnabled = false
            chart.setMaxVisibleValueCount(1000)
            chart.setPinchZoom(true)
            chart.setDrawGridBackground(false)

            val dateFormatter = DateAxisFormatter(chart)
            // The lambda parameter named yAxis is the chart's x axis.
            chart.xAxis.also { yAxis ->
                yAxis.position = XAxis.XAxisPosition.BOTTOM
                yAxis.yOffset = 20f
                yAxis.setDrawGridLines(false)
                // A granularity of 1 allows at most one label per bar position.
                yAxis.granularity = 1f
                yAxis.labelCount = 7
                yAxis.valueFormatter = dateFormatter
                yAxis.textSize = 12f
                yAxis.textColor = IOApp.themeColor34
                yAxis.setAvoidFirstLastClipping(false)
                yAxis.setDrawAxisLine(false)
                yAxis.typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
            }

            chart.setExtraBottomOffset(3f)

            val leftFormatter = TimeRangeFormatter(chart)
            chart.axisLeft.also { leftAxis: YAxis ->
                leftAxis.granularity = 59.99f
                leftAxis.labelCount = 24
                leftAxis.valueFormatter = leftFormatter
                leftAxis.textSize = 10f
                leftAxis.textColor = IOApp.themeColor35
                leftAxis.setDrawGridLines(true)
                leftAxis.setDrawAxisLine(false)
                leftAxis.gridColor = IOApp.themeColor23
                leftAxis.gridLineWidth = 1f
                leftAxis.typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
                // The minimum is fixed at 0 here, while bind sets the maximum on each bind to max
                // - min, matching bars measured from min.
                leftAxis.axisMinimum = 0f
            }
            chart.axisRight.also { it.isEnabled = false }
            chart.legend.also { it.isEnabled = false }
            // The marker is given its chart through chartView so it can position itself within
            // that chart.
            chart.marker = AttendanceMarkerView(context).also { it.chartView = chart }
        }
    }
}
