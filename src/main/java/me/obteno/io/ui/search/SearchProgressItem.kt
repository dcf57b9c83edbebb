/*
 * A lazy-list item lambda that shows an indeterminate circular spinner in the palette's progress
 * color.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.graphics.palette.ColorPalette

val SearchProgressItem: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator(
        Modifier
            .padding(top = Dp(20f))
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally) ,
        color = ColorPalette.progressColor ,
        )
}
