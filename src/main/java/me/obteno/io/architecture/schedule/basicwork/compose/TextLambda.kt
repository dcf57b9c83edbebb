/*
 * Composable no-argument lambda, held in a singleton, that shows the R.string.label text through
 * IOTextStyled in the palette's text color, at a font size of 16 converted with toTextUnit.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.runtime.Composable
import jalderia.IOTextStyled
import resources.stringOf
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import units.toTextUnit
import me.obteno.io.cps.R

object TextLambda : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IOTextStyled(
            text = stringOf(R.string.label),
            color = ColorPalette.textColor,
            fontSize = 16.toTextUnit()
        )
    }
}
