/*
 * Holds one shared composable lazy-list item that shows LoadingIndicator padded 50dp vertically at
 * full width, exposed as content so every list can reuse one lambda instance.
 */
package me.obteno.io.architecture.tam.staff.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator

object TAMStaffMainSingletons {

    private val SpacerItemContent: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.padding(vertical = 50.dp).fillMaxWidth())
    }

    val content: @Composable LazyItemScope.() -> Unit =
        SpacerItemContent
}
