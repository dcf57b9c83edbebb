/*
 * Holds two prebuilt composable lambdas, each with LazyItemScope as its receiver, that can be
 * passed as item content to a lazy list. One adds a fixed 40dp vertical gap and the other shows a
 * progress spinner. Because they are object fields, each lambda is created once and then reused.
 */
package me.obteno.io.feature.document.status

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

internal object ComposableSingletons {
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(40.dp))
    }

    /**
     * The spinner fills the row width, and wrapContentWidth then centres its natural width within
     * that row, 20dp below the item's top.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ColorPalette.progressColor,
        )
    }
}
