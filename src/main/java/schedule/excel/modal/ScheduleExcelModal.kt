/*
 * Renders a modal bottom sheet in which the user picks how schedule cells are displayed and how
 * they are sorted. It holds no state of its own: the caller passes in the current view mode and
 * sort code and receives each choice through a callback, then recomposes the sheet with the new
 * values. The view modes appear as four equal-width icon tiles built by BottomSheetImageItem, and
 * the sort options appear as full-width rows built by BottomSheetSortItem. Only view-mode taps are
 * sent to analytics before the callback runs.
 */
package schedule.excel.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds

import jalderia.IOTextStyled

import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode

import util.Analysis
import util.Analysis.SchCalendar.Action
import me.obteno.io.cps.R

/**
 * Stateless sheet whose highlighted choices come only from the viewMode and sortType arguments. A
 * tap calls onChangeViewMode or onChangeSortType, and nothing here closes the sheet, so the caller
 * decides whether a choice also dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleExcelOptionBottomSheet(
    viewMode: ScheduleCellViewMode,
    sortType: String,
    onChangeViewMode: (ScheduleCellViewMode) -> Unit,
    onChangeSortType: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-open resting
    // state.
    IOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            IOTextStyled(
                text = stringResource(R.string.viewModeHeader),
                color = ColorPalette.primary(),
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )

            // Each tile is placed in this row so it can use RowScope.weight, which splits the row
            // width evenly among the four tiles.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A tile is selected when it equals viewMode, so at most one tile is highlighted.
                // Each click logs the analytics event with the mode's name as data before calling
                // onChangeViewMode, so the event is recorded even if the caller's handler changes
                // or closes the screen.
                BottomSheetImageItem(
                    selected = viewMode == ScheduleCellViewMode.Template,
                    iconRes = R.drawable.templateIcon,
                    text = stringResource(id = R.string.viewModeTemplate),
                    onClick = {
                        Analysis.SchCalendarTracker.log(
                            action = Action.MoreBsSchView,
                            leader = UserConfig.isLeaderMode,
                            data = "Template"
                        )
                        onChangeViewMode(ScheduleCellViewMode.Template)
                    },
                )

                BottomSheetImageItem(
                    selected = viewMode == ScheduleCellViewMode.Time,
                    iconRes = R.drawable.timeIcon,
                    text = stringResource(id = R.string.viewModeTime),
                    onClick = {
                        Analysis.SchCalendarTracker.log(
                            action = Action.MoreBsSchView,
                            leader = UserConfig.isLeaderMode,
                            data = "Time"
                        )
                        onChangeViewMode(ScheduleCellViewMode.Time)
                    },
                )

                BottomSheetImageItem(
                    selected = viewMode == ScheduleCellViewMode.Workplace,
                    iconRes = R.drawable.workplaceIcon,
                    text = stringResource(id = R.string.viewModeWorkplace),
                    onClick = {
                        Analysis.SchCalendarTracker.log(
                            action = Action.MoreBsSchView,
                            leader = UserConfig.isLeaderMode,
                            data = "Workplace"
                        )
                        onChangeViewMode(ScheduleCellViewMode.Workplace)
                    },
                )


                // The data string sent to analytics is written by hand and matches the enum entry
                // name, so renaming an entry does not change what is logged.
                BottomSheetImageItem(
                    selected = viewMode == ScheduleCellViewMode.Memo,
                    iconRes = R.drawable.memoIcon,
                    text = stringResource(R.string.viewModeMemo),
                    onClick = {
                        Analysis.SchCalendarTracker.log(
                            action = Action.MoreBsSchView,
                            leader = UserConfig.isLeaderMode,
                            data = "Memo"
                        )
                        onChangeViewMode(ScheduleCellViewMode.Memo)
                    },
                )
            }

            // Draws a divider. The top padding comes before height and background, so the layout
            // is 29dp tall but only the lower 1dp line is painted with the divider colour.
            Spacer(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.divider())
            )

            IOTextStyled(
                text = stringResource(R.string.sortTypeHeader),
                modifier = Modifier.padding(top = 28.dp),
                color = ColorPalette.primary(),
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )

            // Sort options are identified by two-character string codes compared against sortType.
            // If sortType matches none of them, no row is highlighted. On-screen order follows the
            // calls as written, so "32" is listed before "31".
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the view-mode tiles, sort clicks log no analytics and pass only the code
                // to onChangeSortType.
                BottomSheetSortItem(
                    text = stringResource(R.string.sortType11),
                    selected = sortType == "11",
                    onClick = {
                        onChangeSortType("11")
                    }
                )

                BottomSheetSortItem(
                    text = stringResource(R.string.sortType12),
                    selected = sortType == "12",
                    onClick = {
                        onChangeSortType("12")
                    }
                )

                BottomSheetSortItem(
                    text = stringResource(R.string.sortType21),
                    selected = sortType == "21",
                    onClick = {
                        onChangeSortType("21")
                    }
                )

                BottomSheetSortItem(
                    text = stringResource(R.string.sortType22),
                    selected = sortType == "22",
                    onClick = {
                        onChangeSortType("22")
                    }
                )
                BottomSheetSortItem(
                    text = stringResource(R.string.sortType32),
                    selected = sortType == "32",
                    onClick = {
                        onChangeSortType("32")
                    }
                )
                BottomSheetSortItem(
                    text = stringResource(R.string.sortType31),
                    selected = sortType == "31",
                    onClick = {
                        onChangeSortType("31")
                    }
                )

            }
        }
    }
}

/**
 * Declared as a RowScope extension so it can call weight(1f), which means it can only be used
 * inside a Row.
 */
