/*
 * Draws the round icon used as the floating action button, as the content of an
 * animated-visibility block, from a UI-state snapshot and an event callback. Only isSelectMode is
 * read, and it picks 72 or 16 for the last modifier argument. A tap runs through onFabClick, which
 * sends FabClicked to onEvent.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent
import feature.editoperator.EditOperatorUiState

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import image.drawIOImage

import app.resources2.ResourceIds

import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

class AnimatedFabLambda(private val state: EditOperatorUiState, private val onEvent: (EditOperatorEvent) -> Unit) :
    @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        drawIOImage(
            image_id = R.drawable.fabIcon,
            tint = null,
            modifier = Modifier.m(13.dp, 0.dp, 0.dp, (if (state.isSelectMode) 72 else 16).dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = ColorPalette.rippleColor),
                    onClick = { onFabClick(onEvent) }
                )
        )
    }

    companion object {
        /**
         * Sits in the companion and takes the callback as an argument, so it needs no instance.
         */
        fun onFabClick(onEvent: (EditOperatorEvent) -> Unit) {
            onEvent(EditOperatorEvent.FabClicked)
        }
    }
}
