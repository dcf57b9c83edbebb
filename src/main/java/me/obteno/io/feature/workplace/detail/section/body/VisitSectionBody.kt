/*
 * Renders the visit section of a workplace detail screen: a tappable date-range header, a divider,
 * and either an empty-state message or a chart block with a position filter row, a bar chart and
 * two count cards. VisitSectionBody owns whether the date picker is shown and hands the values
 * from VisitUiState.VisitSuccess down to VisitSectionBodyContent, which picks the empty state or
 * VisitChartContainer. The chart is a MPAndroidChart BarChart passed in from outside and hosted
 * through AndroidView. bindVisitChart rebuilds its data on every bind. Date and position changes
 * are reported upward through callbacks rather than stored here.
 */
package me.obteno.io.feature.workplace.detail.section.body

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import attendance.Position
import app.attendance2.WorkplaceVisitChart
import chartformat.DateAxisValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.GradientColor
import util2.parseDateTime
import app.util.ServerClock
import datetime.formatRange
import jalderia.IOTextStyled
import jalderia.drawJaldeRia
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.modal.CalendarItem
import me.obteno.design_system.modal.IOMultiCalendarModal
import me.obteno.io.feature.workplace.detail.card.VisitCountCard
import me.obteno.io.feature.workplace.detail.card.VisitStaffCountCard
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import app.workplace.card.BaseSectionBodyCard
import visitstate.VisitUiState
import me.obteno.io.cps.R

/**
 * Stateless layout. Every change is passed out through onClickDate, updatePositionForVisitInfo and
 * onClickCard, so what it shows depends only on its parameters.
 */
@Composable
fun VisitSectionBodyContent(
    barChart: BarChart,
    startDate: DateTime?,
    endDate: DateTime?,
    visitInfos: List<WorkplaceVisitChart.PositionVisitChart>,
    positions: List<Position>,
    visitCount: Int,
    userCount: Int,
    onClickDate: () -> Unit,
    updatePositionForVisitInfo: (Int) -> Unit,
    selectedPositionId: String,
    onClickCard: (Int) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole header row, text and dropdown icon together, is the tap target that opens the
        // date picker.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).clickable { onClickDate() },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null startDate gives an empty label through orEmpty(). weight(1f, false) lets the
            // text shrink and ellipsize without pushing the icon off the row.
            IOTextStyled(
                text = startDate?.formatRange(endDate, true)?.toString().orEmpty(),
                modifier = Modifier.padding(start = 4.dp).weight(1f, false),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            drawJaldeRia(
                id = R.drawable.ic_date_dropdown,
                tint = ColorPalette.textPrimary,
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            thickness = 1.dp,
            color = ColorPalette.divider,
        )

        // The empty message appears only when both selectedPositionId is empty and visitCount is
        // 0. If a position is selected and has zero visits, the chart container is still shown, so
        // its position row remains available.
        if (selectedPositionId == "" && visitCount == 0) {
            IOTextStyled(
                text = stringResource(R.string.visit_empty),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = ColorPalette.textSecondary,
                fontSize = 16.sp,
            )
        } else {
            VisitChartContainer(
                barChart = barChart,
                visitInfos = visitInfos,
                positions = positions,
                visitCount = visitCount,
                userCount = userCount,
                updatePositionForVisitInfo = updatePositionForVisitInfo,
                selectedPositionId = selectedPositionId,
                onClickCard = onClickCard,
            )
        }
    }
}

/**
 * Holds isDatePickerShown in remember, so the picker's visibility survives recomposition but not
 * leaving the composition. The chosen range is never kept locally; it comes back through
 * visitUiState after updateDateForVisitInfo runs.
 */
