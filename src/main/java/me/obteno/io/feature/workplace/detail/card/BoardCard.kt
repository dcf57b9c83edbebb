package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance2.WorkplaceBoard
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.io.cps.R

/**
 * 게시판 카드
 * 전체 개수, 신규 개수, 처리 대기 개수 표시
 */
@Composable
fun BoardCard(
    modifier: Modifier = Modifier,
    board: WorkplaceBoard.Board,
    onClickCard: () -> Unit,
) {
    // Background is drawn with the shape before clip, and clip comes before clickableWithRipple so
    // the pressed color stays inside the rounded corners. Padding is applied last, so the padded
    // area is part of the clickable surface.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackgroundColor(), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickableWithRipple(true, ColorPalette.pressedColor()) { onClickCard() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 상단: 뱃지들 (한 줄에 나열)
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 전체 뱃지 (항상 표시)
            IOBoxBadge(
                clickable = false,
                size = ChipSize.XSmall,
                type = BorderStyle.Default,
                label = stringResource(R.string.totalLabel) + " " + board.totalCount,
                textColor = ColorPalette.badgeTextColor(),
                backgroundColor = ColorPalette.badgeBackgroundColor(),
            )

            // 신규 뱃지 (1건 이상일 때만)
            if (board.newCount > 0) {
                // Shown only for a count above zero, so a zero or negative newCount adds no badge.
                // The text is the label, a space and the count, e.g. newCount 3 gives the label
                // followed by " 3".
                IOBoxBadge(
                    clickable = false,
                    size = ChipSize.XSmall,
                    type = BorderStyle.Default,
                    label = stringResource(R.string.newLabel) + " " + board.newCount,
                    textColor = ColorPalette.newBadgeTextColor(),
                    backgroundColor = ColorPalette.newBadgeBackgroundColor(),
                )
            }

            // 대기 뱃지 (1건 이상일 때만)
            if (board.pendingCount > 0) {
                // Same rule as the new badge: a pendingCount of zero or below hides it, so the row
                // can hold one to three badges.
                IOBoxBadge(
                    clickable = false,
                    size = ChipSize.XSmall,
                    type = BorderStyle.Default,
                    label = stringResource(R.string.pendingLabel) + " " + board.pendingCount,
                    textColor = ColorPalette.pendingBadgeTextColor(),
                    backgroundColor = ColorPalette.pendingBadgeBackgroundColor(),
                )
            }
        }

        // 하단: 게시판 이름
        IOTextStyled(
            text = board.boardName,
            color = ColorPalette.boardNameColor(),
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
