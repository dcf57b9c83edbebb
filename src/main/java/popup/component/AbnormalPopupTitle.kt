/*
 * Draws the header row of an abnormal-state dialog: the title string for the given AbnormalType on
 * the left and its icon in a rounded box on the right. The title reports its layout through
 * onTextLayout into local state, and createCenterOffset turns that result into the icon box's
 * vertical alignment, so the icon's placement follows the measured text. Critical and Warning
 * icons get a circular coloured backing and a tint, while every other type shows its icon as
 * drawn.
 */
package popup.component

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
import app.graphics.palette.ColorPalette
import jalderia.IOText
import iotext.createCenterOffset
import me.obteno.design_system.util.IOTypeface
import model.AbnormalType

@Composable
fun AbnormalDialogTitle(modifier: Modifier = Modifier, abnormalType: AbnormalType) {
    // Starts as null, so the first pass computes the alignment without a layout. Each new layout
    // written here changes the remember key below, which recomposes the row with a fresh
    // alignment.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Vertical alignment of the icon, recomputed from the laid-out title text
    val iconAlignment = remember(textLayoutResult) {
        createCenterOffset(textLayoutResult, 0)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // weight(1f) gives the text all the width the icon box leaves over, so the icon keeps its
        // own size at the row's end.
        IOText(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = stringResource(abnormalType.title),
            color = ColorPalette.textColor,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
            onTextLayout = {
                textLayoutResult = it
            },
        )
        Box(
            modifier = Modifier
                .background(
                    color = ColorPalette.iconBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(5.dp)
                .align(iconAlignment),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only Critical and Warning add a circle background with 1dp padding behind the icon;
            // any other type adds nothing through then.
            Image(
                modifier = Modifier
                    .then(
                        if (abnormalType == AbnormalType.Critical) {
                            Modifier
                                .background(
                                    color = ColorPalette.criticalBackground,
                                    shape = CircleShape
                                )
                                .padding(1.dp)
                        } else if (abnormalType == AbnormalType.Warning) {
                            Modifier
                                .background(
                                    color = ColorPalette.warningBackground,
                                    shape = CircleShape
                                )
                                .padding(1.dp)
                        } else {
                            Modifier
                        }
                    ),
                painter = painterResource(id = abnormalType.iconId),
                contentDescription = null,
                colorFilter = if (abnormalType == AbnormalType.Critical || abnormalType == AbnormalType.Warning) {
                    ColorFilter.tint(
                        ColorPalette.iconTint
                    )
                } else {
                    null
                }
            )
        }
    }
}
