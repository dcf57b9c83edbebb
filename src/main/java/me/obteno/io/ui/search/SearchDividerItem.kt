/*
 * A lazy-list item lambda that renders only an empty Spacer 40 dp tall, which gives vertical space
 * and draws no line.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SearchDividerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(40.dp) ,
        )
}
