/*
 * Composable building blocks for a staff task screen: an empty-list placeholder, a header that
 * stacks a date row, an incomplete-task notice, a completion-rate bar and a filter card, a plain
 * title, and a compact bar shown while scrolled. The caller passes all state in as arguments.
 * Clicks are sent back through the callback parameters, and some clicks are also logged through
 * Analysis.StaffTaskTracker before the callback runs. The completion rate is computed the same way
 * in TaskHeaderRateBar and TaskScrollUpBar: done times 100 divided by total, floored to one
 * decimal place, so the two places show matching numbers.
 */
package me.obteno.io.architecture.staff.task.compose.card

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlin.math.floor
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.StaffTask.Action
import me.obteno.io.architecture.util.Analysis.StaffTask.SubAction
import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.clickableWithRipple
import jalderia.IOText

/**
 * Placeholder shown when there are no tasks to list; the filter-specific variant is picked only
 * when a filter is both visible and applied.
 */
@Composable
fun DisplayEmptyTaskView(isFilteredState: Boolean, isFilterVisibleState :Boolean) {
    // Both flags must be true for the tinted empty-data image and the empty-filter text; every
    // other combination falls back to the happy illustration with the no-assigned-task message.
    val resImg = if (isFilterVisibleState && isFilteredState)
        R.drawable.empty_data else R.drawable.empty_illust_happy
    val colorFilter = if (isFilterVisibleState && isFilteredState)
        ColorFilter.tint(theme.ThemeColors.primary) else null
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(
            painter = painterResource(id = resImg),
            contentDescription = null,
            colorFilter = colorFilter
        )
        val resText = if (isFilterVisibleState && isFilteredState)
            R.string.fm_empty_layer else R.string.no_assigned_task
        IOText(stringResource(id = resText),
            color = theme.ThemeColors.gray, fontSize = 14.sp)
    }
}

/**
 * Header stack placed above the task list; which sections appear depends on punch-out mode and on
 * whether a memo has been entered.
 */
