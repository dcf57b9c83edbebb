package me.obteno.ui.compose.ext

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.graphics.palette.ColorPalette

/**
 * Loading placeholder without animation: fills the element, cut to [shape], with the palette's
 * placeholder grey (the first shimmer colour).
 */
fun Modifier.placeholder(shape: Shape = RectangleShape): Modifier =
    background(ColorPalette.shimmerColors.first(), shape)
