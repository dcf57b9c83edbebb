/*
 * A lazy-list item lambda that renders the design system's empty-state view with the header icon,
 * header text and 60 dp.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import me.obteno.design_system.IOBasicEmpty
import me.obteno.io.cps.R

val SearchHeaderItem: @Composable LazyItemScope.() -> Unit = {
    IOBasicEmpty(
        R.drawable.emptyHeaderIcon ,
        R.string.emptyHeaderText ,
        Dp(60f) ,
        )
}
