/*
 * Holds composable lambdas, each run in a LazyItemScope to draw one list item: a padded menu
 * title, a company title, or a full-width divider. Being object vals, each lambda is built once
 * and reused wherever the list refers to it.
 */
package me.obteno.io.architecture.staff.menu.compose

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

// Shared item contents of the staff menu list.
object ComposableSingletonsStaffMenuScreenKt {
    /**
     * Adds 16 dp of space below the menu title only.
     */
    val menuTitleItem: @Composable LazyItemScope.() -> Unit = {
        MenuTitle(Modifier.padding(bottom = 16.dp))
    }

    val companyTitleItem: @Composable LazyItemScope.() -> Unit = {
        CompanyTitle()
    }

    /**
     * A 10 dp band in the section divider colour, thicker than the two dividers below, which keep
     * Divider's default thickness.
     */
    val sectionDividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.sectionDivider,
            thickness = 10.dp
        )
    }

    val firstDividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.divider
        )
    }

    /**
     * Renders exactly like firstDividerItem.
     */
    val secondDividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.divider
        )
    }
}
