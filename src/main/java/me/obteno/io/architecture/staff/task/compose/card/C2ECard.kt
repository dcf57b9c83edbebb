/*
 * Draws an animated, clickable card for one C2E task in Compose. DisplayC2ECard works out
 * background and border colours from the today flag, the state string, the task type and whether
 * the deadline has ended. It then lays out a type icon, a detail column and, when shouldShowCard
 * allows it, a round completion badge. The detail column shows the category and title, and for
 * surveys also a deadline row whose text comes from formatDeadline. Small private String and
 * Boolean extensions draw each piece with the shared theme colours.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.datetime.DateTimeUtils
import app.util.ServerClock as Clock
import me.obteno.io.IOApp
import me.obteno.io.cps.R
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.C2ETaskType
import me.obteno.io.shared.task.TaskData
import me.obteno.ui.compose.colorText
import me.obteno.ui.compose.ext.clickableBorder
import theme.ThemeColors

@Composable
fun DisplayC2ECard(
    data: C2ETaskData,
    isCardVisible: Boolean,
    onClick: (data: TaskData) -> Unit,
) {
    AnimatedVisibility(visible = isCardVisible, enter = expandVertically(), exit = shrinkVertically()) {
        // Picks the background colour. Today's tasks depend only on state. Surveys from other days
        // are pending until their deadline ends. Any other type from another day is closed unless
        // its state is "1", even when state is null. For example, a survey from another day with
        // state "0" whose deadline has passed gets closed().
        val backgroundColor = when {
            data.isToday -> when (data.state) {
                "1" -> ThemeColors.completed()
                "2" -> ThemeColors.closed()
                else -> ThemeColors.pendingBackground()
            }
            data.c2eType == C2ETaskType.SURVEY.value -> when {
                data.state == "1" -> ThemeColors.completed()
                data.isEndDeadLine() -> ThemeColors.closed()
                else -> ThemeColors.pendingBackground()
            }
            else -> if (data.state == "1") ThemeColors.completed() else ThemeColors.closed()
        }
        // Follows the same branches as backgroundColor, so the two stay matched. The only
        // difference is that pending cards get a secondary() border instead of
        // pendingBackground().
        val borderColor = when {
            data.isToday -> when (data.state) {
                "1" -> ThemeColors.completed()
                "2" -> ThemeColors.closed()
                else -> ThemeColors.secondary()
            }
            data.c2eType == C2ETaskType.SURVEY.value -> when {
                data.state == "1" -> ThemeColors.completed()
                data.isEndDeadLine() -> ThemeColors.closed()
                else -> ThemeColors.secondary()
            }
            else -> if (data.state == "1") ThemeColors.completed() else ThemeColors.closed()
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TaskMargin(10.dp, visible = true)
            // Modifier order matters here. The outer defaultPadding sits outside the surface fill,
            // and the 16.dp padding sits inside it. Because clip comes after background, the
            // surface fill itself is not rounded; only the border, click handling and content that
            // follow are clipped. The click lambda is built from data and onClick.
            Box(
                modifier = Modifier
                    .padding(horizontal = defaultPadding)
                    .fillMaxWidth()
                    .background(ThemeColors.surface())
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickableBorder(true, borderColor, onClick = C2ECardDisplayC2ECardClosure1x1x1(data, onClick))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // With a null type no icon is drawn, but the 10.dp spacer after it is
                        // still added.
                        data.c2eType?.let {
                            it.DisplayTypeLogo()
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // weight(1f) lets the text column take the remaining row width, so the
                        // badge stays at the end and long text is cut off.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            data.DisplayDetail(data.c2eType)
                        }
                        // The badge icon and colour depend only on whether state is "1": a check
                        // on completedBadge(), otherwise an X on closedBadge().
                        if (shouldShowCard(data.isToday, data.isEndDeadLine(), data.c2eType, data.state)) {
                            Spacer(modifier = Modifier.width(10.dp))
                            (data.state == "1").DisplayCompletionLogo(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .background(
                                        color = if (data.state == "1") ThemeColors.completedBadge() else ThemeColors.closedBadge(),
                                        shape = CircleShape
                                    )
                                    .padding(3.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Whether the completion badge is shown for a task in the given state.
 */
