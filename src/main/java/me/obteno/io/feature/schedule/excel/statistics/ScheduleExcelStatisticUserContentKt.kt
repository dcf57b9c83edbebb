/*
 * Lays out a user statistics grid as a lazy table with a pinned header row and a pinned first
 * column. ExcelStatisticUserContent sizes the columns from the screen width and the number of
 * statistic types. It places one header cell per type, one avatar row per statistics entry and a
 * flattened block of grid cells, and passes clicks to the caller's callbacks. A shared
 * AtomicReference holds the column count that the width lambda, header items and grid index
 * mapping all read.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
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
import jalderia.IOTextStyled
import eu.wewox.lazytable.LazyTable
import eu.wewox.lazytable.LazyTableItem
import eu.wewox.lazytable.lazyTableDimensions
import eu.wewox.lazytable.lazyTablePinConfiguration
import eu.wewox.lazytable.rememberLazyTableState
import java.util.concurrent.atomic.AtomicReference
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.excel.ExcelBlankCell
import me.obteno.io.feature.schedule.excel.excelCellBorder
import me.obteno.io.feature.schedule.excel.excelCellBorderSolid
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import app.schedule.stats.ScheduleStatisticType
import app.resources2.StringIds
import schedule.ui.ScheduleExcelStatisticUiState
import schedule.ui.ScheduleExcelStatisticUserUiState
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * Used as the height of row 0, the header row, in the row-size lambda.
 */
val compactWidth = 41.dp

/**
 * Width of pinned column 0; it is also part of the width budget that decides whether a filler
 * column exists.
 */
val firstColumnWidth = 54.dp

/**
 * Height of every row after the header, one row per statistics entry.
 */
val standardWidth = 69.dp

/**
 * Width of each statistic-type column, so n types need 54 + 108·n dp in total.
 */
val wideWidth = 108.dp

/**
 * With a template, the cell shows the template name in its own color and is clickable. Without
 * one, header types pick a label by schType, where "5" reuses the label of "2" and unknown codes
 * fall back to that of "0". Non-header types show statistic_label.
 */
