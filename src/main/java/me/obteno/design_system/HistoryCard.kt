package me.obteno.design_system

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import avatar.IOAvatar
import me.obteno.design_system.util.IOTypeface

/**
 * A history entry made by a person: the timeline's line through the entry as [position] says,
 * then a card in [containerColor] with the person's avatar ([role], [imageUrl]), [userName] and
 * [companyName], the [date] and the entry's [status] in [contentColor]; a tap calls [onClicked].
 */
@Composable
fun HistoryCard(
    role: String,
    imageUrl: String?,
    userName: String,
    companyName: String,
    date: String,
    status: String,
    containerColor: Color,
    contentColor: Color,
    position: HistoryPosition,
    onClicked: () -> Unit,
    corner: Dp
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        val lineColor = ColorPalette.divider
        Canvas(
            modifier = Modifier
                .width(12.dp)
                .fillMaxHeight()
        ) {
            val x = size.width / 2
            val dotY = 24.dp.toPx()
            if (position == HistoryPosition.MIDDLE || position == HistoryPosition.LAST) {
                drawLine(lineColor, Offset(x, 0f), Offset(x, dotY), strokeWidth = 1.dp.toPx())
            }
            if (position == HistoryPosition.MIDDLE || position == HistoryPosition.FIRST) {
                drawLine(lineColor, Offset(x, dotY), Offset(x, size.height), strokeWidth = 1.dp.toPx())
            }
            drawCircle(contentColor, radius = 4.dp.toPx(), center = Offset(x, dotY))
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 10.dp)
                .background(ColorPalette.containerColor(), RoundedCornerShape(corner))
                .clickable { onClicked() }
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IOAvatar(size = 32.dp, userRoleType = role, imageUrl = imageUrl, onClick = onClicked)
                Spacer(modifier = Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                    IOText(
                        text = userName,
                        color = ColorPalette.textPrimary,
                        fontSize = 14.sp,
                        typeface = IOTypeface.SEMI_BOLD
                    )
                    IOText(
                        text = companyName,
                        color = ColorPalette.textSecondary,
                        fontSize = 12.sp
                    )
                }
                IOText(
                    text = status,
                    modifier = Modifier
                        .background(containerColor.copy(alpha = 0.1f), RoundedCornerShape(corner))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = contentColor,
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            IOText(
                text = date,
                color = ColorPalette.textSecondary,
                fontSize = 12.sp
            )
        }
    }
}
