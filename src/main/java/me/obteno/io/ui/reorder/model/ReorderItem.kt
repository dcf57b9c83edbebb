/*
 * Serializable row model for reordering; the icon is optional, items are enabled by default, and
 * hasToggle must always be supplied.
 */
package me.obteno.io.ui.reorder.model

import androidx.annotation.DrawableRes
import java.io.Serializable

data class ReorderItem(
    val id: String,
    val name: String,
    @DrawableRes val iconResId: Int? = null,
    val enable: Boolean = true,
    val hasToggle: Boolean
) : Serializable
