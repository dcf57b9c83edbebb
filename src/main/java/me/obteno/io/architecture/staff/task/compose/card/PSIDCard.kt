/*
 * Draws an animated, tappable card for one TaskPSID with a type icon, a title and a state badge,
 * each coloured by whether the task can be uploaded now. DisplayPSID works out the upload-due flag
 * once and uses it for the border and for click handling. DisplayPSIDLogo and DisplayName each
 * work it out again from the same type and dates to choose the active or inactive tint.
 * isUploadDue compares the task date with the server-synced clock, using an allowed-days setting
 * from FuncSet for each type. A tap does something only when the task is due: it logs an analytics
 * sub-action and then hands the data to onClick.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import app.graphics.palette.ColorPalette
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds

import jalderia.IOTextStyled

import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.util.FuncSet
import me.obteno.ui.compose.ext.clickableBorder

import org.joda.time.DateTime

import util.Analysis
import me.obteno.io.cps.R

@Composable
fun DisplayPSID(data: TaskPSID, visible: Boolean, onClick: (TaskPSID) -> Unit) {
    // A null taskType is checked as an inventory task here. The logo and name further down are
    // skipped in that case, since both need a non-null type.
    val isUploadDue = isUploadDue(data.taskType ?: FM_TYPE.INVENTORY.taskId, data.currentDate, data.today)
    // When visible turns false, the whole card, top margin included, shrinks away vertically. It
    // expands again when visible turns true.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(modifier = Modifier) {
            TaskMargin(
                size = 10f.dp,
                visible = true,
            )
            // Modifier order decides the layout: the outer padding comes first, the surface
            // background fills the padded area, and the 16 dp inner padding, clip and
            // clickableBorder apply inside it. State "1" maps to the complete colour and "2" to
            // incomplete. Any other value, null included, maps to inactive.
            Box(
                modifier = Modifier
                    .padding(horizontal = defaultPadding)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = ColorPalette.surface(),
                    )
                    .padding(horizontal = 16f.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickableBorder(
                        isUploadDue,
                        when (data.state) {
                            "1" -> ColorPalette.complete()
                            "2" -> ColorPalette.incomplete()
                            else -> ColorPalette.inactive()
                        },
                        RoundedCornerShape(10.dp)
                    ) {
                        // 僅可上傳時回應點擊
                        if (isUploadDue) {
                            // The sub-action is picked by task type first and then by state. Any
                            // taskType other than inventory, price or sales, null included, is
                            // logged under the Display sub-actions, and any state other than "1"
                            // or "2" is logged as Wait.
                            Analysis.StaffTaskTracker.log(
                                Analysis.StaffTask.Action.StoreCollect,
                                when (data.taskType) {
                                    FM_TYPE.INVENTORY.taskId ->
                                        when (data.state) {
                                            "1" -> Analysis.StaffTask.SubAction.Inventory_Comp
                                            "2" -> Analysis.StaffTask.SubAction.Inventory_Incomp
                                            else -> Analysis.StaffTask.SubAction.Inventory_Wait
                                        }

                                    FM_TYPE.PRICE.taskId ->
                                        when (data.state) {
                                            "1" -> Analysis.StaffTask.SubAction.Price_Comp
                                            "2" -> Analysis.StaffTask.SubAction.Price_Incomp
                                            else -> Analysis.StaffTask.SubAction.Price_Wait
                                        }

                                    FM_TYPE.SALES.taskId ->
                                        when (data.state) {
                                            "1" -> Analysis.StaffTask.SubAction.Sales_Comp
                                            "2" -> Analysis.StaffTask.SubAction.Sales_Incomp
                                            else -> Analysis.StaffTask.SubAction.Sales_Wait
                                        }

                                    else ->
                                        when (data.state) {
                                            "1" -> Analysis.StaffTask.SubAction.Display_Comp
                                            "2" -> Analysis.StaffTask.SubAction.Display_Incomp
                                            else -> Analysis.StaffTask.SubAction.Display_Wait
                                        }
                                }
                            )
                            // onClick runs only after the log call and only inside the due branch,
                            // so a card that is not due never reports a tap.
                            onClick(data)
                        }
                    }
            ) {
                // Unlike the border, the inner fill uses the pending colour for unknown or null
                // states.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color =
                                when (data.state) {
                                    "1" -> ColorPalette.complete()
                                    "2" -> ColorPalette.incomplete()
                                    else -> ColorPalette.pending()
                                },
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(
                            horizontal = 12.dp,
                            vertical = 16.dp
                        )
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 科別
                        data.taskType?.let {
                            // The logo is shown only for a non-null taskType, so a null type
                            // leaves just the spacer at the start of the row.
                            DisplayPSIDLogo(
                                it,
                                data.currentDate,
                                data.today
                            )
                        }
                        // 間隔
                        Spacer(
                            modifier = Modifier
                                .width(4.dp)
                        )
                        // 名稱
                        data.taskType?.let {
                            // weight(1f) makes the name take the rest of the row's width, which
                            // pushes the badge to the right edge.
                            DisplayName(
                                taskItem = it,
                                modifier = Modifier
                                    .weight(1f),
                                currentDate = data.currentDate,
                                today = data.today
                            )
                        }
                        // 間隔
                        Spacer(
                            modifier = Modifier
                                .height(10.dp)
                        )
                        // This test uses endsWith while the colour checks above compare exactly.
                        // For example, state "12" gets the pending fill but still shows the
                        // incomplete badge, and "21" shows the complete badge.
                        if (data.state?.endsWith("2") == true || data.state?.endsWith("1") == true) {
                            Spacer(
                                modifier = Modifier
                                    .width(10.dp)
                            )
                            // The drawable and the circle colour both use the same endsWith("1")
                            // test, so a state that ends in "2" falls to the incomplete choices.
                            // The glyph is tinted with the surface colour so it shows up on the
                            // badge.
                            Image(
                                painter =
                                    painterResource(
                                        if (data.state?.endsWith("1") == true) R.drawable.ic_state_complete
                                        else R.drawable.ic_state_incomplete
                                    ),
                                contentDescription = "",
                                modifier = Modifier
                                    .background(
                                        color =
                                            if (data.state?.endsWith("1") == true) ColorPalette.completeBadge()
                                            else ColorPalette.incompleteBadge(),
                                        shape = CircleShape
                                    )
                                    .align(Alignment.CenterVertically)
                                    .padding(3.dp),
                                colorFilter = ColorFilter.tint(
                                    ColorPalette.surface()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the title of a known task type in the active or inactive colour.
 */
