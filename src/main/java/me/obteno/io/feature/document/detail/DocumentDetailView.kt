package me.obteno.io.feature.document.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import component.AppText
import component.NetworkImage
import config.Env
import dialog.NoticeDialog
import me.obteno.design_system.ProfileImage
import me.obteno.design_system.avatar.AvatarSize
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.user.User
import resource.R
import theme.AppColor
import util.Analysis
import util.Analysis.Edoc.Action

/**
 * 문서 미리보기 카드
 */
@Composable
fun DocumentDetailView(
    modifier: Modifier = Modifier,
    dateLabel: String,
    sender: User,
    title: String,
    content: String,
    thumbnailUrl: String,
    onClickProfile: (User) -> Unit,
    onClickDocument: () -> Unit,
    bottomContent: (@Composable () -> Unit)? = null
) {
    // This flag is the dialog's only visibility switch. The notice icon sets it to true and
    // dismissing the dialog sets it back to false; it is remembered per composition, so it
    // survives recomposition but not leaving the screen.
    var showNotice by remember { mutableStateOf(false) }

    // The dialog shows the same content string that is otherwise rendered inline below.
    if (showNotice) {
        NoticeDialog(
            onDismissRequest = { showNotice = false },
            title = stringResource(R.string.notice),
            message = content
        )
    }

    Column(
        modifier = modifier.fillMaxWidth()
            .background(
                color = AppColor.cardBackground,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 날짜
        Row(
            modifier = Modifier.height(24.dp)
                .background(
                    color = AppColor.badgeBackground,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = dateLabel,
                color = AppColor.badgeText,
                fontSize = 12.sp
            )
        }

        AppText(
            text = title,
            color = AppColor.textPrimary,
            fontSize = 18.sp,
            fontFamily = IOTypeface.SEMI_BOLD
        )

        // 프로필
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing image path gives a null url rather than the bare base URL, so the profile
            // image handles the no-photo case itself.
            ProfileImage(
                size = AvatarSize.Small,
                role = sender.userRoleType,
                url = sender.userRegImg?.let { Env.imageBaseUrl + it },
                onClick = { onClickProfile(sender) }
            )
            // A null name renders as empty text so the row keeps its layout.
            AppText(
                text = sender.userName ?: "",
                color = AppColor.textPrimary,
                fontSize = 12.sp
            )
        }

        // 썸네일
        Box(
            modifier = Modifier.padding(top = 4.dp)
                .fillMaxWidth()
                .height(194.dp)
                .background(
                    color = AppColor.superTransparent1,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // An empty path skips the image entirely rather than requesting the bare base URL, and
            // then the tap target for opening the document is also absent, leaving only the tinted
            // 194dp box.
            if (thumbnailUrl.isNotEmpty()) {
                // Only the image itself is clickable, not the surrounding box. Filling the height
                // and wrapping the width keeps the tap area limited to the drawn thumbnail.
                NetworkImage(
                    modifier = Modifier.padding(horizontal = 28.dp, vertical = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .customClickable(showRipple = false, onClick = { onClickDocument() }),
                    url = Env.imageBaseUrl + thumbnailUrl,
                    crossfade = true,
                    contentScale = ContentScale.FillWidth
                )
            }
            // When a bottom slot is supplied, the body text is not shown inline; a non-empty
            // content instead adds this corner icon that opens it in the notice dialog.
            if (bottomContent != null && content.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_notice),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                        .background(
                            color = AppColor.superTransparent3,
                            shape = CircleShape
                        )
                        .size(20.dp)
                        .clip(CircleShape)
                        .padding(4.dp)
                        .customClickable(
                            showRipple = true,
                            rippleColor = AppColor.feedFlagOrange,
                            onClick = {
                                Analysis.EdocTracker.logEvent(Action.ViewNotice)
                                showNotice = true
                            }
                        )
                )
            }
        }

        // Whatever the caller places here sits directly under the thumbnail and replaces the
        // inline body text.
        bottomContent?.invoke()

        // This is the mirror of the icon condition above, so non-empty content appears in exactly
        // one place: inline here without a bottom slot, or behind the notice icon with one. Empty
        // content appears in neither.
        if (bottomContent == null && content.isNotEmpty()) {
            // 본문 텍스트
            AppText(
                text = content,
                color = AppColor.textPrimary,
                fontSize = 14.sp
            )
        }
    }
}
