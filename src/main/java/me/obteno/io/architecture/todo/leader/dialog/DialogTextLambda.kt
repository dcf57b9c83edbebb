/*
 * Renders one text label: two string resources joined by a space, drawn with the app typography
 * style and theme text color.
 */
package me.obteno.io.architecture.todo.leader.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jalderia.IOTypographyText
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

object DialogTextLambda {

    /** Label made of two joined strings, padded 28dp horizontally and 32dp vertically. */
    @Composable
    fun renderContent(dismissListener: () -> Unit) {
        // Arguments go by position: padding modifier, text, style, color. dismissListener is not
        // read here.
        IOTypographyText(
            Modifier.padding(
                horizontal = 28.dp,
                vertical = 32.dp
            ), stringResource(R.string.entryLabelStart) + " " + stringResource(R.string.entryLabelEnd), AppTypography.TypographyStyle,
            ColorPalette.textColor()
        )
    }
}
