/*
 * Renders a workplace's attendance section with Jetpack Compose. The stateful overload builds
 * count items and filter items from the success state and hands them to a stateless overload. That
 * overload shows either an empty message or one row per count item, followed by a bordered
 * container holding a bar chart and a status list for the filter items. Every tap goes to a single
 * callback that takes a list of (filter key, target user count, count) triples, and the stateful
 * overload forwards that list to the legacy attendance detail dialog. Colors are picked per item
 * subtype by `when` expressions used as values, so a new subtype has to be handled in each of
 * them.
 */
package me.obteno.io.feature.workplace.detail.section.body

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import component.IOIcon
import jalderia.IOTextStyled
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.ui.util.IOMidEllipsisText
import me.obteno.io.architecture.approvalV2.formatNumber
import resources.R
import app.workplace.card.BaseSectionBodyCard
import app.attendance4.AttendanceState.AttendanceSuccessState
import app.graphics.palette.ColorPalette
import app.graphics.palette.AppFonts

@Composable
@Suppress("LongParameterList","CyclomaticComplexMethod")
fun AttendanceSectionBody(
    attendanceSectionUiState: AttendanceSuccessState,
    legacyNavigation: LegacyFeatureNavigation,
    fragmentManager: FragmentManager,
    workplaceId: String,
    workplaceName: String,
) {
    // Both lists are built inside the card's content lambda with no `remember`, so they are
    // rebuilt whenever that content recomposes.
    BaseSectionBodyCard {
        val workStates: PersistentList<AttendanceSuccessState.CountItem> =
                attendanceSectionUiState.buildCountItems()
        val attendingWorkStates: PersistentList<AttendanceSuccessState.FilterItem> =
            attendanceSectionUiState.buildFilterItems()

        // The callback adds the fragment manager, workplace id and workplace name to whatever
        // triples the stateless overload reports, so this overload is the only place that knows
        // about navigation.
        AttendanceSectionBody(
            workStates,
            attendingWorkStates,
            showAttendanceDetail = {
                legacyNavigation.navigateAttendanceDetailDialogFragment(fragmentManager, it, workplaceId, workplaceName)
            },
        )
    }
}

/**
 * Takes only the two lists and one callback, so nothing here depends on the state type or on
 * navigation objects.
 */
@Composable
fun AttendanceSectionBody(
    workStates: PersistentList<AttendanceSuccessState.CountItem>,
    attendingWorkStates: PersistentList<AttendanceSuccessState.FilterItem>,
    showAttendanceDetail: (PersistentList<Triple<String, Int, Int>>) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The empty message is shown only when every count is zero.
        if (workStates.all { it.count == 0 } && attendingWorkStates.all { it.count == 0 }) {
            // `all` returns true for an empty list, so two empty lists also reach this branch, as
            // do counts such as [0, 0, 0] with [0, 0, 0, 0].
            IOTextStyled(
                text = stringResource(R.string.attendance_empty),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = ColorPalette.textTertiary,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // A count row reports only its own triple, wrapped in a one-element list, so both
            // kinds of tap share the list-based callback.
            workStates.forEach { item ->
                AttendanceRow(item) { filterType, targetUserCount, count ->
                    showAttendanceDetail(persistentListOf(Triple(filterType, targetUserCount, count)))
                }
            }
            // Shown whenever any count is non-zero, even if every filter item itself is zero.
            AttendanceStateContainer(attendingWorkStates, showAttendanceDetail)
        }
    }
}

