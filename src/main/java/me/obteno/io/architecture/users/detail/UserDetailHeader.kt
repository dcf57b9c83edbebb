/*
 * Draws the header of a user detail screen in Jetpack Compose: avatar, name with an optional
 * status prefix, group name and attendance indicator, then at most one rounded status card.
 * UserDetailHeader collects the user from the view model's flow and picks the card in a fixed
 * priority: resignation, account deletion, schedule, then invitation. Each card composable gets
 * plain values and callback lambdas, so every click goes back up to the header's caller. The
 * Attendance.Status extensions map a status to colors and a localized label for the avatar row.
 * InvitationContent also collects the view model's invite-sent flow.
 */
package me.obteno.io.architecture.users.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.IOAvatar
import app.text.AppUtils
import util2.parseDateTime
import app.datetime.DateTimeUtils
import jalderia.IOText
import jalderia.IOTextStyled
import me.obteno.core.common.legacy_config.Attendance
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOCapsuleButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.Indicator
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.schedule.ScheduleTemplate
import me.obteno.io.IOApp
import me.obteno.io.data.Account
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.invite.UserInvitationStatus
import me.obteno.io.shared.user.User
import me.obteno.io.util.FuncSet
import app.graphics.palette.ColorPalette
import app.popup.showInfoPopupWithTitle
import resources.R
import app.navi.filter.withColor

/**
 * Entry composable for the header; it passes each click up to the matching callback with the
 * current user, except the invitation-status and resign-recover callbacks, which take no
 * arguments.
 */
