/*
 * A lazy-list item lambda that renders the same empty-state view with the item icon and item text,
 * passing 40 dp instead.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import me.obteno.design_system.IOBasicEmpty
import me.obteno.io.cps.R

val SearchIconItem: @Composable LazyItemScope.() -> Unit = {
    IOBasicEmpty(
        R.drawable.emptyItemIcon ,
        R.string.emptyItemText ,
        Dp(40f) ,
        )
}
