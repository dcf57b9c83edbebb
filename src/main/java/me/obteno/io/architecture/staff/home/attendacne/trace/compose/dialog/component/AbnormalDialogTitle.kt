/*
 * Renders a dialog title row for an abnormal type: the bold title from the type's string resource
 * fills the remaining width, followed by a small rounded icon box. The title reports its text
 * layout into local state. The icon box's vertical alignment is recomputed from the first line of
 * that layout, so after each measurement the icon is placed relative to the title's first line.
 * The two circled types also get a circular backdrop and a tint on the icon.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog.component

import abnormal.AbnormalType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import textline.lineAlignment
import theme.AppColors

@Composable
fun AbnormalDialogTitle(modifier: Modifier = Modifier, abnormalType: AbnormalType) {

    // Holds the title's latest layout; it starts as null and is replaced on each onTextLayout
    // callback. Each replacement triggers recomposition, which recomputes iconAlignment through
    // the remember key.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Vertical alignment of the icon box, derived from the title's first line
    val iconAlignment = remember(textLayoutResult) { lineAlignment(textLayoutResult, 0) }

    Row(
        modifier = modifier.fillMaxWidth()
    ) {

        // weight(1f) gives the title all width left over after the icon box, so a long title wraps
        // rather than pushing the icon out of the row.
        IOText(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = stringResource(id = abnormalType.titleRes),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
            onTextLayout = { textLayoutResult = it }
        )

        // The padding comes after the background, so the icon sits 5dp inside the 8dp rounded
        // background; align uses the alignment derived from the title's first line.
        Box(
            modifier = Modifier
                .background(color = AppColors.iconBackground, shape = RoundedCornerShape(8.dp))
                .padding(5.dp)
                .align(iconAlignment)
        ) {

            Image(
                painter = painterResource(id = abnormalType.iconRes),
                contentDescription = null,
                modifier = Modifier.then(
                    when (abnormalType) {
                        // Only CircledPrimary and CircledSecondary get a circular background with
                        // a 1dp inset; every other type leaves the image modifier unchanged.
                        AbnormalType.CircledPrimary -> Modifier
                            .background(color = AppColors.circlePrimary, shape = CircleShape)
                            .padding(1.dp)
                        AbnormalType.CircledSecondary -> Modifier
                            .background(color = AppColors.circleSecondary, shape = CircleShape)
                            .padding(1.dp)
                        else -> Modifier
                    }
                ),
                colorFilter = if (abnormalType == AbnormalType.CircledPrimary || abnormalType == AbnormalType.CircledSecondary) {
                    // The tint applies to exactly the same two circled types, so their icon draws
                    // in iconTint over its circle colour; other types keep the painter's own
                    // colours.
                    ColorFilter.tint(AppColors.iconTint)
                } else {
                    null
                }
            )
        }

    }
}
