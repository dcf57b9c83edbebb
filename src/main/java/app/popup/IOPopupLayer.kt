package app.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.cps.R

/**
 * A popup drawn over the screen's content: the given content in a rounded card with a close
 * button under it; with backgroundShow the screen behind is dimmed and a tap on it closes the popup
 * too. Written from its callers (the workplace assigned-user page's help tooltip).
 */
@Composable
fun IOPopup(
    backgroundShow: Boolean,
    closeButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (backgroundShow) Color.Black.copy(alpha = 0.4f) else Color.Transparent)
            .then(if (backgroundShow) Modifier.clickable(onClick = closeButtonClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .fillMaxWidth()
                .background(ColorPalette.cardBackground, RoundedCornerShape(20.dp))
                .clickable(enabled = false) {}
                .padding(20.dp),
        ) {
            content()
            IOText(
                text = stringResource(R.string.close),
                color = ColorPalette.textSecondary,
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = closeButtonClick)
                    .padding(top = 16.dp, start = 8.dp, end = 8.dp, bottom = 4.dp),
            )
        }
    }
}
