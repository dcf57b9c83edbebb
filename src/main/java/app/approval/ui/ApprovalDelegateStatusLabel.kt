/*
 * Renders an approval request's status as a colored label followed by an optional reason block.
 * The status is mapped through parallel when expressions to a color, a string resource and a text
 * color. The label's trailing slot then shows either a status icon or the delegate's avatar.
 * Waiting requests get no date text; other statuses get the time in the yyyyMMddEEEHHmm pattern,
 * or an empty string when the time is null. Avatar taps go back to the caller through
 * onClickAvatar.
 */
package app.approval.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ApprovalLabel
import components.ApprovalReason
import config.ServerConfig
import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus
import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus.*
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOAvatar
import me.obteno.design_system.IOAvatarStyle
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.util.format
import me.obteno.io.cps.R

/**
 * Holds no remembered state: every visual choice is derived from the arguments on each
 * recomposition.
 */
@Composable
fun ApprovalDelegateStatusLabel(
    modifier: Modifier = Modifier,
    status:RequestStatus,
    targetUser: User,
    time : DateTime?,
    delegateUser : User?,
    reason:String?,
    onClickAvatar : (user:User) -> Unit
) {

    //상태 메시지
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {

        //요청상태
        ApprovalLabel(
            statusColor = when(status) {
                // These when expressions have no else branch, so each must name every status value
                // to compile; a new status needs a branch here, in the text mapping and in the
                // icon when. Leader and system cancellations share one color.
                WAIT -> ColorPalette.waitColor()
                APPROVED -> ColorPalette.approvedColor()
                REJECTED -> ColorPalette.rejectedColor()
                CANCELED_BY_USER -> ColorPalette.canceledByUserColor()
                CANCELED_BY_LEADER -> ColorPalette.canceledColor()
                CANCELED_BY_SYSTEM -> ColorPalette.canceledColor()
            },

            statusText = when(status) {
                // Leader and system cancellations show the same generic canceled text; only
                // cancellation by the user has its own string.
                WAIT -> stringResource(R.string.approval_status_wait)
                APPROVED -> stringResource(R.string.approval_status_approved)
                REJECTED -> stringResource(R.string.approval_status_rejected)
                CANCELED_BY_USER -> stringResource(R.string.approval_status_canceled_by_user)
                CANCELED_BY_LEADER -> stringResource(R.string.approval_status_canceled)
                CANCELED_BY_SYSTEM -> stringResource(R.string.approval_status_canceled)
            },

            textColor = when(status) {
                // Only the cancel states change the text color; wait, approved and rejected fall
                // through to the default.
                CANCELED_BY_USER -> ColorPalette.canceledByUserTextColor()
                CANCELED_BY_LEADER -> ColorPalette.canceledTextColor()
                CANCELED_BY_SYSTEM -> ColorPalette.canceledTextColor()
                else -> ColorPalette.defaultTextColor()
            },

            dateText = if(status == WAIT) null else time?.let { it.format(DateTimePrintFormat.yyyyMMddEEEHHmm) } ?: ""
        ) {

            //대기
            when (status)
            {
                WAIT -> {
                    // Modifier order matters: the circle background fills the full 30dp, then the
                    // 5dp padding shrinks the icon to 20dp inside it.
                    Image(
                        painterResource(R.drawable.ic_approval_wait), null,
                        modifier = Modifier
                            .background(ColorPalette.waitBackground(), CircleShape)
                            .size(30.dp)
                            .clip(CircleShape)
                            .padding(5.dp),
                    )
                }

                //승인, 거절, 리더 취소
                APPROVED,
                REJECTED,
                CANCELED_BY_LEADER -> {
                    // With no delegate user the icon slot stays empty. The configured image base
                    // URL is prefixed only when an image path exists, otherwise null goes to the
                    // avatar. A click passes the delegate user, not the target user.
                    delegateUser?.let {
                        val role = it.userRoleType
                        val img = it.userRegImg
                        IOAvatar(
                            IOAvatarStyle.Small,
                            role,
                            img?.let{ServerConfig.imageBaseUrl() + it},
                            onClick = {
                                onClickAvatar(it)
                            }
                        )
                    }
                }

                //본인취소
                CANCELED_BY_USER -> {
                    // Tinted with the canceled-by-user text color so the icon matches the label
                    // text.
                    Image(
                        painterResource(R.drawable.ic_approval_canceled_by_user), null,
                        modifier = Modifier
                            .background(ColorPalette.canceledByUserBackground(), CircleShape)
                            .size(30.dp)
                            .clip(CircleShape)
                            .padding(5.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.canceledByUserTextColor())
                    )
                }

                //시스템 취소
                CANCELED_BY_SYSTEM -> {
                    // Uses its own background, but the tint reuses the canceled text color shared
                    // with leader cancellation.
                    Image(
                        painterResource(R.drawable.ic_approval_canceled_by_system), null,
                            modifier = Modifier
                            .background(ColorPalette.canceledBySystemBackground(), CircleShape)
                            .size(30.dp)
                            .clip(CircleShape)
                            .padding(5.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.canceledTextColor())
                    )
                }
            }
        }

        // Shown for any status, including waiting, whenever reason is non-null; an empty string
        // still renders it, always in the rejected color.
        if(reason!=null)
        {
            ApprovalReason(
                modifier = Modifier
                    .padding(start = 4.dp,
                        top = 10.dp,
                        end = 4.dp)
                    .fillMaxWidth(),
                reason,

                ColorPalette.rejectedColor(),
                stringResource(R.string.approval_reason)
            )

        }
    }
}
