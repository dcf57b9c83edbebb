/*
 * Keeps the favorite card's composable lambdas as fields, so callers can pass them directly as
 * lazy-list item or animated-content slots without wrapping.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

public object FavoriteCardComposables {
  @JvmField
  public val loadingItem: @Composable LazyItemScope.(Int) -> Unit =
      { _: Int ->
    showLoadingButton()
  }

  @JvmField
  public val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit =
      {
    showLoadingContent()
  }

  /**
   * A rule 1 dp wide and 14 dp tall, which separates items laid out side by side.
   */
  @JvmField
  public val dividerItem: @Composable LazyItemScope.() -> Unit =
      {
    Divider(
      modifier =
        Modifier.width(1.dp).height(14.dp),
      color = ColorPalette.dividerColor(),
    )
  }
}
