/*
 * Displays a guide message as a full-width rounded card that holds an icon followed by the guide
 * text.
 */
package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R.drawable as Drawables
import app.graphics.palette.ColorPalette
import jalderia.IOText

@Composable
fun ChatBotGuide(
    modifier: Modifier = Modifier,
    guide: String,
) {
    // The background is applied before the padding, so the 20 dp rounded surface also covers the
    // 12 dp inset. The icon and text sit 8 dp apart, centered vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description leaves the icon decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(Drawables.chatbotGuideIcon),
            contentDescription = null
        )
        IOText(
            text = guide,
            color = ColorPalette.text,
            fontSize = 12.sp,
        )
    }
}
