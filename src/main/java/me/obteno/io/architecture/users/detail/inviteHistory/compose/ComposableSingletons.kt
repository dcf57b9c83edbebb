/*
 * Holds fixed composable lambdas, built once inside an object, for a lazy list to use as item
 * content: spacers, a progress indicator, rounded background strips and an empty-history block.
 * Each item lambda extends LazyItemScope, so it runs only as content of a lazy list item, and the
 * last lambda takes no receiver. The two background strips are 20dp tall in the palette background
 * colour, one with rounded top corners and one with rounded bottom corners.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

// Reusable composable items of the invite history list.
internal object ComposableSingletons {

    /**
     * Same 10dp height as spacerBetweenItems, but the two are separate values, so changing one
     * leaves the other as it is.
     */
    val spacerBeforeItems: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(10.dp)
        )
    }

    val spacerBetweenItems: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(10.dp)
        )
    }

    /**
     * fillMaxWidth followed by wrapContentWidth makes the item span the list width while the
     * indicator keeps its own size, centred horizontally.
     */
    val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {

        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ColorPalette.progressColor()
        )
    }

    /**
     * Only the top corners are rounded, so this strip reads as the upper edge of a block.
     */
    val topRoundedBackgroundItem: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.backgroundColor(),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                )
        )
    }

    /**
     * Only the bottom corners are rounded, despite the general name, so this pairs with
     * topRoundedBackgroundItem as a lower edge.
     */
    val roundedBackgroundItem: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.backgroundColor(),
                    shape = RoundedCornerShape(
                        bottomEnd = 20.dp,
                        bottomStart = 20.dp
                    )
                )
        )
    }

    /**
     * Puts HistoryEmptyContent 50dp below the item's top with 8dp padding on each side; no invite
     * data is read here.
     */
    val inviteEntryItem: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            Modifier.height(50.dp)
        )
        HistoryEmptyContent(
            Modifier.padding(horizontal = 8.dp)
        )
    }

    /**
     * Has no LazyItemScope receiver, so it can be used outside list items, and its column fills
     * all the space it is given but draws nothing.
     */
    val fillWidthColumnContent: @Composable () -> Unit = {

        Column(
            modifier = Modifier.fillMaxSize(),
            content = { }
        )
    }
}
