/*
 * Keeps shared composable lambdas for the users screen as vals of one object, so callers reuse the
 * same instances instead of creating new lambdas at each call site. Two extend LazyItemScope for
 * use as list items, a 16 dp gap and a progress indicator, and the third draws the placeholder
 * icon tinted with the palette colour.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R.drawable as DrawableIds
import app.graphics.palette.ColorPalette

internal object UserScreenComposables {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(16.dp)
        )
    }

    val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
            ColorPalette.progressIndicatorColor
        )
    }

    val placeholderIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(DrawableIds.placeholderIcon),
            null,
            colorFilter = ColorFilter.tint(ColorPalette.iconTintColor)
        )
    }
}
