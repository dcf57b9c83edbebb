package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.schedule.stats.ScheduleStatisticDate
import eu.wewox.lazytable.LazyTable
import eu.wewox.lazytable.LazyTableItem
import eu.wewox.lazytable.lazyTableDimensions
import eu.wewox.lazytable.lazyTablePinConfiguration
import eu.wewox.lazytable.rememberLazyTableState
import java.util.concurrent.atomic.AtomicReference
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import me.obteno.io.feature.schedule.excel.excelCellBorder
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelStatisticDateUiState
import schedule.ui.ScheduleExcelStatisticUiState

/**
 * A row label of the day statistics ([StatisticTempletCell]): a schedule type's header, or under
 * it a template (in its colour, with its group when [showHeader]) or the type without one. A
 * template's row is framed when its template is the selected one, and a tap selects it.
 */
@Composable
fun statisticTypeContent(
    cell: ScheduleStatisticDate,
    showHeader: Boolean,
    isSelected: Boolean,
    onSelected: (SCHTempletData) -> Unit,
) {
    val template = cell.template
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (cell.isHeader) ColorPalette.backgroundHighlight else ColorPalette.surface())
            .excelCellBorder()
            .then(if (isSelected) Modifier.border(1.dp, ColorPalette.border()) else Modifier)
            .then(if (template != null) Modifier.clickable { onSelected(template) } else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (template != null) {
                IOTextStyled(
                    text = template.TMPL_NAME ?: "",
                    textAlign = TextAlign.Center,
                    color = Color(android.graphics.Color.parseColor(template.TMPL_COLOR)),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (showHeader) {
                    IOTextStyled(
                        text = template.GROUP_NAME ?: "",
                        textAlign = TextAlign.Center,
                        color = ColorPalette.primary(),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                IOTextStyled(
                    text = stringResource(
                        if (cell.isHeader) when (cell.schType) {
                            "1" -> R.string.statistic_type_1
                            "2", "5" -> R.string.statistic_type_2
                            "3" -> R.string.statistic_type_3
                            "4" -> R.string.statistic_type_4
                            "9" -> R.string.statistic_type_9
                            else -> R.string.statistic_type_0
                        } else R.string.statistic_label
                    ),
                    textAlign = TextAlign.Center,
                    color = ColorPalette.border(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
            }
        }
    }
}

/**
 * The day statistics tab: the grid's days as the pinned first row, the statistic rows (a type's
 * header, then its templates) as the pinned first column, and in each cell the number of schedules
 * of that row on that day. On a screen wider than the days a last, empty column fills the width.
 */
@Composable
fun renderStatisticDateContent(
    uiState: ScheduleExcelStatisticUiState,
    dateUiState: ScheduleExcelStatisticDateUiState,
    showHeader: Boolean,
    rowPadding: Dp,
    onSelectTemplate: (SCHTempletData) -> Unit,
    onStatisticClick: (ScheduleStatisticDate, List<ScheduleData>) -> Unit,
) {
    val dates = dateUiState.dateList.orEmpty()
    val cells = dateUiState.statistics
    val today = remember { DateTime.now() }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val columnCount = AtomicReference<Int?>(dates.size)
    val remainingWidth = (screenWidth - (wideWidth + standardWidth * dates.size)).coerceAtLeast(0.dp)
    val hasFooter = remainingWidth > 0.dp
    if (hasFooter) columnCount.set(dates.size + 1)
    val count = columnCount.get()!!

    val dateCell = StatisticDateCell(hasFooter, columnCount, dates, dateUiState.holidayList, today)
    val typeCell = StatisticTempletCell(cells, showHeader, uiState, onSelectTemplate)
    val groupCell = StatisticGroupCell(columnCount, cells, hasFooter, dates, onStatisticClick)
    LazyTable(
        modifier = Modifier
            .padding(bottom = rowPadding)
            .background(ColorPalette.gridBackground()),
        state = rememberLazyTableState(),
        pinConfiguration = lazyTablePinConfiguration(1, 1),
        dimensions = lazyTableDimensions(
            { index ->
                when {
                    index == 0 -> wideWidth
                    hasFooter && index == count -> remainingWidth
                    else -> standardWidth
                }
            },
            { index -> if (index == 0) compactWidth else standardWidth }
        )
    ) {
        items(1, { LazyTableItem(0, 0) }) {
            ExcelBlankCell(color = ColorPalette.surface())
        }
        items(count, { LazyTableItem(it + 1, 0) }) { index -> dateCell.invoke(index) }
        items(cells.size, { LazyTableItem(0, it + 1) }) { index -> typeCell.invoke(index) }
        items(
            cells.size * count,
            { LazyTableItem(it % count + 1, it / count + 1) },
        ) { index -> groupCell.invoke(index) }
    }
}