@Composable
fun TaskHeader(
    isToday: Boolean,
    isPunchOutMode: Boolean,
    currentDateLabel: String,
    taskDoneCount: Int,
    taskTotalCount: Int,
    memo: String,

    // Filter
    taskFilterData: List<TaskFilterState>,
    isFiltered: Boolean,
    isFilterVisible: Boolean,

    onClickDate: () -> Unit,
    onClickPrevDate: () -> Unit,
    onClickNextDate: () -> Unit,
    onClickFilter: (TaskFilterState) -> Unit,
    onClickFilterReset: () -> Unit,
    onClickUndoReason: () -> Unit
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(theme.ThemeColors.white)
    ) {
        Column (
            horizontalAlignment = Alignment.Start
        ){
            Spacer(modifier = Modifier.height(6.dp))
            // The callbacks are wrapped in new lambdas here rather than passed through directly,
            // so the date row always receives non-null handlers for its optional previous and next
            // parameters.
            TaskHeaderDate(
                dateLabel = currentDateLabel,
                isPunchOutMode = isPunchOutMode,
                onClickDate = { onClickDate.invoke() },
                onClickPrevDate = { onClickPrevDate.invoke() },
                onClickNextDate = { onClickNextDate.invoke() })

            Spacer(modifier = Modifier.height(24.dp))

            // In punch-out mode with no memo, only the notice is shown, and the rate bar and
            // filter card are hidden. TaskNeedFinish draws nothing when it is not today and the
            // memo is empty, so on another date this branch leaves only the spacer.
            if (isPunchOutMode && TextUtils.isEmpty(memo)) {
                TaskNeedFinish(
                    isToday = isToday,
                    memo = memo, onClickUndoReason = onClickUndoReason)
                Spacer(modifier = Modifier.height(20.dp))
            } else {
                // Outside that case, a non-empty memo is shown above the rate bar whatever the
                // mode, and a punch-out header with a memo also reaches this branch.
                if (!TextUtils.isEmpty(memo)) {
                    TaskNeedFinish(
                        isToday = isToday,
                        memo = memo, onClickUndoReason = onClickUndoReason)
                    Spacer(modifier = Modifier.height(20.dp))
                }
                TaskHeaderRateBar(isToday, taskDoneCount, taskTotalCount)
                FilterCard(
                    taskFilterData, isFiltered, isFilterVisible, onClickFilterReset, onClickFilter)

                // The trailing gap is only needed when the filter card is visible; otherwise the
                // rate bar's own bottom spacer ends the header.
                if(isFilterVisible) {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Date label with optional previous and next arrows; the weighted spacer pushes the arrows to the
 * right edge.
 */
@Composable
fun TaskHeaderDate(
    dateLabel: String,
    isPunchOutMode: Boolean,
    onClickDate: () -> Unit,
    onClickPrevDate: (() -> Unit)? = null,
    onClickNextDate: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = dateLabel,
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .clip(RoundedCornerShape(8.dp))
                .clickableWithRipple(false) {
                    // The tracking event is sent before the caller's handler runs, so it is
                    // recorded even if the handler navigates away.
                    Analysis.StaffTaskTracker.track(Action.Header, SubAction.ChangeDate)
                    onClickDate.invoke()
                },
            fontSize = 16.sp,
            typeface = IOTypeface.NORMAL,
            maxLines = 1,
            color = theme.ThemeColors.black,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.weight(1f))

        // Arrows are left out in punch-out mode, which keeps the date fixed there; tapping the
        // label still calls onClickDate.
        if (!isPunchOutMode) {
            Image(
                painter = painterResource(id = R.drawable.ic_common_prev),
                contentDescription = "",
                modifier = Modifier
                    .clickableWithRipple(false) { onClickPrevDate?.invoke() }
                    .padding(start = 4.dp, end = 10.dp),
                colorFilter = ColorFilter.tint(theme.ThemeColors.black)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_common_next),
                contentDescription = "",
                modifier = Modifier
                    .clickableWithRipple(false) { onClickNextDate?.invoke() }
                    .padding(start = 10.dp),
                colorFilter = ColorFilter.tint(theme.ThemeColors.black)
            )
        }
    }
}

/**
 * Draws the percentage, the done/total text, a level icon and a filled progress track, and draws
 * nothing at all when taskTotalCount is zero or negative.
 */
@Composable
fun TaskHeaderRateBar(isToday: Boolean, taskDoneCount: Int, taskTotalCount: Int) {
    if (taskTotalCount > 0) {
        // The guard above keeps this division away from zero. For example, 1 done of 3 gives
        // 33.333…, times 10 is 333.33…, floored to 333, divided by 10 is 33.3.
        val percent = taskDoneCount * 100.0 / taskTotalCount
        val rate = floor(percent * 10.0) / 10.0
        val rateDest = rate.toFloat()

        // The animation eases toward rateDest over one second whenever the target changes; only
        // today's bar reads the animated value, while other dates use rateDest directly.
        val animatedRate: Float by animateFloatAsState(
            targetValue = rateDest,
            animationSpec = tween(durationMillis = 1000), label = ""
        )

        var rateColor = theme.ThemeColors.black
        // Because rate has at most one decimal place, no value falls between the ranges, such as
        // between 24.9 and 25.0. A rate of 100 or more reaches the else branch, which also
        // switches the bar and icon colour to green. For example, 33.3 picks level 2.
        val levelResId = when (rate) {
            in 0.0..24.9 -> R.drawable.ic_level_1
            in 25.0..49.9 -> R.drawable.ic_level_2
            in 50.0..74.9 -> R.drawable.ic_level_3
            in 75.0..99.9 -> R.drawable.ic_level_4
            else -> {
                rateColor = theme.ThemeColors.green
                R.drawable.ic_level_5
            }
        }

        Column(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A whole-number rate is shown without a decimal, so 50.0 becomes "50%", while
                    // 33.3 is formatted as "33.3%".
                    val rateLabel = if (rate - rate.toInt() == 0.0) {
                        "${rate.toInt()}%"
                    } else {
                        String.format("%.1f", rate) + "%"
                    }

                    IOText(
                        text = rateLabel, fontSize = 24.sp,
                        typeface = IOTypeface.BOLD, color = theme.ThemeColors.black
                    )
                    IOText(
                        text = stringResource(
                            R.string.some_task_done_from_total,
                            taskTotalCount.toString(),
                            taskDoneCount.toString()
                        ),
                        fontSize = 12.sp, typeface = IOTypeface.BOLD, color = theme.ThemeColors.secondaryGray
                    )
                }
                Image(painter = painterResource(id = levelResId), contentDescription = "",
                    colorFilter = ColorFilter.tint(rateColor)
                    )
            }
            Spacer(modifier = Modifier.height(8.dp))

            Box(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(theme.ThemeColors.lightGray)) {
                // The fill width is the rate divided by 100, so 33.3 fills 0.333 of the track.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(if (isToday) animatedRate / 100 else rateDest / 100f)
                        .clip(RoundedCornerShape(2.dp))
                        .background(rateColor)
                        .padding(8.dp)
                ) {
                    Text(
                        text = if (isToday) animatedRate.toString() else rateDest.toString()
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Stand-alone screen title on a white background, using the same string as the scroll-up bar.
 */
@Composable
fun TaskHeaderTitle() {
    IOText(
        text = stringResource(id = R.string.task_handle),
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.ThemeColors.white)
            .padding(start = 24.dp, top = 8.dp, end = 24.dp),
        color = theme.ThemeColors.black, fontSize = 24.sp, typeface = IOTypeface.BOLD
    )
}

/**
 * Warning card that prompts for or shows the reason a task is incomplete; onClickUndoReason is
 * optional and is skipped when null.
 */
@Composable
fun TaskNeedFinish(isToday: Boolean, memo: String, onClickUndoReason: (() -> Unit)? = null) {
    // On any date other than today, the card appears only when a memo exists, so past dates with
    // no reason show nothing.
    if (isToday || !TextUtils.isEmpty(memo)) {
        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(theme.ThemeColors.warningSurface, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The warning icon appears only while no memo has been entered; once a memo exists,
            // the heading switches to the undo-reason label.
            if (TextUtils.isEmpty(memo)) {
                Image(painter = painterResource(id = R.drawable.ic_warning), contentDescription = "",
                    modifier = Modifier
                        .background(theme.ThemeColors.yellow, CircleShape)
                        .padding(3.dp),
                    colorFilter = ColorFilter.tint(theme.ThemeColors.white))

                Spacer(modifier = Modifier.height(8.dp))
            }

            val labelId = if (TextUtils.isEmpty(memo))
                R.string.finish_task_until_today else R.string.task_undo_reason
            IOText(text = stringResource(id = labelId),
                color = theme.ThemeColors.yellow, fontSize = 14.sp, typeface = IOTypeface.BOLD)

            Spacer(modifier = Modifier.height(20.dp))

            Box(modifier = Modifier
                .fillMaxWidth()
                .border(width = 1.dp, color = theme.ThemeColors.warningSurface, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickableWithRipple(true, theme.ThemeColors.warningSurface) {
                    // The sub-action comes from the two inputs: today with no memo logs Enter,
                    // today with a memo logs Edit, and any other date logs View whatever the memo
                    // is.
                    Analysis.StaffTaskTracker.track(
                        Action.Incomp_Reason, when (isToday) {
                            true -> when (TextUtils.isEmpty(memo)) {
                                true -> SubAction.Enter
                                false -> SubAction.Edit
                            }

                            false -> SubAction.View
                        })
                    onClickUndoReason?.invoke()
                }
                .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no memo, a prompt string is shown instead. The text is red for today
                    // and yellow for other dates, and maxLines of 1 keeps a long memo on a single
                    // line.
                    val memoLabel = if (TextUtils.isEmpty(memo))
                        stringResource(id = R.string.impossible_situation_to_finish) else memo
                    val memoColor = if (isToday) theme.ThemeColors.red else theme.ThemeColors.yellow
                    IOText(text = memoLabel,
                        color = memoColor, fontSize = 14.sp, maxLines = 1,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start)

                    Spacer(modifier = Modifier.width(10.dp))

                    // The edit icon appears only when today's memo can be changed; every other
                    // case shows a forward arrow.
                    val iconId = if (isToday && !TextUtils.isEmpty(memo))
                        R.drawable.ic_common_edit else R.drawable.ic_common_next_s
                    val iconColor = if (isToday) theme.ThemeColors.red else theme.ThemeColors.yellow
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(iconColor)
                    )
                }
            }

        }
    }
}

/**
 * Compact bar that fades in and out with isVisible, shows the title, the rate and the done/total
 * count, and is shifted vertically by the scroll offset passed in.
 */
@Composable
fun TaskScrollUpBar(
    isVisible: Boolean,
    toolbarHeight: Dp,
    toolbarOffsetHeightPx: Float,
    taskDoneCount: Int,
    taskTotalCount: Int
) {
    // Same floor-to-one-decimal rate as the header, but a total of zero gives 0.0 instead of
    // hiding the bar, so the label reads "0%" and the count reads "(0/0)".
    val rate = when (taskTotalCount > 0) {
        true -> floor(taskDoneCount * 100.0 /taskTotalCount * 10.0) / 10.0
        false -> 0.0
    }

    AnimatedVisibility(visible = isVisible,
        enter = fadeIn(), exit = fadeOut()
    ) {
        // The offset argument is remembered with toolbarOffsetHeightPx as its key, so it is
        // rebuilt only when that pixel offset changes.
        Box(modifier = Modifier
            .height(toolbarHeight)
            .offset(remember(toolbarOffsetHeightPx) { TaskCardsTaskScrollUpBarClosure1x1x1(toolbarOffsetHeightPx) })
            .background(theme.ThemeColors.white),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))

                IOText(
                    text = stringResource(id = R.string.task_handle),
                    color = theme.ThemeColors.titleGray,
                    fontSize = 20.sp,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                )

                // The formatting matches TaskHeaderRateBar, so both bars show identical text for
                // the same counts.
                val rateLabel = if (rate - rate.toInt() == 0.0) {
                    "${rate.toInt()}%"
                } else {
                    String.format("%.1f", rate) + "%"
                }

                IOText(
                    text = rateLabel,
                    color = theme.ThemeColors.black,
                    fontSize = 16.sp
                )
                IOText(
                    text = "(" + taskDoneCount + "/" + taskTotalCount + ")",
                    color = theme.ThemeColors.secondaryGray,
                    fontSize = 16.sp
                )

                Spacer(modifier = Modifier.width(16.dp))
            }
            // Aligned to the bottom of the Box, so it draws over the lower edge of the bar rather
            // than taking space inside the Row.
            Divider(color = theme.ThemeColors.lightGray,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter))
        }
    }
}
