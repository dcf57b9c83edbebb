/*
 * Draws a circular scroll-to-top icon with a ripple and, on tap, moves the list back to the first
 * item. The scroll runs in a coroutine on the passed scope, because the click callback itself
 * cannot suspend. Whether the list jumps or animates depends on how far down it is at the moment
 * of the tap.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.R

/**
 * Scroll-to-top icon shown inside an `AnimatedVisibility`. A tap brings the
 * list back to index 0, jumping when the first visible item is past index 30
 * and using the other scroll call otherwise.
 */
class UserScreenUserScreenClosure3x5x1x3(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedScope: AnimatedVisibilityScope) {
        // remember keeps one interaction source across recompositions, so clickable and the ripple
        // share the same press state.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(R.drawable.ic_scroll_to_top),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 13.dp, bottom = 16.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Unspecified),
                    onClick = { scrollToTop(scope, listState) },
                ),
        )
    }

    private companion object {
        fun scrollToTop(
            scope: CoroutineScope,
            listState: LazyListState,
        ) {
            scope.launch {
                // The first visible item's index is read at tap time. At 45 the list jumps
                // straight to 0, while at 12, or at exactly 30, it animates back.
                if (listState.layoutInfo.visibleItemsInfo.first().index > 30) {
                    listState.scrollToItem(0)
                } else {
                    listState.animateScrollToItem(0)
                }
            }
        }
    }
}
