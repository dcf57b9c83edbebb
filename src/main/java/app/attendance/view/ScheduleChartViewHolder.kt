/*
 * Draws a set of attendance records as a bar chart of time of day, with one stacked bar per
 * record. create inflates the binding and applies the fixed chart settings once: axes, formatters
 * and marker. bind takes a WorkHistoryStatusWeekly and gives the x formatter its start date. It
 * then scans the records for the earliest scheduled start and the latest scheduled end in minutes,
 * rounds both out to whole hours, and passes that range to the y formatter and axis. setHistories
 * rebuilds the chart data, measuring each bar from that same rounded minimum, so the axis and the
 * bars must share it.
 */
package app.attendance.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ScheduleBarChartBinding2
import app.chart.WorkHistoryStatusWeekly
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
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.chart.ScheduleBarChart
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.attendance.AttendanceData
import unnamed.ShopLogger
import kotlin.math.abs
import me.obteno.io.cps.R

class ScheduleChartViewHolder private constructor(private val binding: ScheduleBarChartBinding2, private val context: Context) : BindableItemHolder(binding.root)
{
    companion object
    {
        fun create(parent: ViewGroup): ScheduleChartViewHolder
        {
            return ScheduleChartViewHolder(ScheduleBarChartBinding2.inflate(LayoutInflater.from(parent.context), parent, false).also {
                configureChart(parent.context, it.chart)
                it.chart.setParent(parent)
            }, parent.context)
        }

        // Only data-independent settings are applied here; the range and the formatter inputs are
        // set on each bind.
        private fun configureChart(context: Context, barChart: BarChart)
        {
            barChart.setBackgroundColor(Color.WHITE)

            barChart.setDrawBarShadow(false)

            barChart.setFitBars(false)

            barChart.description.isEnabled = false

            barChart.setMaxVisibleValueCount(1000)

            barChart.setPinchZoom(true)

            barChart.setDrawGridBackground(false)

            //configure x-axis
            barChart.xAxis.apply {
                // bind later finds this formatter again by type check and gives it the start date.
                val valueFormatter = DateAxisFormatter(barChart)
                this.setPosition(XAxis.XAxisPosition.BOTTOM)
                this.yOffset = 20f
                this.setDrawGridLines(false)
                // A granularity of 1 matches the bar slots, which are placed at x = 1, 2, 3 and so
                // on in record order.
                this.granularity = 1f
                this.labelCount = 7
                this.valueFormatter = valueFormatter
                this.textSize = 12f
                this.textColor = IOApp.themeColor34
                this.setAvoidFirstLastClipping(false)
                this.setDrawAxisLine(false)
                this.typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
            }
            barChart.setExtraBottomOffset(3f)
            //configure y-axis
            barChart.axisLeft.apply {
                val valueFormatter = TimeRangeFormatter(barChart)
                // Y values are minutes counted from the range minimum. A granularity just under
                // one hour of minutes, with up to 24 labels, lets labels fall on hourly steps, and
                // the formatter turns them back into clock times.
                this.granularity = 59.99f
                this.labelCount = 24
                this.valueFormatter = valueFormatter
                this.textSize = 10f
                this.textColor = IOApp.themeColor35
                this.setDrawGridLines(true)
                this.setDrawAxisLine(false)
                this.gridColor = IOApp.themeColor23
                this.gridLineWidth = 1f
                this.typeface = TypefaceLoader.loadTypeface(context, "Pretendard-Regular.otf")
                // The axis starts at 0 because each bar's first section is measured from the
                // rounded minimum, not from midnight.
                this.axisMinimum = 0f
            }
            barChart.axisRight.isEnabled = false

            //configure legend
            barChart.legend.isEnabled = false

            barChart.setMarker(AttendanceMarkerView(context).also { it.chartView = barChart })
        }
    }

    /**
     * All times are minutes of the day, from 0 to 1440. start is the axis minimum that bars are
     * offset from, and end is only logged. A value of 0 stands for an absent time in the checks
     * below.
     */
    private fun setHistories(histories: List<AttendanceData>, start: Int, end: Int)
    {
        val startEndTimes: ArrayList<BarEntry> = ArrayList()

        val startTimeIcons: ArrayList<BarEntry> = ArrayList()

        var xValue = 1f

        ShopLogger.instance.logDebugMessage("setHistories min : $start")
        ShopLogger.instance.logDebugMessage("setHistories max : $end")

        histories.forEach { data ->
            //attendance schedule
            var startSchedule = if (!data.SCH_ATTENDANCE_TIME.isNullOrEmpty() && !SCHEDULE.STUDY.equalsName(data.SCH_TYPE))
                DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_ATTENDANCE_TIME).minuteOfDay
            else 0
            var endSchedule = if (!data.SCH_QUITTING_TIME.isNullOrEmpty() && !SCHEDULE.STUDY.equalsName(data.SCH_TYPE))
                DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_QUITTING_TIME).minuteOfDay
            else 0

