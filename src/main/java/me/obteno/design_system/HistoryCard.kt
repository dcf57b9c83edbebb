package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import avatar.IOAvatar
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * A history entry made by a person: on the timeline ([DesignSystemComponents.historyCard], its
 * dot in [contentColor], the line as [position] says) the [date] over the entry's [status], then
 * the person in a card tinted with [containerColor] and rounded by [corner]: their avatar ([role],
 * [imageUrl]), [userName] and [companyName]. A tap on the card calls [onClicked].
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
    DesignSystemComponents.historyCard(
        title = date,
        subTitle = status,
        buttonTintColor = contentColor,
        position = position
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .background(containerColor.copy(alpha = 0.1f), RoundedCornerShape(corner))
                .clickable { onClicked() }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOAvatar(size = 32.dp, userRoleType = role, imageUrl = imageUrl, onClick = onClicked)
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                IOText(text = userName, color = ColorPalette.textPrimary, fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
                IOText(text = companyName, color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
