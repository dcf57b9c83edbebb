/*
 * Fixed composable lambdas used as items in the leader menu's lazy list: a menu title with 16dp
 * bottom padding, a company title, and full-width dividers. The section divider is 10dp thick in
 * the theme's thick divider color. The end and bottom dividers have default thickness and use the
 * theme's line color.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.compose.item.CompanyTitle
import me.obteno.io.architecture.staff.menu.compose.item.MenuTitle
import theme.ThemeColors

internal object ComposableSingletonsLeaderMenuScreen {
  val menuTitleComposable: @Composable LazyItemScope.() -> Unit = {
    MenuTitle(modifier = Modifier
      .padding(bottom = 16.dp))
  }

  val companyTitleComposable: @Composable LazyItemScope.() -> Unit = {
    CompanyTitle()
  }

  val sectionDividerComposable: @Composable LazyItemScope.() -> Unit = {
    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = ThemeColors.dividerThick,
      thickness = 10.dp
    )
  }

  val endDividerComposable: @Composable LazyItemScope.() -> Unit = {
    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = ThemeColors.dividerLine
    )
  }

  /**
   * Same code as endDividerComposable, but a separate val, so changing one leaves the other as it
   * is.
   */
  val bottomDividerComposable: @Composable LazyItemScope.() -> Unit = {
    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = ThemeColors.dividerLine
    )
  }
}