@Composable
fun VisitSectionBody(
    visitUiState: VisitUiState.VisitSuccess,
    barChart: BarChart,
    updateDateForVisitInfo: (startDate: DateTime, endDate: DateTime) -> Unit,
    updatePositionForVisitInfo: (Int) -> Unit,
    selectedPositionId: String,
    onClickCard: (Int, VisitUiState.VisitSuccess) -> Unit,
) {
    val context = LocalContext.current
    var isDatePickerShown by remember { mutableStateOf(false) }

    if (isDatePickerShown) {
        // One server-clock reading feeds today, maxDate and currentDate, so all three agree.
        // maxDate = now blocks future dates, and currentDate starts one day earlier.
        val now = ServerClock.now()
        // The single DayItem(60) button passes the count 60 to the calendar_limit_days string in
        // onClickButton. onDateChange reports the range and closes the picker. onMonthYearChange
        // only closes it.
        IOMultiCalendarModal(
            startDayOfWeek = IODayOfWeek.fromValue(ClientConfig.weekStart),
            today = now,
            maxDate = now,
            currentDate = now.minusDays(1),
            buttons = listOf(
                CalendarItem.DayItem(60),
            ),
            currentStartDate = visitUiState.startDate,
            currentEndDate = visitUiState.endDate,
            onClose = { isDatePickerShown = false },
            onDateChange = { _, startDate, endDate ->
                updateDateForVisitInfo(startDate, endDate)
                isDatePickerShown = false
            },
            onMonthYearChange = { _, _, _ ->
                isDatePickerShown = false
            },
            onClickButton = { item ->
                val text = when (item) {
                    is CalendarItem.DayItem -> context.getString(
                        R.string.calendar_limit_days,
                        item.count.toString(),
                    )
                    is CalendarItem.WeekItem -> context.getString(
                        R.string.calendar_limit_weeks,
                        item.count.toString(),
                    )
                    is CalendarItem.MonthItem -> context.getString(
                        R.string.calendar_limit_months,
                        item.count.toString(),
                    )
                }
                IOToast.makeFromText(context, text).show()
            },
        )
    }

    // onClickCard is wrapped so the child passes only a card index, and the current visitUiState
    // is attached here.
    BaseSectionBodyCard {
        VisitSectionBodyContent(
            barChart = barChart,
            startDate = visitUiState.startDate,
            endDate = visitUiState.endDate,
            visitInfos = visitUiState.visitInfos,
            positions = visitUiState.positions,
            visitCount = visitUiState.visitCount,
            userCount = visitUiState.userCount,
            onClickDate = { isDatePickerShown = !isDatePickerShown },
            updatePositionForVisitInfo = updatePositionForVisitInfo,
            selectedPositionId = selectedPositionId,
            onClickCard = { index -> onClickCard(index, visitUiState) },
        )
    }
}

/**
 * Rebuilds the chart data from scratch on each call. Example with visit counts [3, 7, 5]: the
 * entries are (1,3), (2,7) and (3,5), because x starts at index + 1, and the left axis maximum
 * becomes 7. An empty list leaves maxValue at 0, so the axis maximum is 0.
 */
fun BarChart.bindVisitChart(
    visitCharts: List<WorkplaceVisitChart.PositionVisitChart>,
) {
    /** scale max value from số lượt điểm danh */
    var maxValue = 0
    val entries = ArrayList<BarEntry>()

    visitCharts.forEachIndexed { index, info ->
        val entry = BarEntry((index + 1).toFloat(), info.visitCount.toFloat())
        // Attaches the source PositionVisitChart to each bar, so chart callbacks that receive the
        // entry can reach its row.
        entry.data = info
        entries.add(entry)
        if (maxValue < info.visitCount) {
            maxValue = info.visitCount
        }
    }

    // The cast is nullable because a fresh chart has no data yet. Values are cleared only when
    // there is an existing data set.
    val barData = (this.data as BarData?)
    if (barData != null && barData.dataSetCount > 0) {
        this.data.clearValues()
    }

    val dataSet = BarDataSet(entries, "")
    // Both gradient ends use the same color resource, so each bar is drawn as a solid fill.
    dataSet.gradientColors = listOf(
        GradientColor(
            ContextCompat.getColor(context, ViewIds.visit_chart_bar),
            ContextCompat.getColor(context, ViewIds.visit_chart_bar),
        ),
    )

    val dataSets: MutableList<IBarDataSet> = ArrayList()

    dataSets.add(dataSet)

    val data = BarData(dataSets)

    data.setDrawValues(false)
    // Bars take 0.55 of each x unit, so neighbouring bars at integer x positions keep a gap
    // between them.
    data.barWidth = 0.55f

    // The last chart item's scheduleDate is used as the formatter's reference date. Nothing
    // changes if the list is empty, scheduleDate is null, parsing yields null, or the axis
    // formatter is not a DateAxisValueFormatter.
    visitCharts.lastOrNull()?.scheduleDate?.let { it.parseDateTime() }
        ?.let { time ->
            val formatter = xAxis.valueFormatter
            if (formatter is DateAxisValueFormatter) {
                formatter.setReferenceDate(time)
            }
        }

    xAxis.textColor = ContextCompat.getColor(context, ViewIds.visit_chart_axis_text)
    axisLeft.axisMaximum = maxValue.toFloat()
    // Assigning data before invalidate() ensures the redraw uses the new data set and axis
    // settings.
    this.data = data
    invalidate()
}