@Composable
fun AttendanceRow(
    workState: AttendanceSuccessState.CountItem,
    showAttendanceDetail: (String, Int, Int) -> Unit,
) {
    // Each subtype pairs a "start" palette color for the circle behind the icon with the matching
    // "end" color used as the icon tint.
    val backgroundColor = when (workState) {
        is AttendanceSuccessState.CountItem.AttendanceWaitCountItem -> ColorPalette.punchStartMillis
        is AttendanceSuccessState.CountItem.NoShowCountItem -> ColorPalette.noShowStartMillis
        is AttendanceSuccessState.CountItem.WorkingCountItem -> ColorPalette.workStartMillis
    }
    val color = when (workState) {
        is AttendanceSuccessState.CountItem.AttendanceWaitCountItem -> ColorPalette.punchEndMillis
        is AttendanceSuccessState.CountItem.NoShowCountItem -> ColorPalette.noShowEndMillis
        is AttendanceSuccessState.CountItem.WorkingCountItem -> ColorPalette.workEndMillis
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOIcon(
            resId = R.drawable.ic_attendance_state,
            tint = color,
            modifier = Modifier
                .background(backgroundColor, CircleShape)
                .padding(7.dp),
        )
        // The label is the subtype's string resource followed by its count, for example "<label>
        // 3". `weight(1f)` gives it the leftover width, so the arrow stays at the row's end.
        IOMidEllipsisText(
            text = "${stringResource(workState.column)} ${workState.count}",
            modifier = Modifier.weight(1f),
            color = ColorPalette.textSecondary,
            fontSize = 16.sp,
        )
        // Only this arrow box is clickable, not the whole row.
        Box(
            modifier = Modifier
                .rippleClickable { showAttendanceDetail(workState.filterKey, workState.targetUserCount, workState.count) },
            contentAlignment = Alignment.Center,
        ) {
            IOIcon(
                resId = R.drawable.ic_arrow_right,
                tint = ColorPalette.punchEndMillis,
                modifier = Modifier
                    .padding(vertical = 7.dp)
                    .padding(
                        start = 6.dp,
                        end = 4.dp,
                    ),
            )
        }
    }
}

@Composable
fun AttendanceStateContainer(
    attendingWorkStates: PersistentList<AttendanceSuccessState.FilterItem>,
    showAttendanceDetail: (PersistentList<Triple<String, Int, Int>>) -> Unit,
) {
    // The border is drawn before the clip, and the ripple comes after it, so the ripple stays
    // inside the rounded shape. Padding is applied last, so the padded area is part of the tap
    // target.
    Column(
        modifier = Modifier
            .border(1.dp, SolidColor(ColorPalette.border), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .rippleClickable(true, ColorPalette.punchEndMillis) {
                // One tap anywhere in the container sends one triple per filter item, in list
                // order.
                showAttendanceDetail(attendingWorkStates.map { item ->
                    Triple(item.filterKey, item.targetUserCount, item.count)
                }.toPersistentList())
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        IOTextStyled(
            text = stringResource(R.string.attendance_attending_title),
            color = ColorPalette.text,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        AttendanceChartRow(attendingWorkStates)
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ColorPalette.divider,
        )
        AttendanceStatusList(attendingWorkStates)
    }
}

@Composable
fun AttendanceChartRow(attendingWorkStates: PersistentList<AttendanceSuccessState.FilterItem>) {
    // Bars are bottom-aligned and packed in the centre with no spacing between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Move and away items share the same colors, so they look alike in the chart.
        attendingWorkStates.forEach { item ->
            val backgroundColor = when (item) {
                is AttendanceSuccessState.FilterItem.WorkingFilterItem -> ColorPalette.workStartMillis
                is AttendanceSuccessState.FilterItem.AwayFilterItem -> ColorPalette.awayStartMillis
                is AttendanceSuccessState.FilterItem.MoveFilterItem -> ColorPalette.awayStartMillis
                is AttendanceSuccessState.FilterItem.PunchOutFilterItem -> ColorPalette.punchStartMillis
            }
            val barColor = when (item) {
                is AttendanceSuccessState.FilterItem.WorkingFilterItem -> ColorPalette.workEndMillis
                is AttendanceSuccessState.FilterItem.AwayFilterItem -> ColorPalette.awayEndMillis
                is AttendanceSuccessState.FilterItem.MoveFilterItem -> ColorPalette.awayEndMillis
                is AttendanceSuccessState.FilterItem.PunchOutFilterItem -> ColorPalette.punchEndMillis
            }
            // These are passed by position. The start color lands in the bar's `barColor`
            // parameter, which is the full-height track. The end color lands in `backgroundColor`,
            // which is the fill and the percent label.
            AttendanceChartBar(item.percent, backgroundColor, barColor)
        }
    }
}

@Composable
fun AttendanceChartBar(
    percent: Float,
    barColor: Color,
    backgroundColor: Color,
) {
    // A fixed 48dp by 24dp track; the fill height is a fraction of the 48dp.
    val chartHeight = 48.dp
    val barWidth = 24.dp
    // Values above 100 are capped. For example, 37.5 gives 0.375, a fill of 18dp; 150 gives 1.0, a
    // full 48dp fill.
    val progressRatio = percent.coerceAtMost(100f) / 100
    Box(
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .size(barWidth, chartHeight)
                .background(barColor, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The height uses the capped ratio, but the label shows the uncapped percent through
            // `formatNumber`. The label is attached to the fill, so it rides on the fill's top
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(chartHeight * progressRatio)
                    .topPercentText(formatNumber(percent.toDouble()), backgroundColor)
                    .background(backgroundColor, RoundedCornerShape(4.dp)),
            )
        }
    }
}

