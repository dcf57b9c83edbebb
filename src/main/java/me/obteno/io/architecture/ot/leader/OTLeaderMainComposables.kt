/*
 * Supplies one composable lambda that shows the leader main notice string in a full-width column,
 * stacked from the top and centered horizontally, in the palette's notice color at 16sp.
 */
package me.obteno.io.architecture.ot.leader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

object OTLeaderMainComposables {
    // padded, centered notice text; the passed callback is not used
    val noticeContent: @Composable (() -> Unit) -> Unit = { _ ->
        Column(Modifier.fillMaxWidth().padding(28.dp, 32.dp), Arrangement.Top, Alignment.CenterHorizontally) {
            IOTextStyled(
                stringResource(R.string.leaderMainNotice),
                color = ColorPalette.noticeText(),
                fontSize = 16.sp
            )
        }
    }
}
