/*
 * Draws a round scroll-to-top button inside an animated visibility scope and moves the given list
 * back to its first item when tapped. invoke passes the AnimatedVisibilityScope to the private
 * renderer. The click handler is remembered per coroutine scope and list state. It launches the
 * scroll in the supplied scope because the scroll calls suspend. Lists scrolled far down jump
 * straight to the top, and nearer ones animate.
 */
package me.obteno.io.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shapes.BorderShape
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

class SearchScreenSearchScreenClosure5x1x2(
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState
) {

    @Composable
    private fun AnimatedVisibilityScope.renderScrollButton() {
        // The padding comes before clip, and clickable is added after it, so only the circle is
        // tappable and the ripple stays inside it.
        val buttonModifier = Modifier
            .padding(start = 13.dp, bottom = 16.dp)
            .clip(BorderShape.circle())

        // Remembered so one interaction source survives recomposition and keeps the press state
        // for the ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleIndication = ripple(color = ColorPalette.ripple())

        val onClick: () -> Unit = remember(coroutineScope, scrollState) {
            {
                coroutineScope.launch {
                    // Index of the topmost visible item, read when the tap's coroutine runs.
                    val scrollItemIdx = scrollState.layoutInfo.visibleItemsInfo.first().index
                    // Far away: jump instantly, otherwise animate back to the top
                    if (scrollItemIdx > 30) {
                        // Index 45 jumps here, while index 30 still animates because the check is
                        // strictly greater than 30.
                        scrollState.scrollToItem(0)
                    } else {
                        scrollState.animateScrollToItem(0)
                    }
                }
            }
        }
        Image(
            modifier = buttonModifier.clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = onClick
            ),
            painter = painterResource(R.drawable.scrollTopIcon),
            contentDescription = null
        )
    }

    /** Called directly (a class implementing the composable function type crashes when passed as content). */
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        // Runs renderScrollButton with the caller's visibility scope as its receiver.
        p1.renderScrollButton()
    }
}
