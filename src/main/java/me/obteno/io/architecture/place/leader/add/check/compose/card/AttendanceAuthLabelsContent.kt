/*
 * Draws a start label and an end label at 16sp in textLabel color, with no layout container of
 * their own, so the caller's Row or Column places them.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The padding is mirrored: the first label has 14dp at the start and the second has 14dp at the
 * end, with 12dp on every other side. Side by side in a Row, that gives 14dp at each outer edge
 * and 12 + 12 = 24dp between the two labels.
 */
internal val AttendanceAuthLabelsContent: @Composable () -> Unit = {
    IOTextStyled(
        text =
            stringResource(
                R.string.attendanceAuthStartLabel,
            ),
        color = ColorPalette.textLabel,
        fontSize = 16.sp,
        textAlign = TextAlign.a(),
        modifier =
            Modifier
                .padding(
                    start = 14.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp,
                ),
    )
    IOTextStyled(
        text =
            stringResource(
                R.string.attendanceAuthEndLabel,
            ),
        color = ColorPalette.textLabel,
        fontSize = 16.sp,
        textAlign = TextAlign.a(),
        modifier =
            Modifier
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 14.dp,
                    bottom = 12.dp,
                ),
    )
}