// Draws "<text>%" above and to the left of the element's top-left corner.
fun Modifier.topPercentText(
    text: String,
    color: Color,
) = composed {
    // `composed` lets the modifier read `LocalDensity` and remember a text measurer for each
    // element it is applied to.
    val density = LocalDensity.current
    val itemWidth = 10.dp
    val itemHeight = 13.dp
    // The dp offsets are converted to pixels once per composition. At density 2, 13dp becomes 26px
    // and 10dp becomes 20px, so the text's top-left corner sits at (-20, -26) from the fill's
    // corner.
    val baseYPx = with(density) { itemHeight.toPx() }
    val baseXPx = with(density) { itemWidth.toPx() }
    val textMeasurer = rememberTextMeasurer()
    Modifier
        .drawBehind {
            // Drawn in a fixed 44dp by 16dp box, start-aligned, so a long formatted number can be
            // cut off by that box's width.
            drawText(
                textMeasurer = textMeasurer,
                text = "$text%",
                topLeft = Offset(-baseXPx, -baseYPx),
                style = TextStyle.Default.copy(
                    color = color,
                    fontSize = 11.sp,
                    fontFamily = FontFamily(AppFonts.default()),
                    textAlign = TextAlign.Start,
                ),
                size = Size(44.dp.toPx(), 16.dp.toPx()),
            )
        }
}

@Composable
fun AttendanceStatusList(attendingWorkStates: PersistentList<AttendanceSuccessState.FilterItem>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Uses the same end colors as the chart's fill, so each status marker matches its bar.
        attendingWorkStates.forEach { item ->
            val color = when (item) {
                is AttendanceSuccessState.FilterItem.WorkingFilterItem -> ColorPalette.workEndMillis
                is AttendanceSuccessState.FilterItem.AwayFilterItem -> ColorPalette.awayEndMillis
                is AttendanceSuccessState.FilterItem.MoveFilterItem -> ColorPalette.awayEndMillis
                is AttendanceSuccessState.FilterItem.PunchOutFilterItem -> ColorPalette.punchEndMillis
            }
            AttendanceStatusRow(color, item.count, item.column)
        }
    }
}

/**
 * `attendSize` is the item's count and `column` is a string resource id for its label.
 */
@Composable
fun AttendanceStatusRow(
    color: Color,
    attendSize: Int,
    column: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(color, RoundedCornerShape(1.dp)),
        )
        // The name takes the leftover width and ellipsizes on one line, so the count text is never
        // pushed out.
        IOTextStyled(
            text = stringResource(column),
            modifier = Modifier.weight(1f),
            color = ColorPalette.text,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The count is shown in full, with no line or overflow limit.
        IOTextStyled(
            text = attendSize.toString(),
            color = ColorPalette.text,
            fontSize = 12.sp,
        )
    }
}
