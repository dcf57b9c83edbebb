package me.obteno.io.feature.document.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.graphics.palette.ColorPalette
import shapes.BorderShape
import me.obteno.io.cps.R

/**
 * A clickable image that scrolls the list back to the top.
 *
 * @param coroutineScope The coroutine scope used for launching scroll tasks
 * @param state The scroll state of the LazyColumn
 */
class ScrollToTopButton(
    private val coroutineScope: CoroutineScope,
    private val state: LazyListState
) {
    /**
     * Draws the Scroll to Top button in the layout. Called directly inside AnimatedVisibility (a
     * class implementing the composable function type crashes when passed as content).
     */
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        Image(
            contentDescription = null,
            painter = painterResource(R.drawable.scrollToTopIcon),
            modifier = Modifier
                .padding(13.dp, 0.dp, 0.dp, 16.dp)
                .clip(BorderShape.circle())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = ColorPalette.rippleColor()),
                    onClick = { launchScrollToTop(coroutineScope, state) }
                )
        )
    }

    companion object {
        /**
         * Launches a coroutine to scroll to the top of the document list.
         * Jumps without animation when the first visible item is far down.
         */
        private fun launchScrollToTop(
            coroutineScope: CoroutineScope,
            state: LazyListState
        ) {
            // Scrolling suspends, so it runs in the supplied scope rather than in the click
            // handler.
            coroutineScope.launch {
                // first() throws NoSuchElementException when no item is visible, such as an empty
                // list, and that failure ends the launched coroutine.
                state.layoutInfo.visibleItemsInfo.first().let {
                    // Past index 30 an animated scroll would pass through many items, so the list
                    // jumps straight to the top; closer positions animate.
                    if (it.index > 30) {
                        state.scrollToItem(index = 0)
                    } else {
                        state.animateScrollToItem(index = 0)
                    }
                }
            }
        }
    }
}
