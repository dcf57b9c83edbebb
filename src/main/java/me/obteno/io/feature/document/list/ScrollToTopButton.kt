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
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.collections.C_2

import L.g_2
import W6.a_2
import i0.e_2
import app.resources2.f_2

internal fun ScrollToTopButton(
    scope: CoroutineScope,
    scrollState: LazyListState
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val interactionSource = remember { MutableInteractionSource() }

    Image(
        painter = e_2.c(f_2.Va),
        modifier = Modifier
            .padding(start = 13.dp, bottom = 16.dp)
            .clip(g_2.f())
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = a_2.a.n()),
                onClick = {
                    // Brings the list back to its first item
                    scope.launch {
                        // The index of the item found by the call on the visible-item list decides
                        // how the list returns to the top: beyond 30 the call on line 58 is used,
                        // otherwise the one on line 60.
                        if (C_2.n0(scrollState.x().h()).index > 30) {
                            // Taken only when that index exceeds 30, so exactly 30 still goes to
                            // the other branch.
                            scrollState.L(0)
                        } else {
                            // Covers an index of 30 or less; both branches target item 0 and run
                            // inside the coroutine launched on the passed scope.
                            scrollState.m(0)
                        }
                    }
                }
            ),
        contentDescription = null
    )
}