@Composable
private fun ExcelScheduleStatisticTypeContent(
    statisticType: ScheduleStatisticType,
    showGroupName: Boolean,
    showBorder: Boolean,
    onClickTemplate: (SCHTempletData) -> Unit
) {
    // The click modifier is only added when a template exists, so cells without a template take no
    // clicks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.surface())
            .excelCellBorderSolid(color = ColorPalette.surface())
            .excelCellBorder()
            .then(
                statisticType.template?.let { template ->
                    Modifier.clickableWithRipple(true, ColorPalette.primary()) {
                        onClickTemplate(template)
                    }
                } ?: Modifier
            )
    ) {
        // The caller sets showBorder only when this type's template equals the selected template.
        if (showBorder) {
            Box(
                modifier = Modifier
                    .padding(bottom = 1.dp)
                    .fillMaxWidth()
                    .border(1.dp, ColorPalette.border())
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 2.dp, end = 2.dp, bottom = 1.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            statisticType.template?.let {
                // parseColor throws IllegalArgumentException on a color string it cannot read,
                // which aborts composition of this cell.
                IOTextStyled(
                    text = it.TMPL_NAME,
                    textAlign = TextAlign.Center,
                    color = Color(android.graphics.Color.parseColor(it.TMPL_COLOR)),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (showGroupName) {
                    IOTextStyled(
                        text = it.GROUP_NAME,
                        textAlign = TextAlign.Center,
                        color = ColorPalette.primary(),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } ?: IOTextStyled(
                text = stringResource(
                    if (statisticType.isHeader) when (statisticType.schType) {
                        "0" -> R.string.statistic_type_0
                        "1" -> R.string.statistic_type_1
                        "2" -> R.string.statistic_type_2
                        "3" -> R.string.statistic_type_3
                        "4" -> R.string.statistic_type_4
                        "5" -> R.string.statistic_type_2
                        "9" -> R.string.statistic_type_9
                        else -> R.string.statistic_type_0
                    } else R.string.statistic_label
                ),
                textAlign = TextAlign.Center,
                color = ColorPalette.border(),
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }
    }
}


/**
 * Column 0 holds avatars and row 0 holds headers. Columns 1..n hold the n types, and row r ≥ 1
 * belongs to statistics[r - 1].
 */
@Composable
fun ExcelStatisticUserContent(
    uiState: ScheduleExcelStatisticUiState,
    userUiState: ScheduleExcelStatisticUserUiState,
    showBorder: Boolean,
    rowPadding: Dp,
    onClickTemplate: (SCHTempletData) -> Unit,
    onClickAvatar: (User) -> Unit,
    onClickStatistics: (ScheduleStatisticType, User, List<ScheduleData>) -> Unit
) {
    rememberCoroutineScope()
    val typeList = userUiState.typeList
    val statistics = userUiState.statistics
    val tableState = rememberLazyTableState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Every later read sees the final value, because the single set happens before the table
    // content is declared.
    val noStatisticsSpace = AtomicReference<Int?>(typeList.size)
    // For example, a 411dp screen with 2 types leaves 411 - (54 + 216) = 141dp. With 4 types the
    // result is negative and is clamped to 0.
    val tableRemainingWidth =
        (screenWidth - (firstColumnWidth + wideWidth * typeList.size)).coerceAtLeast(0.dp)
    // An exact fit, with 0dp left over, counts as no overflow, so no filler column is added.
    val hasOverflow = tableRemainingWidth > 0.dp
    // One more column fills the width left over on wide screens
    if (hasOverflow) noStatisticsSpace.set(noStatisticsSpace.get()!! + 1)

    LazyTable(
        modifier = Modifier
            .padding(bottom = rowPadding)
            .background(ColorPalette.gridBackground()),
        state = tableState,
        pinConfiguration = lazyTablePinConfiguration(1, 1),
        dimensions = lazyTableDimensions(
            { index ->
                if (hasOverflow) {
                    when (index) {
                        0 -> firstColumnWidth
                        // The filler sits at column index n + 1, which equals the column count.
                        // With 2 types on a 411dp screen, column 3 gets 141dp.
                        noStatisticsSpace.get()!! -> tableRemainingWidth
                        else -> wideWidth
                    }
                } else {
                    if (index == 0) firstColumnWidth else wideWidth
                }
            },
            { index -> if (index == 0) compactWidth else standardWidth }
        )
    ) {
        // This is the corner cell where the pinned row and the pinned column meet.
        items(1, { LazyTableItem(0, 0) }) {
            ExcelBlankCell(color = ColorPalette.surface())
        }
        // Header index i goes to column i + 1, so the filler's index n lands in column n + 1.
        items(noStatisticsSpace.get()!!, { LazyTableItem(it + 1, 0) }) { index ->
            // The filler column gets an empty header cell
            if (hasOverflow && index == noStatisticsSpace.get()!! - 1) {
                ExcelBlankCell(color = ColorPalette.surface())
            } else {
                // Only indices below typeList.size reach this line.
                val type = typeList[index]

                // Group names follow the showBorder parameter. The outline is decided per cell,
                // and a null template never gets it.
                ExcelScheduleStatisticTypeContent(
                    statisticType = type,
                    showGroupName = showBorder,
                    showBorder = type.template != null && type.template == uiState.selectedTemplate,
                    onClickTemplate = { type.template?.let(onClickTemplate) },
                )
            }
        }
        // One avatar cell for each statistics entry, placed in the pinned column 0.
        // The cell classes are called from a composable lambda: passed themselves as the content,
        // they lack the bridge of their composable invoke (AbstractMethodError).
        val userItem = ExcelStatisticUserItemContent(statistics, onClickAvatar)
        // Avatar cell it goes to row it + 1, matching the grid row of statistics[it].
        items(
            statistics.size,
            { LazyTableItem(0, it + 1) },
        ) { index -> userItem.invoke(index) }
        // It receives the same count reference and hasOverflow flag that the index mapping below
        // uses.
        val gridCell = ExcelStatisticGridCellContent(
            noStatisticsSpace,
            hasOverflow,
            typeList,
            statistics,
            onClickStatistics
        )
        items(
            statistics.size * noStatisticsSpace.get()!!,
            {
                val columnCount = noStatisticsSpace.get()!!
                // Cells run row by row. With 3 columns, index 4 maps to column 4 % 3 + 1 = 2 and
                // row 4 / 3 + 1 = 2.
                LazyTableItem(it % columnCount + 1, it / columnCount + 1)
            },
        ) { index -> gridCell.invoke(index) }
    }
}