@Composable
fun UserDetailHeader(
    model: UserDetailViewModel,
    onClickAvatar: (User) -> Unit,
    onClickAttendanceStatus: (User) -> Unit,
    onChangeResignDate: (User) -> Unit,
    onClickDeleteRecover: (User) -> Unit,
    onClickResign: (User) -> Unit,
    onClickInvitationStatus: () -> Unit,
    onClickInvite: (User) -> Unit,
    onClickSchedule: (User) -> Unit,
    onClickResignRecover: () -> Unit,
) {
    // collectAsState turns the profile flow into Compose state, so each new user value recomposes
    // the whole header.
    val user by model.staffProfileFlow.collectAsState()
    // Draws nothing when the collected user has a null or empty userId, so no avatar row or card
    // appears until an id is present.
    if (user.userId.isNullOrEmpty()) return
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 10.dp, end = 24.dp)
    ) {
        // The avatar row is always drawn once an id exists; the status card below depends on the
        // condition that follows.
        AvatarProfile(user = user, onClickAvatar = { onClickAvatar(user) }, onClickAttendanceStatus = {
            onClickAttendanceStatus(
                user
            )
        })
        // Decides only whether the card is drawn: a resigned user with a resign date, an
        // account-delete request with a date, a not-yet-joined invitation when the invite config's
        // isCountryProvided flag is set, or a joined user with a schedule type when
        // FuncSet.useSch() holds. The inner chain then picks one body in priority order, so a user
        // with isResign "1" who is also JOINED with a schType sees only the resignation content.
        if ((AppUtils.isStringOne(user.isResign) && !user.resignDate.isNullOrEmpty())
                || (AppUtils.isStringOne(user.isAccountDelete) && !user.accountDelDt.isNullOrEmpty())
                || (ClientConfig.inviteConfig?.isCountryProvided == true
                        && (user.userInvitationStatus != null && user.userInvitationStatus?.invitationStatus != "JOINED"))
                || (FuncSet.useSch() && user.schType != null && user.userInvitationStatus?.invitationStatus == "JOINED")
        ) {
            // Modifier order matters: the first padding is outer spacing above the card, the
            // background is drawn inside it, and the last padding insets the content from the
            // rounded edge.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(
                        color = ColorPalette.surfaceColor,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(16.dp)
            ) {
                // Resignation is checked first, so it wins over account deletion, schedule and
                // invitation.
                if (AppUtils.isStringOne(user.isResign)) {
                    // ResignContent is composed only when resignDate is non-null.
                    user.resignDate?.let { resignDate ->
                        ResignContent(
                            resignDate = resignDate,
                            resignReason = user.resignReason,
                            onChangeResignDate = { onChangeResignDate(user) },
                            onResignRecover = { onClickResignRecover() }
                        )
                    }
                } else if (AppUtils.isStringOne(user.isAccountDelete)) {
                    // Reached only when the user is not resigned; the content needs a non-null
                    // deletion date.
                    user.accountDelDt?.let { accountDelDt ->
                        AccountDeleteContent(
                            accountDeleteDate = accountDelDt,
                            onAccountDeleteRecover = { onClickDeleteRecover(user) },
                            onResign = { onClickResign(user) }
                        )
                    }
                } else if (user.userInvitationStatus?.invitationStatus == "JOINED") {
                    // The schedule body needs a schType; the JOINED status check here matches the
                    // last clause of the outer condition.
                    user.schType?.let { schType ->
                        ScheduleContent(
                            schType,
                            user.schIsHalfLeave,
                            user.schAttendanceTime,
                            user.schQuittingTime,
                            user.schTemplate,
                            onScheduleClick = {
                                onClickSchedule(user)
                            }
                        )
                    }
                } else {
                    // This branch can only run when the outer condition passed through its
                    // invitation clause, because the other clauses lead to earlier branches. The
                    // checks here repeat that clause and also smart-cast config and unwrap the
                    // status.
                    val config = ClientConfig.inviteConfig
                    if (config != null && config.isCountryProvided) {
                        user.userInvitationStatus?.let { invitationStatus ->
                            InvitationContent(
                                model,
                                invitationStatus,
                                onInvitationStatusClick = onClickInvitationStatus,
                                onInviteClick = { onClickInvite(user) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Background color for the attendance dot: AWAY and MOVE share one color, and SCHEDULED and
 * PUNCH_OUT share another. Any other status falls back to the default color.
 */
fun Attendance.Status.getAttendanceColor() = when (this) {
    Attendance.Status.WORKING -> ColorPalette.workingColor
    Attendance.Status.AWAY -> ColorPalette.awayColor
    Attendance.Status.MOVE -> ColorPalette.awayColor
    Attendance.Status.SCHEDULED -> ColorPalette.scheduledColor
    Attendance.Status.PUNCH_OUT -> ColorPalette.scheduledColor
    Attendance.Status.NO_SHOW -> ColorPalette.errorColor
    else -> ColorPalette.defaultColor
}

/**
 * Text and inner-dot color, pairing with getAttendanceColor; unmatched statuses use the same
 * default color as the background.
 */
fun Attendance.Status.getAttendanceTextColor() = when (this) {
    Attendance.Status.WORKING -> ColorPalette.workingTextColor
    Attendance.Status.AWAY -> ColorPalette.awayTextColor
    Attendance.Status.MOVE -> ColorPalette.awayTextColor
    Attendance.Status.SCHEDULED -> ColorPalette.scheduledTextColor
    Attendance.Status.PUNCH_OUT -> ColorPalette.scheduledTextColor
    Attendance.Status.NO_SHOW -> ColorPalette.errorTextColor
    else -> ColorPalette.defaultColor
}

/**
 * Labels come from IOApp's localized context rather than stringResource, so this works outside
 * composition. It returns null for unmatched statuses, and AvatarProfile uses that null to hide
 * the whole attendance row.
 */
fun Attendance.Status.getAttendanceLabel(): String? {
    return when (this) {
        Attendance.Status.WORKING -> IOApp.getLocalizedContext().getString(R.string.CAL_0001)
        Attendance.Status.AWAY -> IOApp.getLocalizedContext().getString(R.string.CAL_0002)
        Attendance.Status.MOVE -> IOApp.getLocalizedContext().getString(R.string.CAL_0003)
        Attendance.Status.SCHEDULED -> IOApp.getLocalizedContext().getString(R.string.CAL_0004)
        Attendance.Status.PUNCH_OUT -> IOApp.getLocalizedContext().getString(R.string.CAL_0005)
        Attendance.Status.NO_SHOW -> IOApp.getLocalizedContext().getString(R.string.CAL_0006)
        else -> null
    }
}

/**
 * Shows the clickable schedule row: a title, then either a template chip or a schedule text built
 * from schType, and a trailing arrow. A click anywhere on the row runs onScheduleClick.
 */
@Composable
fun ScheduleContent(
    schType: String,
    schIsHalfLeave: String?,
    schAttendanceTime: String?,
    schQuittingTime: String?,
    template: ScheduleTemplate?,
    onScheduleClick: () -> Unit
) {
    // Starts as the raw schType, so a type that matches none of the SCHEDULE branches is shown as
    // received.
    var schText = schType
    Row(
        modifier = Modifier
            .ioClickable { onScheduleClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOTextStyled(
            text = stringResource(R.string.USR_0042),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        // A template takes precedence: the chip replaces the schedule text, and the text block
        // below is skipped.
        if (template != null) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(
                        color = Color(
                            AppUtils.parseColorWithAlpha(
                                template.tmplColor,
                                25
                            )
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val templateColor = Color(
                    AppUtils.parseColorOrDefault(
                        template.tmplColor,
                    )
                )
                Spacer(
                    modifier = Modifier
                        .size(5.dp)
                        .background(
                            color = templateColor,
                            shape = CircleShape
                        ),
                )
                IOTextStyled(
                    text = template.tmplName,
                    color = templateColor,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(start = 2.dp)
                )
            }
        } else if (SCHEDULE.WORK.equalsName(schType)) {
            // Work schedules show their times. For example, WORK with times "09:00" and "18:00"
            // becomes the WORK name followed by " 09:00~18:00".
            schText = SCHEDULE.getName(SCHEDULE.WORK) + " " + schAttendanceTime + "~" + schQuittingTime
            // Half-leave "1" appends the CAL_0018 label in parentheses, "2" appends CAL_0019, and
            // any other value appends nothing.
            if (schIsHalfLeave == "1") {
                schText += "(" + IOApp.getLocalizedContext().getString(R.string.CAL_0018) + ")"
            } else if (schIsHalfLeave == "2") {
                schText += "(" + IOApp.getLocalizedContext().getString(R.string.CAL_0019) + ")"
            }
        } else if (SCHEDULE.HOLIDAY.equalsName(schType)) {
            // Non-work types show only their localized name; toString converts getName's result to
            // a String.
            schText = SCHEDULE.getName(SCHEDULE.HOLIDAY).toString()
        } else if (SCHEDULE.NOSCHEDULE.equalsName(schType)) {
            schText = SCHEDULE.getName(SCHEDULE.NOSCHEDULE).toString()
        } else if (SCHEDULE.ETC.equalsName(schType)) {
            schText = SCHEDULE.getName(SCHEDULE.ETC).toString()
        } else if (SCHEDULE.STUDY.equalsName(schType)) {
            schText = SCHEDULE.getName(SCHEDULE.STUDY).toString()
        } else if (SCHEDULE.LEAVE.equalsName(schType)) {
            schText = SCHEDULE.getName(SCHEDULE.LEAVE).toString()
        }

        // Drawn only without a template, because the template chip already stands in for this
        // text.
        if (template == null) {
            IOTextStyled(
                text = schText,
                color = ColorPalette.textPrimary,
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 14.sp
            )
        }
        // The weighted spacer takes the leftover width, which pushes the arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.textPrimary),
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Avatar row: avatar on the left, then a column with the name, group name and, for active users,
 * the attendance status.
 */
@Composable
fun AvatarProfile(
    modifier: Modifier = Modifier,
    user: User,
    onClickAvatar: () -> Unit,
    onClickAttendanceStatus: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOAvatar(
            size = 50.dp,
            userRoleType = user.userRoleType,
            imageUrl = user.userRegImg,
            onClick = onClickAvatar
        )
        Column(
            modifier = Modifier.padding(start = 16.dp)
        ) {
            // Resignation is checked before account deletion, so a user with both flags gets only
            // the resign prefix. The bracketed prefix is colored by withColor, and in the else
            // case a null name becomes empty text.
            val text = when {
                AppUtils.isStringOne(user.isResign) -> {
                    val status = "[" + stringResource(R.string.B1652) + "]"
                    (status + user.userName).withColor(ColorPalette.errorTextColor, status)
                }

                AppUtils.isStringOne(user.isAccountDelete) -> {
                    val status = "[" + stringResource(R.string.USR_0141) + "]"
                    (status + user.userName).withColor(ColorPalette.awayTextColor, status)
                }

                else -> buildAnnotatedString { append(user.userName ?: "") }
            }
            IOText(
                text = text,
                color = ColorPalette.textPrimary,
                fontSize = 20.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // Shows an empty line when the user has no group info.
            IOTextStyled(
                text = user.groupInfo?.groupName ?: "",
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(top = 2.dp)
            )
            // The attendance row needs a status, both isResign and isAccountDelete passing
            // isStringZero, and a non-null label from getAttendanceLabel. Otherwise return@also
            // skips the row, with no space left for it.
            user.attendanceStatus?.also { status ->
                if (AppUtils.isStringZero(user.isResign).not() || AppUtils.isStringZero(user.isAccountDelete).not()) return@also
                status.getAttendanceLabel()?.also { text ->
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .ioClickable { onClickAttendanceStatus() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Status dot: a larger light circle with a smaller solid one centered on it
                        Box {
                            Spacer(
                                modifier = Modifier
                                    .size(14.dp)
                                    .background(
                                        color = status.getAttendanceColor(),
                                        shape = CircleShape
                                    )
                                    .align(Alignment.Center)
                            )
                            Spacer(
                                modifier = Modifier
                                    .size(7.dp)
                                    .background(
                                        color = status.getAttendanceTextColor(),
                                        shape = CircleShape
                                    )
                                    .align(Alignment.Center)
                            )
                        }
                        IOTextStyled(
                            text = text,
                            color = status.getAttendanceTextColor(),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                        // The clock icon shows only when attendanceStatusDate is present and
                        // parseDateTime returns non-null; the parsed time is not printed.
                        val time = user.attendanceStatusDate?.let {
                            it.parseDateTime()
                        }
                        if (time != null) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_attendance_time),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(status.getAttendanceTextColor()),
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Shows the invitation state as a capsule button, with an invite action at the far right for users
 * holding the mod-user permission.
 */
@Composable
fun InvitationContent(
    model: UserDetailViewModel,
    status: UserInvitationStatus,
    onInvitationStatusClick: () -> Unit,
    onInviteClick: () -> Unit
) {
    // The label shows the server status only after the view model reports the invite as sent.
    // Until then it is forced to WAITING_FOR_JOINED, so a server status of "SENDING_FAILED" shows
    // the waiting label while inviteSentFlow is false.
    val invited = model.inviteSentFlow.collectAsState()
    val statusName =
        if (invited.value) status.invitationStatus else "WAITING_FOR_JOINED"

    Row {
        // The dot and icon tint use the palette's text-color entries, and the label uses the base
        // entries. Unknown statuses get neutral colors and the literal text "Error".
        val indicatorColor = when (statusName) {
            "WAITING_FOR_JOINED" -> ColorPalette.workingTextColor
            "SENDING_FAILED" -> ColorPalette.errorTextColor
            "NOT_SENT" -> ColorPalette.neutralTextColor
            else -> ColorPalette.neutralTextColor
        }
        val textColor = when (statusName) {
            "WAITING_FOR_JOINED" -> ColorPalette.workingColor
            "SENDING_FAILED" -> ColorPalette.errorColor
            "NOT_SENT" -> ColorPalette.neutralColor
            else -> ColorPalette.neutralColor
        }
        val text = when (statusName) {
            "SENDING_FAILED" -> {
                stringResource(R.string.B1754)
            }

            "NOT_SENT" -> {
                stringResource(R.string.B1755)
            }

            "WAITING_FOR_JOINED" -> {
                stringResource(R.string.B1756)
            }

            else -> {
                "Error"
            }
        }

        IOCapsuleButton(
            buttonSize = ButtonSize.Compact,
            indicator = Indicator.Dot,
            text = text,
            color = indicatorColor,
            textColor = textColor,
            icon = R.drawable.ic_attendance_time,
            iconTint = indicatorColor,
            onClick = { onInvitationStatusClick() }
        )
        // The weighted spacer pushes the invite action right, and widthIn keeps at least 10dp
        // between it and the capsule.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 10.dp)
        )
        // The action needs the mod-user permission and one of the three known statuses. After a
        // sent invite it is an underlined B1766 link; otherwise it is USR_0032 in the scheduled
        // color. Both call onInviteClick.
        if (FuncSet.permissionModUser()) {
            when (statusName) {
                "WAITING_FOR_JOINED",
                "NOT_SENT",
                "SENDING_FAILED" -> {
                    if (invited.value) {
                        IOTextStyled(
                            text = stringResource(R.string.B1766),
                            color = ColorPalette.textPrimary,
                            modifier = Modifier.ioClickable {
                                onInviteClick()
                            },
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.Underline
                        )
                    } else {
                        IOTextStyled(
                            text = stringResource(R.string.USR_0032),
                            color = ColorPalette.scheduledTextColor,
                            modifier = Modifier.ioClickable {
                                onInviteClick()
                            },
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Resignation card: the date, management buttons to change or recover the resignation, and the
 * reason. A popup shows the full reason when the inline text is cut off.
 */
@Composable
fun ResignContent(
    resignDate: String,
    resignReason: String?,
    onChangeResignDate: () -> Unit,
    onResignRecover: () -> Unit
) {
    // Both states are remembered across recompositions. The layout result is filled by
    // onTextLayout after the reason text is measured, so the overflow arrow appears on the
    // recomposition that follows.
    val isPopupVisible = remember { mutableStateOf(false) }
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // The popup is composed only while the flag is set; dismissing clears the flag and removes it.
    if (isPopupVisible.value) {
        ResignReasonPopup(
            reason = resignReason ?: "",
            onDismiss = { isPopupVisible.value = false }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                IOTextStyled(
                    text = stringResource(R.string.label_resigning),
                    color = ColorPalette.textPrimary,
                    fontSize = 12.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    lineHeight = 12.sp
                )
                // The stored date string is parsed, then printed in the DOT_DATE format.
                IOTextStyled(
                    text = DateTimeUtils.DOT_DATE.print(resignDate.parseDateTime()),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                    modifier = Modifier
                        .padding(top = 4.dp)
                )
            }
            // Both buttons need a management account and the mod-user permission; without them
            // only the label and date show.
            if (Account.isManagement() && FuncSet.permissionModUser()) {
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.SolidLine(ColorPalette.lineColor),
                    text = stringResource(R.string.USR_0045),
                    color = ColorPalette.actionColor,
                    backgroundColor = ColorPalette.surfaceColor,
                    onClick = { onChangeResignDate() }
                )
                Spacer(modifier = Modifier.width(8.dp))
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.SolidLine(ColorPalette.lineColor),
                    text = stringResource(R.string.B1678),
                    color = ColorPalette.workingTextColor,
                    backgroundColor = ColorPalette.surfaceColor,
                    onClick = { onResignRecover() }
                )
            }
        }
        // The divider and the reason row appear only for a non-empty reason. The popup above still
        // receives an empty string when the reason is null.
        if (!resignReason.isNullOrEmpty()) {
            Divider(
                color = ColorPalette.dividerColor
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The reason is capped at two lines with an ellipsis, and the layout result passed
                // to onTextLayout feeds the overflow check below.
                IOTextStyled(
                    text = stringResource(R.string.B1759) + " : " + resignReason,
                    color = ColorPalette.neutralTextColor,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                    onTextLayout = { textLayoutResult.value = it },
                    modifier = Modifier.weight(1f)
                )
                // The full reason opens in a popup when the text is cut off
                if (textLayoutResult.value?.hasVisualOverflow == true) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.ioClickable {
                            isPopupVisible.value = true
                        }
                    )
                }
            }
        }
    }
}

/**
 * Wraps the shared info popup, with the B1470 title and the reason as its body; confirming runs
 * onDismiss.
 */
@Composable
fun ResignReasonPopup(
    reason: String,
    onDismiss: () -> Unit,
) {
    showInfoPopupWithTitle(
        title = stringResource(R.string.B1470),
        body = reason,
        onClickConfirm = onDismiss
    )
}

/**
 * Account-deletion card: the requested date, plus recover and resign buttons for management users
 * with the mod-user permission; clicks run onAccountDeleteRecover and onResign.
 */
@Composable
fun AccountDeleteContent(
    accountDeleteDate: String,
    onAccountDeleteRecover: () -> Unit,
    onResign: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            IOTextStyled(
                text = stringResource(R.string.label_account_deletion_requested_date),
                color = ColorPalette.textPrimary,
                fontSize = 12.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOTextStyled(
                text = DateTimeUtils.DOT_DATE.print(accountDeleteDate.parseDateTime()),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        if (Account.isManagement() && FuncSet.permissionModUser()) {
            IOBoxButton(
                buttonSize = IOSizeSpec.Medium,
                lineStyle = LineStyle2.SolidLine(ColorPalette.lineColor),
                text = stringResource(R.string.B1678),
                color = ColorPalette.actionColor,
                backgroundColor = ColorPalette.surfaceColor,
                onClick = { onAccountDeleteRecover() }
            )
            // The gap between the two buttons comes from this button's start padding rather than a
            // Spacer as in ResignContent.
            IOBoxButton(
                buttonSize = IOSizeSpec.Medium,
                lineStyle = LineStyle2.SolidLine(ColorPalette.lineColor),
                text = stringResource(R.string.B1652),
                color = ColorPalette.errorTextColor,
                backgroundColor = ColorPalette.surfaceColor,
                padding = PaddingValues(start = 8.dp),
                onClick = { onResign() }
            )
        }
    }
}
