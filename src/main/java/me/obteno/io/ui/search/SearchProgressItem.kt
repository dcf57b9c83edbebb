package me.obteno.io.ui.search

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.graphics.palette.ColorPalette

/**
 * Progress row with a 20dp top offset, styled with the palette's progress color.
 */
val SearchProgressItem: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator(
        Modifier
            .m(top = Dp(20f))
            .h()
            .B(Alignment.Companion.g()) ,
        color = ColorPalette.progressColor ,
        )
}
