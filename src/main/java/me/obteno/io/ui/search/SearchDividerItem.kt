package me.obteno.io.ui.search

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Divider-like row built from a modifier given a 40dp value.
 */
val SearchDividerItem: @Composable LazyItemScope.() -> Unit = {
    a(
        Modifier.i(Dp(40f)) ,
        )
}
