/*
 * Keeps one shared composable lambda that fills its space with a 44dp loading indicator, for use
 * as content inside an animated-visibility scope.
 */
package me.obteno.io.architecture.place.request.step2.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator

object MapCardSingletons {
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator(
            modifier = Modifier.fillMaxSize(),
            size = 44.dp,
        )
    }

    /**
     * The getter hands back the same stored lambda on every access.
     */
    val MapCardContent get() = content
}
