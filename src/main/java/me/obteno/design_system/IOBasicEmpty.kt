package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText

/**
 * The empty state of a list: an image with a guide text under it, centred, [height] below the top.
 */
@Composable
fun IOBasicEmpty(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    height: Dp = 40.dp
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = height, start = 20.dp, end = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(12.dp))
        IOText(
            text = stringResource(textId),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