            // This handles an overnight schedule. For example, 22:00 (1320) to 06:00 (360) has its
            // end clamped to 1440, so the bar stops at midnight.
            if (startSchedule != 0 && endSchedule != 0 && startSchedule >= endSchedule) endSchedule = 24 * 60

            //attendance real, never earlier than the scheduled start
            var startWork = if (!data.ATTENDANCE_TIME.isNullOrEmpty())
            {
                // An early clock-in is lifted to the scheduled start. For example, schedule 540
                // with a clock-in at 530 gives 540. With no schedule at all, the work start
                // becomes 0.
                val attendanceMinute = DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME).minuteOfDay
                if (attendanceMinute < startSchedule) startSchedule
                else if (startSchedule == 0 && endSchedule == 0) 0
                else attendanceMinute
            } else 0

            // With a quitting time, the quitting minute is used only if it is before the scheduled
            // end and on the same day of year as the clock-in; otherwise the scheduled end is
            // used. Without a quitting time, the current server minute is used while it lies
            // between the work start and the scheduled end on the clock-in day, so a day in
            // progress grows until now. With no clock-in, the value is 0.
            var endWork = if (!data.QUITTING_TIME.isNullOrEmpty() && !data.ATTENDANCE_TIME.isNullOrEmpty())
            {
                val attendance = DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME)
                val quitting = DateTimeUtils.DATE_MINUTE.parseDateTime(data.QUITTING_TIME)

                if (quitting.minuteOfDay < endSchedule && attendance.dayOfYear == quitting.dayOfYear) quitting.minuteOfDay else endSchedule
            } else if (!data.ATTENDANCE_TIME.isNullOrEmpty())
            {
                val attendance = DateTimeUtils.DATE_MINUTE.parseDateTime(data.ATTENDANCE_TIME)
                val now = ServerTimeSync.getNow()
                if (now.minuteOfDay <= endSchedule && now.minuteOfDay >= startWork && attendance.dayOfYear == now.dayOfYear)
                {
                    now.minuteOfDay
                } else endSchedule
            } else 0

            // A clock-in after the scheduled end drops the worked part. For example, a schedule
            // ending at 1080 with a clock-in at 1100 sets both values to 0.
            if (startWork > endSchedule)
            {
                endWork = 0
                startWork = 0
            }

            // The sections stack bottom to top: the gap from the axis minimum to the scheduled
            // start, the scheduled time before work, the worked time, and the scheduled time after
            // work. For example, min 480, schedule 540–1080, in 600, out 1020 gives 60, 60, 420
            // and 60, which total 600, the top at 1080.
            val firstSection = if (startSchedule == 0 && endSchedule == 0) 0 else startSchedule - start
            val secondSection = if (startWork == 0) endSchedule - startSchedule else abs(startWork - startSchedule)
            // If the end falls below the possibly lifted start, the worked section runs to the
            // scheduled end instead.
            val thirdSection = if (endWork < startWork) endSchedule - startWork else endWork - startWork
            val fourthSection = if (endWork != 0 && endWork >= startWork) endSchedule - endWork else 0

            ShopLogger.instance.logDebugMessage("date : ${data.SCH_DATE}, startSchedule : $startSchedule, endSchedule : $endSchedule, startWork : $startWork, endWork : $endWork")
            ShopLogger.instance.logDebugMessage("section1 : $firstSection, section2 : $secondSection, section3 : $thirdSection, section4 : $fourthSection, total : ${firstSection + secondSection + thirdSection + fourthSection}")

            // The source record is attached to the entry so the chart can read it back from the
            // entry.
            startEndTimes.add(BarEntry(xValue, floatArrayOf(firstSection.toFloat(), secondSection.toFloat(), thirdSection.toFloat(), fourthSection.toFloat())).also { it.setData(data) })

            //icons
            if (AppUtils.isStringOne(data.IS_LATE) && AppUtils.isStringOne(data.IS_EARLY))
            {
                startTimeIcons.add(BarEntry(xValue, 0f, context.resources.getDrawable(R.drawable.lateAndEarlyIcon)))
            } else if (AppUtils.isStringOne(data.IS_LATE))
            {
                startTimeIcons.add(BarEntry(xValue, 0f, context.resources.getDrawable(R.drawable.lateIcon)))
            } else if (AppUtils.isStringOne(data.IS_EARLY))
            {
                startTimeIcons.add(BarEntry(xValue, 0f, context.resources.getDrawable(R.drawable.earlyIcon)))
            } else startTimeIcons.add(BarEntry(xValue, 0f))

            xValue += 1f
        }

        // These are four gradient pairs, one per stack section in order; only the worked section
        // has different start and end colours.
        val startupTime = ContextCompat.getColor(context, R.color.chartOffsetColor)
        val startupBetween = ContextCompat.getColor(context, R.color.chartOffsetColor)

        val midTime = ContextCompat.getColor(context, R.color.chartScheduleColor)
        val midBetween = ContextCompat.getColor(context, R.color.chartScheduleColor)

        val endTime = ContextCompat.getColor(context, R.color.chartWorkStartColor)
        val endBetween = ContextCompat.getColor(context, R.color.chartWorkEndColor)

        val createTime = ContextCompat.getColor(context, R.color.chartScheduleColor)
        val createBetween = ContextCompat.getColor(context, R.color.chartScheduleColor)

        val startEndColors = arrayListOf<GradientColor>(GradientColor(startupTime, startupBetween), GradientColor(midTime, midBetween), GradientColor(endTime, endBetween), GradientColor(createTime, createBetween))

        // Old values are cleared before the new BarData replaces them.
        if (binding.chart.data is BarData && binding.chart.data.dataSetCount > 0)
        {
            binding.chart.data.clearValues()
        }

        val startEndTimesSet = BarDataSet(startEndTimes, "")

        startEndTimesSet.gradientColors = startEndColors

        // These are zero-height bars that exist only to carry the late and early icons, shifted 15
        // on y by the icon offset.
        val startTimeIconsSet = BarDataSet(startTimeIcons, "")
        startTimeIconsSet.setDrawValues(true)
        startTimeIconsSet.iconsOffset = MPPointF(0f, 15f)
        startTimeIconsSet.setColor(IOApp.themeColor36)
        startTimeIconsSet.isHighlightEnabled = false

        //finalize setting dataset
        val dataSets = ArrayList<IBarDataSet>().apply {
            add(startEndTimesSet)
            add(startTimeIconsSet)
        }

        //fill barData
        val data = BarData(dataSets).apply {
            this.setDrawValues(false)
            // The bar width is in x units, and slots are 1 apart.
            this.barWidth = 0.2f
        }

        binding.chart.data = data
    }

    /**
     * Items other than WorkHistoryStatusWeekly are ignored.
     */
    override fun bind(item: Any)
    {
        if (item is WorkHistoryStatusWeekly)
        {
            binding.setItem(item)

            binding.executePendingBindings()

            //bind chart
            val chart: ScheduleBarChart = binding.chart

            chart.setMonthly(false)

            chart.xAxis.valueFormatter.apply {
                if (this is DateAxisFormatter)
                {
                    this.setStartDate(item.date)
                }
            }

            //set y-axis start and end time
            var minimum: Int = 24 * 60
            var maximum: Int = 0

            // The minimum starts at 1440 and the maximum at 0, so any scheduled time narrows them.
            // Records without a schedule are skipped, and an overnight end counts as 1440.
            item.histories.forEach { data ->
                val startSchedule = if (!data.SCH_ATTENDANCE_TIME.isNullOrEmpty())
                    DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_ATTENDANCE_TIME).minuteOfDay
                else 0
                val endSchedule: Int = if (!data.SCH_QUITTING_TIME.isNullOrEmpty())
                    DateTimeUtils.HOUR_MINUTE.parseDateTime(data.SCH_QUITTING_TIME).minuteOfDay
                else 0

                val finalEndSchedule = if (startSchedule != 0 && endSchedule != 0 && startSchedule >= endSchedule)
                    24 * 60
                else endSchedule

                if (startSchedule != 0 && startSchedule < minimum) minimum = startSchedule
                if (finalEndSchedule != 0 && finalEndSchedule > maximum) maximum = finalEndSchedule
            }

            // The minimum is rounded down and the maximum up to whole hours. For example, 545
            // becomes 540 and 1070 becomes 1080.
            val remainStart = minimum % 60

            if (remainStart != 0)
            {
                minimum -= remainStart
            }

            val remainEnd = maximum % 60

            if (remainEnd != 0)
            {
                maximum += 60 - remainEnd
            }

            val yAxisLeft = chart.axisLeft

            yAxisLeft.valueFormatter.apply {
                if (this is TimeRangeFormatter)
                {
                    // The formatter gets the absolute range so it can map the offsets back to
                    // clock times.
                    this.setRange(minimum, maximum)
                }
            }

            // The axis span is set on every bind, whether or not the maximum was rounded up.
            yAxisLeft.axisMaximum = (maximum - minimum).toFloat()

            // setHistories must receive the rounded minimum, because each bar's first section is
            // measured from it.
            setHistories(item.histories, minimum, maximum)

            chart.invalidate()
        }
    }
}
