/*
 * Composable content for an animated-visibility block that shows a paged list as a floating card
 * at the bottom of a column. The column's height follows the sheet offset: the offset is converted
 * from pixels to dp and 32 dp is subtracted. A weighted spacer with IME padding fills the space
 * above the card. Each paged item is keyed by its key and drawn by PostItem with the click
 * callback.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import me.obteno.design_system.ext.dropShadow
import model.PagedItem
import theme.AppColors

class PagedItemsContent(
    private val density: Density,
    private val sheetOffset: State<Float>,
    private val topPadding: Dp,
    private val items: LazyPagingItems<PagedItem>,
    private val onItemClick: (Any) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // For example, an offset of 400 px at density 2 gives 200 dp − 32 dp = 168 dp of column
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { getSheetOffset(sheetOffset).toDp() } - 32.dp)
        ) {
            // Pushes the list to the bottom of the column, above the keyboard
            Spacer(modifier = Modifier.imePadding().weight(1f))
            // The card grows with its content up to 238 dp, and its bottom margin is 2 dp plus
            // topPadding. The inner 12/8 dp padding comes after the background, so it insets the
            // items inside the rounded surface.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 2.dp + topPadding)
                    .fillMaxWidth()
                    .heightIn(max = 238.dp)
                    .dropShadow(RoundedCornerShape(12.dp))
                    .background(AppColors.surface, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keys must be distinct across the loaded items, because the lazy list rejects
                // duplicate keys.
                items(
                    items = items,
                    key = { it.key },
                    itemContent = PostItem(onItemClick)
                )
            }
        }
    }
}
