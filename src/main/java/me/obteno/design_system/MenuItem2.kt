package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * A button of the top navigation bar: its icon, the icon's tint (none keeps the drawable's own
 * colours) and what a tap does. SearchMenu opens the bar's search field instead of calling
 * onClick.
 */
sealed class MenuItem2 {
    @get:DrawableRes
    abstract val icon: Int?
    abstract val tint: Color?
    abstract val onClick: () -> Unit

    data class BackButton(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit = {},
        override val tint: Color? = null
    ) : MenuItem2()

    data class IconButton(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit,
        override val tint: Color? = null
    ) : MenuItem2()

    /** Shows [badgeText] in a badge at the icon's top right while [showBadge] is set. */
    data class BadgeButton(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit,
        override val tint: Color? = null,
        val showBadge: Boolean = false,
        val badgeText: String = ""
    ) : MenuItem2()

    /** Shows a dot at the icon's top right while [showDot] is set. */
    data class DotButton(
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit,
        override val tint: Color? = null,
        val showDot: Boolean = false
    ) : MenuItem2()

    /** A menu button that turns the bar into a search field with [hint] and [searchIcon]. */
    data class SearchMenu(
        @DrawableRes override val icon: Int,
        override val tint: Color? = null,
        @DrawableRes val searchIcon: Int? = null,
        val hint: String = "",
        val onInput: (String) -> Unit = {},
        val onDelete: () -> Unit = {},
        val onCancel: (() -> Unit)? = null,
        override val onClick: () -> Unit = {}
    ) : MenuItem2()

    /** The search field of a bar that always shows one; [onSearch] runs on the keyboard's search key. */
    data class SearchItem2(
        @DrawableRes val searchIcon: Int? = null,
        val hint: String = "",
        val onInput: (androidx.compose.ui.text.input.TextFieldValue) -> Unit = {},
        val onDelete: () -> Unit = {},
        val onCancel: (() -> Unit)? = null,
        val onSearch: (() -> Unit)? = null,
        @DrawableRes override val icon: Int? = null,
        override val tint: Color? = null,
        override val onClick: () -> Unit = {}
    ) : MenuItem2()
}
