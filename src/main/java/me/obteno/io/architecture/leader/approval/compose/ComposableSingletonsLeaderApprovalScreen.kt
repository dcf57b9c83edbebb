/*
 * Holds two fixed composable lambdas for the approval screen: a basic top navigation bar, and a
 * lazy-list item showing the approval title string. Because they are vals on an object, each
 * lambda is built once and reused across recompositions.
 */
package me.obteno.io.architecture.leader.approval.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.IOTopNaviBasic
import jalderia.IOText
import theme.ThemeColors

internal object ComposableSingletonsLeaderApprovalScreen {
  val navBarComposable: @Composable () -> Unit = {
    IOTopNaviBasic()
  }

  /**
   * Bold 24sp text in the theme's title color, padded 8dp on every side.
   */
  val titleComposable: @Composable LazyItemScope.() -> Unit = {
    IOText(
      text = stringResource(id = R.string.approval_title),
      modifier = Modifier
        .padding(
          horizontal = 8.dp,
          vertical = 8.dp
        ),
      color = ThemeColors.textTitle,
      fontSize = 24.sp,
      typeface = IOTypeface.BOLD
    )
  }
}