@Composable
private fun DisplayName(
    taskItem: String, modifier: Modifier,
    currentDate: DateTime?, today: DateTime?
) {
    // The branches give Int string resource IDs. -1 marks an unrecognised type, and for such a
    // type no text is drawn, while the logo still shows the display icon.
    val displayText = when (taskItem) {
        FM_TYPE.SALES.taskId -> FM_TYPE.SALES.title
        FM_TYPE.PRICE.taskId -> FM_TYPE.PRICE.title
        FM_TYPE.INVENTORY.taskId -> FM_TYPE.INVENTORY.title
        FM_TYPE.SHELF_SHARE.taskId -> FM_TYPE.SHELF_SHARE.title
        else -> -1
    }

    if (displayText != -1) {
        IOTextStyled(
            text = stringResource(displayText),
            modifier = modifier,
            color = when (true) {
                (isUploadDue(taskItem, currentDate, today))
                    -> ColorPalette.active()

                else
                    -> ColorPalette.inactive()
            },
            fontSize = 16.sp
        )
    }
}

/**
 * Draws a 20 dp type icon tinted by upload-due state. Shelf share and any unrecognised type get
 * the display icon.
 */
@Composable
private fun DisplayPSIDLogo(taskItem: String, currentDate: DateTime?, today: DateTime?) {
    Image(
        painter =
            painterResource(
                when (taskItem) {
                    FM_TYPE.INVENTORY.taskId -> R.drawable.ic_task_inventory
                    FM_TYPE.PRICE.taskId -> R.drawable.ic_task_price
                    FM_TYPE.SALES.taskId -> R.drawable.ic_task_sales
                    else -> R.drawable.ic_task_display
                }
            ),
        contentDescription = "",
        modifier = Modifier
            .width(20.dp)
            .height(20.dp),
        colorFilter = ColorFilter.tint(
            when (true) {
                (isUploadDue(taskItem, currentDate, today)) -> ColorPalette.active()

                else -> ColorPalette.inactive()
            }
        )
    )
}

