/*
 * Two ready-made lazy-list item bodies for a selection screen. One shows a centred loading spinner
 * and the other an empty-state icon and message. Because both are stored as values, every caller
 * shares the same lambda instance.
 */
package me.obteno.io.architecture.todo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R

object DropboxSelectScreenComposables {
    /**
     * fillMaxWidth makes the item span the row, and wrapContentWidth then centres the spinner at
     * its own size inside that width.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            CircularProgressIndicator(
                modifier =
                Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
                color = ColorPalette.instance.getPrimary(),
            )
        }

    val actionItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            IOBasicEmpty(
                DrawableIds.emptyIcon,
                R.string.emptyMessage,
                40.dp,
            )
        }
}