/**
 * A horizontally scrolling row whose first item is always ClearPositionItem, followed by one item
 * per position.
 */
@Composable
fun PositionRow(
    positions: List<Position>,
    updatePositionForVisitInfo: (Int) -> Unit,
    selectedPositionId: String,
) {
    LazyRow(
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            ClearPositionItem(
                selectedPositionId = selectedPositionId,
                updatePositionForVisitInfo = updatePositionForVisitInfo,
            )
        }

        // Sorting happens inside the LazyRow builder, so the sorted copy is rebuilt each time the
        // builder runs. The passed-in positions list is not reordered.
        val sortedPositions = positions.sortedWith(PositionOrderComparator())
        // Item indices refer to sortedPositions, not the caller's list.
        items(
            count = sortedPositions.size,
            key = null,
            contentType = VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x3(
                VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x1,
                sortedPositions,
            ),
        ) { index ->
            VisitSectionBodyPositionRowLambdaLambdaInlinedItemsDefaultClosure29x28x4(
                positions = sortedPositions,
                selectedPositionId = selectedPositionId,
                updatePositionForVisitInfo = updatePositionForVisitInfo,
                index = index,
            )
        }
    }
}

@Composable
fun VisitChart(
    modifier: Modifier = Modifier,
    barChart: BarChart,
    visitInfos: List<WorkplaceVisitChart.PositionVisitChart>,
) {
    // Keyed on barChart, so the same chart view is reused until a different BarChart instance is
    // passed in.
    val chart = remember(barChart) { barChart }
    // factory binds once when the view is first created. update rebinds on later recompositions,
    // so a new visitInfos list is redrawn in the same view. The height is fixed at 82.dp.
    AndroidView(
        modifier = modifier.fillMaxWidth().height(82.dp),
        factory = {
            chart.bindVisitChart(visitInfos)
            chart
        },
        update = { it.bindVisitChart(visitInfos) },
    )
}

/**
 * Stacks the position filter, the chart and the two count cards with 20.dp between them. The cards
 * share the width equally through weight(1f).
 */
@Composable
fun VisitChartContainer(
    barChart: BarChart,
    visitInfos: List<WorkplaceVisitChart.PositionVisitChart>,
    positions: List<Position>,
    visitCount: Int,
    userCount: Int,
    updatePositionForVisitInfo: (Int) -> Unit,
    selectedPositionId: String,
    onClickCard: (Int) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PositionRow(
            positions = positions,
            updatePositionForVisitInfo = updatePositionForVisitInfo,
            selectedPositionId = selectedPositionId,
        )

        VisitChart(
            modifier = Modifier.padding(horizontal = 16.dp),
            barChart = barChart,
            visitInfos = visitInfos,
        )

        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The visit count card reports index 0 and the staff count card reports index 2
            // through onClickCard.
            VisitCountCard(
                modifier = Modifier.weight(1f),
                count = visitCount,
                onClick = { onClickCard(0) },
            )

            VisitStaffCountCard(
                modifier = Modifier.weight(1f),
                count = userCount,
                onClick = { onClickCard(2) },
            )
        }
    }
}
