/*
 * Adds reusable rows to a LazyColumn-style list: a centered, full-width progress indicator to show
 * while loading, and a fixed 40 dp gap for the end of the list. Each function adds exactly one
 * item to the list.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

fun LazyListScope.loadingItem() {
    item {
        // The 20 dp top padding keeps the indicator apart from the rows above it.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
            color = ColorPalette.indicatorColor())
    }
}

fun LazyListScope.spacerItem() {
    item { Spacer(modifier = Modifier.height(40.dp)) }
}
