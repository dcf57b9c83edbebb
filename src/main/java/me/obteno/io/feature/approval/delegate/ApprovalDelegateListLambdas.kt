/*
 * Supplies ready-made Compose item bodies for lazy lists: an empty-state block followed by 40dp of
 * space, a bare 40dp spacer, and a loading spinner. Each body is stored as a val, so every list
 * that uses one receives the same lambda object instead of building a new one.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

object ApprovalDelegateListLambdas {
    val emptyStateItemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(R.drawable.emptyIcon, R.string.emptyMessage, 40.dp)
        Spacer(Modifier.height(40.dp))
    }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    /**
     * fillMaxWidth stretches the spinner's slot across the row, then wrapContentWidth shrinks the
     * spinner back to its own size and centers it inside that slot, 20dp below the previous item.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ColorPalette.progressIndicatorColor
        )
    }
}