@Composable
private fun RowScope.BottomSheetImageItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
) {
    // The background is drawn with the rounded shape, and clip comes before the click modifier so
    // the ripple stays inside the rounded corners instead of filling the square bounds.
    Column(
        modifier = modifier
            .weight(1f)
            .background(
                color = ColorPalette.surface(),
                shape = RoundedCornerShape(10.dp),
            )
            .clip(RoundedCornerShape(10.dp))
            .clickableWithRipple(showRipple = true, rippleColor = ColorPalette.ripple(), onClick = {
                onClick()
            }),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The outer top padding is applied before size, so the 40dp circle sits 8dp below the tile
        // edge. The inner 9dp padding comes after background, so the icon is drawn in a 22dp area
        // (40 − 2 × 9) centred in the circle. Selection inverts the colours: a primary circle with
        // a surface-tinted icon when selected, and a secondary circle with a primary-tinted icon
        // otherwise.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp)
                .size(40.dp)
                .background(
                    color = if (selected) ColorPalette.primary() else ColorPalette.secondary(),
                    shape = CircleShape,
                )
                .padding(9.dp),
            colorFilter = ColorFilter.tint(if (selected) ColorPalette.surface() else ColorPalette.primary()),
        )

        // Bottom padding mirrors the icon's top padding, so content has 8dp of space at both edges
        // of the tile.
        IOTextStyled(
            text = text,
            modifier = Modifier.padding(bottom = 8.dp),
            color = ColorPalette.primary(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * One full-width selectable row. A selected row gets the selected background and a trailing check
 * icon.
 */
@Composable
private fun BottomSheetSortItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Clip comes before background and the click modifier, so both the fill and the ripple are
    // rounded. Padding comes last, so the whole row, including its 8dp inset, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(
                color = if (selected) ColorPalette.selected() else ColorPalette.surface(),
                shape = RoundedCornerShape(10.dp),
            )
            .clickableWithRipple(showRipple = true, rippleColor = ColorPalette.ripple(), onClick = {
                onClick()
            })
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the label take all remaining width, which pushes the check icon to the
        // row's end.
        IOTextStyled(
            text = text,
            modifier = Modifier
                .weight(1f),
            color = ColorPalette.primary(),
            fontSize = 16.sp,
        )

        // The check icon is composed only when selected, so unselected rows reserve no space for
        // it and the label spans the full width.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.checkIcon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(ColorPalette.primary()),
            )
        }
    }
}