/**
 * Decides whether a task dated currentDate may be uploaded now. A setting value of 0 always allows
 * it, even with a null date. A value of 1 requires currentDate to be on the same day as today. Any
 * other value n allows dates from the cutoff of nowTime's day end minus n days up to now.
 */
private fun isUploadDue(
    taskItem: String,
    currentDate: DateTime?,
    today: DateTime?
): Boolean {
    // Server-synced time is used instead of the device clock, both for the future-date check and
    // for the day-window cutoff.
    val nowTime = ServerTimeSync.getNow()

    // 未來日期的任務尚不可上傳
    if (currentDate != null)
        // A null currentDate skips this check and goes on to the per-type rules.
        if (currentDate.isAfter(nowTime))
            return false

    if (taskItem == FM_TYPE.SHELF_SHARE.taskId) {
        // Shelf share reads the display setting, the same one the final fallback branch uses.
        return when (val uploadPreviousDays = FuncSet.getFmDisplayUploadPreviousDay()) {
            0 -> true
            1 -> {
                // With a value of 1 the comparison is against today, not nowTime.
                DateTimeUtils.isSameDay(
                    currentDate, today
                )
            }

            else -> {
                // Example: now is day D at 10:00. withTime gives D 23:59:59.099, since 99 is
                // milliseconds. With n = 3 the cutoff is D-3 23:59:59.099, so dates on D-2, D-1
                // and D pass and D-3 fails. A null date fails. A negative n moves the cutoff past
                // now, so the result is false.
                currentDate != null && !currentDate.isBefore(
                    nowTime.withTime(23, 59, 59, 99).minusDays(uploadPreviousDays).millis
                )
            }
        }
    } else {
        if (taskItem == FM_TYPE.SALES.taskId) {
            // Sales tasks read the QuaveTra setting and apply the same 0, 1 and n rules as the
            // other branches.
            return when (val uploadPreviousDays = FuncSet.getQuaveTraUploadPreviousDay()) {
                0 -> true
                1 -> {
                    DateTimeUtils.isSameDay(
                        currentDate, today
                    )
                }

                else -> {
                    currentDate != null && !currentDate.isBefore(
                        nowTime.withTime(23, 59, 59, 99).minusDays(uploadPreviousDays).millis
                    )
                }
            }
        } else {
            if (taskItem == FM_TYPE.INVENTORY.taskId) {
                // Inventory tasks use their own allowed-days setting with the same rules.
                return when (val uploadPreviousDays = FuncSet.getFmInventoryUploadPreviousDay()) {
                    0 -> true
                    1 -> {
                        DateTimeUtils.isSameDay(
                            currentDate, today
                        )
                    }

                    else -> {
                        currentDate != null && !currentDate.isBefore(
                            nowTime.withTime(23, 59, 59, 99).minusDays(uploadPreviousDays).millis
                        )
                    }
                }
            } else {
                if (taskItem == FM_TYPE.PRICE.taskId) {
                    // Price tasks use their own allowed-days setting with the same rules.
                    return when (val uploadPreviousDays = FuncSet.getFmPriceUploadPreviousDay()) {
                        0 -> true
                        1 -> {
                            DateTimeUtils.isSameDay(
                                currentDate, today
                            )
                        }

                        else -> {
                            currentDate != null && !currentDate.isBefore(
                                nowTime.withTime(23, 59, 59, 99).minusDays(uploadPreviousDays).millis
                            )
                        }
                    }
                } else {
                    // Any other type falls back to the display setting, so its window matches the
                    // shelf share window.
                    return when (val uploadPreviousDays = FuncSet.getFmDisplayUploadPreviousDay()) {
                        0 -> true
                        1 -> {
                            DateTimeUtils.isSameDay(
                                currentDate, today
                            )
                        }

                        else -> {
                            currentDate != null && !currentDate.isBefore(
                                nowTime.withTime(23, 59, 59, 99)
                                    .minusDays(uploadPreviousDays).millis
                            )
                        }
                    }
                }
            }
        }
    }
}
