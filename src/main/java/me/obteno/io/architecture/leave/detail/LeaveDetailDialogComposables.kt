/*
 * Holds one composable value that draws a centred dialog message: a full-width box sized to its
 * content, padded 28dp at the sides and 32dp at top and bottom, showing the detailDialogMessage
 * string in the palette's primary text colour at 16sp.
 */
package me.obteno.io.architecture.leave.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

internal object LeaveDetailDialogComposables {
    // The callback parameter is not used by this content.
    val RetentionDialogWrapper: @Composable (() -> Unit) -> Unit = {
        Box(
            Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 28.dp, vertical = 32.dp),
            Alignment.Center,
        ) {
            // The message is read from resources during composition, so it follows the current
            // locale and configuration.
            IOText(stringResource(R.string.detailDialogMessage), color = ColorPalette.textPrimary, fontSize = 16.sp)
        }
    }
}
