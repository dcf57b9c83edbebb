/*
 * Provides one lazy-list item's content as an object of the LazyItemScope receiver function type,
 * so an instance can be handed straight to a lazy list's item builder. It shows a divider only
 * while the given info has a schType.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import app.graphics.palette.ColorPalette
import androidx.compose.ui.unit.dp

class AnimatedItemLambda(
    val info: BasicWorkInfo
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Divider appears once a schedule type is chosen
        AnimatedVisibility(visible = info.schType != null) {
            // Composed only while schType is non-null; AnimatedVisibility animates it in and out
            // as that changes.
            Divider(
                modifier = Modifier
                    .m(20F.dp, 24F.dp, 20F.dp)
                    .h(),
                color = ColorPalette.dividerColor
            )
        }
    }
}
