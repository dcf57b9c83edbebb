/*
 * Builds the small Compose pieces of a group-leader list: a help icon, a label naming the selected
 * group with a count of the others, an approval badge, one row per leader, a leader-count heading
 * and a text toggle for expanding the list. None of these functions hold state. Expanded state,
 * selection and navigation stay with the caller, which passes values in and receives clicks
 * through lambdas. Colours come from resources and ThemeColors, and text is drawn through the
 * shared IOText, colorResText and annotatedText helpers.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.architecture.component.IOAvatarView
import me.obteno.io.architecture.ext.highlightText
import me.obteno.io.cps.R
import me.obteno.io.shared.user.User
import me.obteno.ui.compose.annotatedText
import me.obteno.ui.compose.colorResText
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import theme.ThemeColors

/**
 * Help icon tinted neutral_300. Passing indication = null makes taps call onClickHelp without any
 * ripple or press feedback.
 */
@Composable
fun HelpButton(
    onClickHelp: () -> Unit
) {
    Image(
        painter = painterResource(id = R.drawable.ic_common_help),
        contentDescription = null,
        modifier = Modifier.clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() },
            onClick = { onClickHelp.invoke() },
        ),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.neutral_300))
    )
}

/**
 * Renders as group icon, first group name, an optional "+N" and a trailing arrow. The whole row is
 * one click target that calls onClickLabel.
 */
@Composable
fun GroupNameLabel(
    modifier: Modifier = Modifier,
    firstGroupName: String,
    selectedGroupCount: Int,
    onClickLabel: () -> Unit
) {
    // The clip is applied before clickable, so the touch area follows the 5dp rounded corners.
    Row(
        modifier = modifier.clip(shape = RoundedCornerShape(5.dp))
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClickLabel.invoke() },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_common_group),
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.neutral_200),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(5.dp)
        )
        // weight(1f, fill = false) lets a long name shrink and end with an ellipsis so the "+N"
        // and arrow stay visible. A short name still takes only its own width.
        IOText(
            text = firstGroupName,
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(start = 4.dp),
            color = ThemeColors.labelText,
            fontSize = 20.sp,
            typeface = IOTypeface.BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Shows how many groups exist beyond the named one. A selectedGroupCount of 3 gives "+2",
        // while 0 or 1 shows nothing.
        if (selectedGroupCount > 1) {
            IOText(
                text = "+" + (selectedGroupCount - 1).toString(),
                color = ThemeColors.labelText,
                fontSize = 20.sp,
                typeface = IOTypeface.BOLD,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_common_next),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.neutral_700))
        )
    }
}

@Composable
fun ApprovalBadge(
    modifier: Modifier = Modifier
){
    // The pill background is yellow_Y at 10% alpha behind orange text and an orange check icon.
    // Start padding is wider than end padding because the icon sits at the end.
    Row(
        modifier
            .background(
                color = colorResource(id = R.color.yellow_Y).copy(alpha = 0.1f),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(
                start = 8.dp,
                top = 2.dp,
                end = 4.dp,
                bottom = 2.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = stringResource(id = R.string.permission_approval),
            modifier = Modifier.padding(
                end = 2.dp
            ),
            color = colorResource(id = R.color.orange_OR),
            fontSize = 12.sp,
            typeface = IOTypeface.NORMAL
        )
        Image(
            painter = painterResource(id = R.drawable.ic_common_check),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.orange_OR)),
        )
    }
}

/**
 * One tappable card per leader. A tap on the card passes the whole User to onClickItem, and a tap
 * on the avatar passes only the userId to onClickProfile.
 */
@Composable
fun GroupLeaderItem(
    modifier: Modifier = Modifier,
    user: User,
    onClickProfile: (String) -> Unit,
    onClickItem: (User) -> Unit
) {
    // Background, then clip, then clickable keeps the ripple inside the 12dp rounded shape.
    // Padding comes after clickable, so the padded area is part of the touch target.
    Row(
        modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.neutral_50),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ThemeColors.itemRipple),
                onClick = { onClickItem(user) }
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The factory creates the IOAvatarView once. The update block repeats the same setAvatar
        // call, so a recomposition with a different user refreshes the reused view.
        AndroidView(
            factory = { context ->
                IOAvatarView(context).apply {
                    // The second flag is true when userRoleType is "2", "7" or "9", and the third
                    // is true only for "1". A null role type makes both flags false.
                    setAvatar(
                        user.userRegImg,
                        listOf("2", "7", "9").contains(user.userRoleType),
                        user.userRoleType == "1",
                    )
                }
            },
            modifier = Modifier
                .padding(
                    end = 8.dp,
                )
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        // The profile opens only for users with a registered image
                        if(!user.userRegImg.isNullOrEmpty()) {
                            // If userId is null, the tap does nothing even when an image is
                            // present.
                            user.userId?.let {
                                onClickProfile(it)
                            }
                        }
                    },
                ),
            update = {
                it.setAvatar(
                    user.userRegImg,
                    listOf("2", "7", "9").contains(user.userRoleType),
                    user.userRoleType == "1",
                )
            }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name or group name is shown as an empty line, not skipped, so the row height
            // stays the same.
            colorResText(
                text = user.userName ?: "",
                color = R.color.neutral_500,
                fontSize = 14.sp,
                typeface = IOTypeface.BOLD
            )
            colorResText(
                text = user.groupInfo?.groupName ?: "",
                color = R.color.neutral_500,
                fontSize = 12.sp,
                typeface = IOTypeface.NORMAL
            )
            // The badge appears only when isPermitApproval is true, spaced 8dp below the group
            // name.
            if (user.isPermitApproval) {
                ApprovalBadge(modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}

/**
 * Bold heading made of the leader_in_group string followed by the count.
 */
@Composable
fun LeaderPermitLabel(
    modifier: Modifier = Modifier,
    leaderCount : Int
) {
    // With leaderCount 4 the text is "<label> 4". The string "4" is passed to highlightText
    // together with primary_300, and the rest of the text uses neutral_700.
    annotatedText(
        text = highlightText(
            "${stringResource(id = R.string.leader_in_group)} $leaderCount",
            colorResource(id = R.color.primary_300),
            leaderCount.toString()
        ),
        modifier = modifier,
        color = R.color.neutral_700,
        fontSize = 14.sp,
        typeface = IOTypeface.BOLD
    )
}

/**
 * Full-width centred text whose string depends on isExpand. A tap only calls onClickShowAndHide,
 * so the caller must flip isExpand for the text to change.
 */
@Composable
fun ShowAndHideButton(
    modifier: Modifier = Modifier,
    isExpand: Boolean,
    onClickShowAndHide: () -> Unit
) {
    // Because clickable comes before fillMaxWidth and the vertical padding, the whole full-width
    // padded strip responds to taps, not just the glyphs.
    colorResText(
        text = if (isExpand)
            stringResource(id = R.string.schedule_menu_04)
        else stringResource(id = R.string.workplace_header_sub_more),
        modifier = modifier
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClickShowAndHide.invoke() }
            )
            .fillMaxWidth()
            .padding(
                vertical = 10.dp
            ),
        color = R.color.neutral_350,
        fontSize = 14.sp,
        typeface = IOTypeface.NORMAL,
        textAlign = TextAlign.Center
    )
}
