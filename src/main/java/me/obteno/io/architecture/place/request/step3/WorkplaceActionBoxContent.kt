/*
 * Builds a lazy-list item lambda that shows one large request button with a solid border. The
 * button's label comes from a string resource, and the caller's action runs when it is clicked, so
 * the screen using it decides what the request does.
 */
package me.obteno.io.architecture.place.request.step3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Returns the composable lambda instead of drawing it, so it can be handed to a lazy list item;
 * nothing renders until the list invokes it.
 */
fun WorkplaceActionBoxContent(action: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier.fillMaxWidth(),
    ) {
        IOBoxButton(
            padding = PaddingValues(top = 20.dp),
            alignment = Alignment.Center,
            fullWidth = false,
            size = IOSizeSpec.Size.LARGE,
            lineStyle = LineStyle2.Solid(ColorPalette.buttonBorder),
            text = stringResource(R.string.workplaceRequestButton),
            textColor = ColorPalette.buttonText,
            backgroundColor = ColorPalette.buttonBackground,
            onClick = action
        )
    }
}
