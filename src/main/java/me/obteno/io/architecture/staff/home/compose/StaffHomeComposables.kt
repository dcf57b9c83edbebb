package me.obteno.io.architecture.staff.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * Holds the two shared balloon contents of the home screen once, so recompositions reuse the same
 * instances.
 */
internal object StaffHomeComposables {

    /**
     * The header label in 14sp semibold text colour, on one line.
     */
    val headerLambda: @Composable () -> Unit = {
        IOTextStyled(
            text = stringResource(R.string.headerLabel),
            color = ColorPalette.textColor,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /**
     * The footer label with the same style as the header, without the line limit.
     */
    val footerLambda: @Composable () -> Unit = {
        IOTextStyled(
            text = stringResource(R.string.footerLabel),
            color = ColorPalette.textColor,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
