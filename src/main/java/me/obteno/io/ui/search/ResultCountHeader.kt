/*
 * Shows the count of paging items, right-aligned with an icon in front, as a lazy list item.
 * invoke passes the list item's scope to the private renderCountHeader extension. The count comes
 * from items.itemCount on each composition, so the header recomposes as the paging data changes.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.graphics.palette.ColorPalette
import me.obteno.design_system.util.IOTypeface
import jalderia.IOTextStyled
import me.obteno.io.cps.R

class ResultCountHeader(
    private val items: LazyPagingItems<*>
) {

    @Composable
    private fun LazyItemScope.renderCountHeader() {
        // The fixed 20dp height keeps the row the same height whatever the text size.
        val headerModifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .height(20.dp)

        Row(
            modifier = headerModifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all leftover width, which pushes the icon and the count to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.resultCountIcon),
                contentDescription = null
            )
            IOTextStyled(
                text = "%,d".format(items.itemCount),
                color = ColorPalette.textPrimary(),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }

    }

    /** Called directly inside a list item (a class implementing the composable function type crashes when passed as content). */
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Runs renderCountHeader with the caller's list item scope as its receiver.
        p1.renderCountHeader()
    }
}
