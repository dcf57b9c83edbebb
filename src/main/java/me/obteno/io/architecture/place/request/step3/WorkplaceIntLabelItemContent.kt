/*
 * Produces a lazy-list item that shows one string resource as 14sp primary-coloured text with 4dp
 * of top padding.
 */
package me.obteno.io.architecture.place.request.step3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled

/**
 * labelId must be a string resource id; stringResource resolves it when the item composes, not
 * when this function is called.
 */
fun WorkplaceIntLabelItemContent(labelId: Int): @Composable LazyItemScope.() -> Unit = {
    IOTextStyled(
        stringResource(labelId),
        Modifier.padding(top = 4.dp),
        ColorPalette.textPrimary,
        14.sp,
    )
}
