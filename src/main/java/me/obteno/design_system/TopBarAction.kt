package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * An icon button of the top bar: its drawable, what a tap does and the icon's tint.
 */
sealed class TopBarAction {
    @get:DrawableRes
    abstract val icon: Int
    abstract val onClick: () -> Unit
    abstract val tint: Color?

    data class Icon(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit,
        override val tint: Color? = null
    ) : TopBarAction()

    data class IconAction(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit,
        override val tint: Color? = null
    ) : TopBarAction()
}
