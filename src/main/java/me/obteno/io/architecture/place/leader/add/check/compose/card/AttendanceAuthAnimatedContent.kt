/*
 * Shows five bullet notes for attendance authentication in a column, each prefixed with "- " and
 * drawn at 12sp. The first three notes use the primary text color and the last two use the
 * secondary color, so the order of the calls decides which notes look muted. The strings come from
 * stringResource, so they follow the current locale. The receiver is an AnimatedVisibilityScope,
 * so this lambda can only be called where such a scope exists, such as inside AnimatedVisibility
 * content, though the body does not use the scope itself.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * The 8dp top padding is the only spacing set here; the gaps between lines come from the
 * arrangement passed below.
 */
internal val AttendanceAuthAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier =
            Modifier
                .padding(top = 8.dp),
        verticalArrangement = Arrangement.g(),
        horizontalAlignment = Alignment.k(),
    ) {
        IOTextStyled(
            text =
                "- " +
                    stringResource(
                        R.string.attendanceAuthFirstNote,
                    ),
            color = ColorPalette.textPrimary,
            fontSize = 12.sp,
        )
        IOTextStyled(
            text =
                "- " +
                    stringResource(
                        R.string.attendanceAuthSecondNote,
                    ),
            color = ColorPalette.textPrimary,
            fontSize = 12.sp,
        )
        IOTextStyled(
            text =
                "- " +
                    stringResource(
                        R.string.attendanceAuthThirdNote,
                    ),
            color = ColorPalette.textPrimary,
            fontSize = 12.sp,
        )
        // From this note on the color switches to textSecondary, so moving a note above or below
        // this point changes how it looks.
        IOTextStyled(
            text =
                "- " +
                    stringResource(
                        R.string.attendanceAuthFourthNote,
                    ),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
        )
        IOTextStyled(
            text =
                "- " +
                    stringResource(
                        R.string.attendanceAuthFifthNote,
                    ),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
        )
    }
}
