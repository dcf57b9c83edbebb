/*
 * Renders a document preview card: a date badge, the title, a sender row, a fixed-height thumbnail
 * area, then either caller-supplied bottom content or the body text. Where the body text `content`
 * appears depends on whether `bottomContent` is given. Without it, the text is shown inline at the
 * end of the card. With it, the text is reachable only through a notice icon that opens a popup. A
 * local `showNotice` flag ties the icon's click to the popup, and the popup's confirm button
 * clears it. Relative image paths for the sender and the thumbnail are both prefixed with
 * `ServerConfig.imageBaseUrl`.
 */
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
import app.graphics.palette.ColorPalette
import app.popup.showInfoPopupWithTitle
import coil.compose.AsyncImage
import config.ServerConfig
import jalderia.IOText
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R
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
    // Held with `remember`, so it survives recomposition but not a configuration change. Only the
    // notice icon sets it to true, and only the popup's confirm sets it back to false.
    var showNotice by remember { mutableStateOf(false) }

    // The popup is part of the composition only while the flag is true, and its body is the same
    // `content` string that would otherwise be shown inline.
    if (showNotice) {
        showInfoPopupWithTitle(
            onClickConfirm = { showNotice = false },
            title = stringResource(R.string.notice),
            body = content
        )
    }

    // The caller's modifier is applied first, then full width, the rounded card background and
    // 20dp inner padding; children are spaced 12dp apart.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(
                color = ColorPalette.cardBackground(),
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
                    color = ColorPalette.badgeBackground,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge row is fixed at 24dp high and holds only this label.
            IOText(
                text = dateLabel,
                color = ColorPalette.badgeTextColor(),
                fontSize = 12.sp
            )
        }

        IOText(
            text = title,
            color = ColorPalette.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // 프로필
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null `userId` becomes an empty string. A null `userRegImg` passes a null
            // `imageUrl`; otherwise the path is appended to the base URL, so "p.png" becomes base
            // + "p.png".
            IOProfileImage(
                size = ProfileImageSize.Small,
                userId = sender.userId ?: "",
                imageUrl = sender.userRegImg?.let { ServerConfig.imageBaseUrl + it },
                onClick = { onClickProfile(sender) }
            )
            // A null user name renders as empty text, leaving the row with only the profile image.
            IOText(
                text = sender.userName ?: "",
                color = ColorPalette.textPrimary,
                fontSize = 12.sp
            )
        }

        // 썸네일
        Box(
            modifier = Modifier.padding(top = 4.dp)
                .fillMaxWidth()
                .height(194.dp)
                .background(
                    color = ColorPalette.fieldBackgroundEmpty(),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // When `thumbnailUrl` is empty, the box stays as a 194dp empty placeholder. Only the
            // loaded image calls `onClickDocument`, so an empty URL leaves the card with no way to
            // open the document here.
            if (thumbnailUrl.isNotEmpty()) {
                AsyncImage(
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 28.dp, vertical = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .customClickable(showRipple = false, onClick = { onClickDocument() }),
                    model = ServerConfig.imageBaseUrl + thumbnailUrl,
                    contentScale = ContentScale.FillWidth
                )
            }
            // Shown only when `bottomContent` exists and `content` is non-empty. On click it logs
            // the `ViewNotice` action first and then opens the popup.
            if (bottomContent != null && content.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_notice),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                        .background(
                            color = ColorPalette.popupBackgroundAltColor(),
                            shape = CircleShape
                        )
                        .size(20.dp)
                        .clip(CircleShape)
                        .padding(4.dp)
                        .customClickable(
                            showRipple = true,
                                                        onClick = {
                                Analysis.EdocTracker.log(Action.ViewNotice)
                                showNotice = true
                            }
                        )
                )
            }
        }

        // Drawn directly under the thumbnail box; when it is null, nothing is added here.
        bottomContent?.invoke()

        // This is the exact complement of the icon's `bottomContent` condition. For example, null
        // `bottomContent` with content "x" shows the text and no icon, while a non-null
        // `bottomContent` with empty content shows neither.
        if (bottomContent == null && content.isNotEmpty()) {
            // 본문 텍스트
            IOText(
                text = content,
                color = ColorPalette.textPrimary,
                fontSize = 14.sp
            )
        }
    }
}
