/*
 * Holds one composable lambda that draws the punch-out notice: a title above a description,
 * stacked from the top and aligned to the start of a column. Because the lambda lives in an
 * object, it is built once and the same instance is shared by every caller.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R
import jalderia.IOTextStyled

object PunchOutComposableSingletons {
    /**
     * The value is created once, when the object is first accessed, so every composition reuses
     * the same lambda instead of allocating a new one.
     */
    val titleAndDescription: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title has no padding of its own, so the only gap between the two texts is the
            // description's 16 dp top padding.
            IOTextStyled(
                text = stringResource(R.string.punch_out_notice_title),
                colorCode = ColorPalette.primaryText,
                fontSize = 18.sp,
                style = IOTypeface.SEMI_BOLD
            )
            // No style argument is passed here, so the description uses IOTextStyled's default
            // style rather than semi-bold.
            IOTextStyled(
                text = stringResource(R.string.punch_out_notice_description),
                colorCode = ColorPalette.secondaryText,
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
