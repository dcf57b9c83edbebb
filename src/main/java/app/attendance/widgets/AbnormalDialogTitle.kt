/*
 * Draws the header row of the abnormal-attendance dialog, with a title that fills the remaining
 * width and a small rounded icon box at the row's end. The title writes its text layout into
 * remembered state. That layout is turned into the vertical alignment of the icon box, so the
 * box's position is recomputed each time the title is measured again.
 */
package app.attendance.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import jalderia.alignToTextLine
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType

/**
 * Title row for the abnormal-attendance dialog. The title text comes from abnormalType.strResId and
 * the icon from abnormalType.iconResId, both read as resource ids; a section that has no
 * [AbnormalType] (the trace's modified and temporary-workplace records) passes the two ids itself.
 */
@Composable
fun AbnormalDialogTitle(
    modifier: Modifier = Modifier,
    abnormalType: AbnormalType? = null,
    @StringRes titleResId: Int = abnormalType!!.strResId,
    @DrawableRes iconResId: Int = abnormalType!!.iconResId
) {

    // Holds the title's latest TextLayoutResult and is null until the first layout pass reports
    // one. The parameter defaults for titleResId and iconResId dereference abnormalType with !!,
    // so a caller that passes no abnormalType must supply both ids or the call throws.
    var textLayout: TextLayoutResult? by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Vertical alignment of the icon box, derived from the title's text layout
    val centerOffset = remember(textLayout) {
        // Keyed on textLayout, so the alignment is recomputed only when a new layout arrives. The
        // 0 selects the first line of the layout, and on the first composition the call receives
        // null.
        alignToTextLine(textLayout, 0)
    }
    Row(
        modifier = modifier.fillMaxWidth()
    ) {

        // weight(1f) gives the text all the width that the icon box leaves, which pushes the box
        // to the row's end. Writing the layout into state causes a recomposition that feeds
        // centerOffset.
        IOTextStyled(
            stringResource(titleResId),
            Modifier.weight(1f).align(Alignment.CenterVertically),
            color = ColorPalette.textPrimary(),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
            onTextLayout = {
                textLayout = it
            }
        )
        // The 8dp rounded background is applied before the padding, so it surrounds the icon with
        // a 5dp margin.
        Box(
            modifier = Modifier
                .background(
                    ColorPalette.iconBoxBackground(),
                    RoundedCornerShape(8.dp)
                )
                .padding(5.dp)
                .align(centerOffset)
        ) {

            // Only Late and Early are decorated: each gets a circular backing in its own color, a
            // 1dp inset and a tint. Any other type, or a null abnormalType with explicit ids,
            // shows the drawable untinted and unframed, and the null contentDescription marks it
            // as decorative.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = if (abnormalType == AbnormalType.Late)
                    Modifier
                        .background(
                            ColorPalette.iconCircleBackground(),
                            CircleShape
                        )
                        .padding(1.dp)
                else if (abnormalType == AbnormalType.Early)
                    Modifier
                        .background(
                            ColorPalette.iconCircleBackgroundAlt(),
                            CircleShape
                        )
                        .padding(1.dp)
                else Modifier,
                colorFilter = if (abnormalType == AbnormalType.Late || abnormalType == AbnormalType.Early) ColorFilter.tint(ColorPalette.iconTint()) else null
            )
        }
    }
}