private fun shouldShowCard(
    isToday: Boolean,
    isEndDeadLine: Boolean,
    c2eType: String?,
    state: String?
): Boolean {
    // Today's tasks show a badge only for state "1" or "2". On other days, every non-survey task
    // shows one. A survey shows one only once completed or past its deadline. For example, a
    // notification from another day with state "0" shows the X badge, while a survey from another
    // day with state "0" and an open deadline shows none.
    return when {
        isToday -> state == "2" || state == "1"
        else -> c2eType != C2ETaskType.SURVEY.value || state == "1" || isEndDeadLine
    }
}

@Composable
private fun C2ETaskData.DisplayDetail(
    type: String?
) {
    c2eCategoryName?.let {
        it.DisplayCategoryName()
        Spacer(modifier = Modifier.height(4.dp))
    }
    title?.let {
        it.DisplayTitle()
        Spacer(modifier = Modifier.height(4.dp))
    }
    // Only surveys get a deadline row. IntrinsicSize.Max gives the row the height of its tallest
    // text, so the divider in DisplayDeadLine can fill that height.
    if (type == C2ETaskType.SURVEY.value) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            formatDeadline()?.let {
                it.DisplayDeadLine()
            }
        }
    }
}

fun C2ETaskData.formatDeadline(): String? {
    // deadlineDt is parsed as an ISO date-time before the day is compared.
    val deadline = DateTimeUtils.parseDate(deadlineDt, DateTimeUtils.ISO_DATE_TIME)
    // Deadlines today or tomorrow are written as a localized word plus the hour and minute. Any
    // other deadline uses the full dot date-and-minute format.
    return if (DateTimeUtils.isToday(deadline)) {
        IOApp.getInstance().getString(R.string.today) + " " + DateTimeUtils.HOUR_MINUTE.print(deadline)
    } else if (DateTimeUtils.isSameDay(deadline, Clock.now().plusDays(1))) {
        IOApp.getInstance().getString(R.string.tomorrow) + " " + DateTimeUtils.HOUR_MINUTE.print(deadline)
    } else {
        DateTimeUtils.DOT_DATE_MINUTE.print(deadline)
    }
}

@Composable
private fun String.DisplayCategoryName() {
    colorText(
        colorRepository = ThemeColors.secondary(),
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun String.DisplayTitle() {
    colorText(
        colorRepository = ThemeColors.primaryText(),
        fontSize = 16.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun String?.DisplayTypeLogo() {
    // A null receiver draws nothing. Only the notification type gets the notice icon; every other
    // non-null value, unknown ones included, gets the survey icon.
    this?.let {
        Image(
            painter = painterResource(
                if (this == C2ETaskType.NOTIFICATION.value) {
                    R.drawable.ic_menu_notice
                } else {
                    R.drawable.ic_menu_survey
                }
            ),
            contentDescription = ""
        )
    }
}

@Composable
private fun Boolean.DisplayCompletionLogo(modifier: Modifier) {
    // SrcIn tinting repaints the icon's opaque pixels in the surface colour, so the mark shows
    // against the coloured circle set by the caller's modifier.
    Image(
        painter = painterResource(if (this) R.drawable.ic_common_check else R.drawable.ic_common_x),
        contentDescription = "",
        modifier = modifier,
        colorFilter = ColorFilter.tint(ThemeColors.surface(), BlendMode.SrcIn)
    )
}

@Composable
private fun String.DisplayDeadLine() {
    // Draws the deadline label, then a thin vertical divider, then the formatted deadline text
    // held by the receiver.
    stringResource(R.string.notice_state_deadline).colorText(colorRepository = ThemeColors.deadlineText(), fontSize = 12.sp)
    Spacer(modifier = Modifier.width(4.dp))
    // fillMaxHeight only gets a bounded height because the parent row uses IntrinsicSize.Max. The
    // 3.dp vertical padding keeps the line shorter than the text.
    Box(modifier = Modifier.padding(vertical = 3.dp).width(1.dp).fillMaxHeight().background(ThemeColors.divider()))
    Spacer(modifier = Modifier.width(4.dp))
    colorText(colorRepository = ThemeColors.deadlineText(), fontSize = 12.sp)
}
