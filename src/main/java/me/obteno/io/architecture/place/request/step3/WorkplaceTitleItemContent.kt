/*
 * Produces a lazy-list heading for a workplace: its title drawn at 20sp in the semi-bold typeface
 * and the primary text colour.
 */
package me.obteno.io.architecture.place.request.step3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import workplace.WorkplaceItem

/**
 * item.titleRes is resolved with stringResource during composition, so it must name a string
 * resource.
 */
fun WorkplaceTitleItemContent(item: WorkplaceItem): @Composable LazyItemScope.() -> Unit = {
    IOTextStyled(
        text = stringResource(item.titleRes),
        color = ColorPalette.textPrimary,
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )
}
