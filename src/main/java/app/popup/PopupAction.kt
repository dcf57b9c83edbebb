/*
 * Models a popup entry as a title paired with a palette colour chosen by its subtype; create picks
 * Selected or Default from a flag, while Delete is only built directly.
 */
package app.popup

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette

/**
 * The colour is set through this base constructor rather than the data class constructors, so
 * equals, hashCode and copy on each subtype compare and copy the title only.
 */
sealed class PopupAction(
    open val title: String,
    val color: Color,
) {
    companion object {
        fun create(
            title: String,
            hasSelected: Boolean
        ): PopupAction {
            return if (hasSelected) {
                Selected(
                    title = title
                )
            } else {
                Default(
                    title = title
                )
            }
        }
    }

    data class Selected(
        override val title: String,
    ) : PopupAction(
        title = title,
        color = ColorPalette.selected()
    )


    data class Default(
        override val title: String
    ) : PopupAction(
        title = title,
        color = ColorPalette.primary())


    data class Delete(
        override val title: String
    ) : PopupAction(
        title = title,
        color = ColorPalette.danger()
    )
}
