package me.obteno.io.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity

/**
 * Like [imePadding], but the space already below this element is consumed first,
 * so only the part of the IME that overlaps the element is padded.
 */
fun Modifier.advancedImePadding(): Modifier = composed {
    // Distance between the bottom of this element and the bottom of the root layout.
    var consumePadding by remember { mutableIntStateOf(0) }
    // Positioning runs after layout, so the first frame consumes 0 and pads for the full IME until
    // the measured value arrives.
    onGloballyPositioned { coordinates ->
        val rootHeight = coordinates.findRootCoordinates().size.height
        val bottom = coordinates.positionInWindow().y + coordinates.size.height
        // Space left under the element; e.g. root height 2000, element top 1500, height 300 gives
        // 200 px already clear of the IME.
        consumePadding = rootHeight - bottom.toInt()
    }
        .consumeWindowInsets(
            PaddingValues(bottom = with(LocalDensity.current) { consumePadding.toDp() })
        )
        .imePadding()
}
