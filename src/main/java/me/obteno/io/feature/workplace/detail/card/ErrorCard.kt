/*
 * Draws a full-width card with rounded corners that shows a faded error icon next to a message
 * built from a string resource with the given title inserted. The caller's modifier comes first
 * and is then extended with full width and the background, so any padding the caller adds lands
 * outside the coloured shape.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jalderia.IOText
import designsystem.ResourceImage
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 제목을 넣은 오류 메시지를 아이콘과 함께 보여주는 카드.
 * */
@Composable
internal fun ErrorCard(
    modifier: Modifier = Modifier,
    title: String,
) {
    // The Box centres the row inside the card, and the background is drawn in a 20.dp rounded
    // shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.cardBackground(),
                shape = RoundedCornerShape(20.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed 44 by 36 dp icon, tinted with the palette colour and drawn at 30% opacity.
            ResourceImage(
                imageResId = R.drawable.errorIcon,
                tintColor = ColorPalette.iconTint(),
                modifier = Modifier
                    .size(44.dp, 36.dp),
                alpha = .3f,
            )
            // stringResource formats errorCardMessage with title as its argument, and text longer
            // than three lines is cut off with an ellipsis.
            IOText(
                text = stringResource(
                    R.string.errorCardMessage,
                    title,
                ),
                color = ColorPalette.bodyText(),
                maxLines = 3,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
