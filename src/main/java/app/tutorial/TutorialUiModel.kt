/*
 * Holds the display data for one tutorial screen: background color, image resource, optional title
 * and description.
 */
package app.tutorial

import androidx.compose.ui.graphics.Color

internal data class TutorialUiModel(
    val backgroundColor: Color,
    val imageResId: Int,
    val title: String?,
    val desc: String,
)
