/*
 * Holds a title plus optional description and color, both defaulting null.
 */
package app.schedule.ui

import androidx.compose.ui.graphics.Color

data class Level03Item(val title: String, val desc: String? = null, val descColor: Color? = null)
