/*
 * Renders a bottom-anchored, card-styled list of mention suggestions as the content of an
 * animated-visibility block. invoke sizes a column from the measured container height, pushes the
 * list down with a weighted spacer and fills the list through buildCommentList, which turns each
 * paged entry into a clickable row.
 */
package me.obteno.io.ui.comment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import config.ApiConfig
import me.obteno.design_system.MentionUserItem
import me.obteno.design_system.ext.softShadow
import theme.ThemeColors

class CommentListContent(
  private val density: Density,
  private val containerHeight: MutableIntState,
  private val density2: Dp,
  private val items: LazyPagingItems<MentionUserUiState>,
  private val onClick: (MentionUserUiState) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {

  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // The column height is containerHeight converted from pixels to dp, less 32dp; for example
    // 1000px at density 2.5 gives 400dp, so the column is 368dp. Reading intValue here ties
    // recomposition to changes in that state.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .height(with(density) { containerHeight.intValue.toDp() } - 32.dp)
    ) {
      Spacer(modifier = Modifier.c().weight(1f))
      // The list is capped at 238dp, and its bottom padding grows with density2, so the card sits
      // that much higher above the bottom of the column.
      LazyColumn(
        modifier = Modifier
          .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 2.dp + density2)
          .fillMaxWidth()
          .heightIn(max = 238.dp)
          .softShadow(RoundedCornerShape(12.dp))
          .background(ThemeColors.surface, RoundedCornerShape(12.dp))
          .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        buildCommentList(items, onClick, this)
      }
    }
  }

  private fun buildCommentList(items: LazyPagingItems<MentionUserUiState>, onClick: (MentionUserUiState) -> Unit, scope: LazyListScope) {
    // Each row is keyed by the entry's id. A null entry renders with userId "0", no image and
    // empty text, and a non-null profileImagePath is appended to ApiConfig.imageBaseUrl. Both
    // click targets report the same entry to onClick.
    scope.items(items, key = { it.id }) { item ->
      MentionUserItem(
        item?.userId ?: "0",
        item?.profileImagePath?.let { "${ApiConfig.imageBaseUrl}$it" },
        item?.name ?: "",
        item?.description ?: "",
        backgroundColor = ThemeColors.surface,
        onPrimaryClick = { onClick(item!!) },
        onSecondaryClick = { onClick(item!!) }
      )
    }
  }
}
