/*
 * Renders a vertical block of a badge chip, a main content line and up to two optional detail
 * rows, each pairing a tinted icon with smaller text. Each detail text reports its text layout
 * into one shared state value. An icon alignment is derived from that value and applied to the
 * icons of both rows.
 */
package popup.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import jalderia.TextCentering
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadgeSimple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun WorkInfo(
    modifier: Modifier = Modifier,
    badgeLabel: String,
    badgeColor: Color,
    content: String,
    contentColor: Color,
    leadingText: String? = null,
    trailingText: String? = null
) {
    // Starts as null, so the first composition derives the icon alignment without any layout. Both
    // detail texts write here, so when both rows are shown, whichever reports its layout last
    // decides the alignment both icons use.
    var currentLineHeight: TextLayoutResult? by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Alignment for the row icons, recomputed whenever a new text layout is reported
    val lineOffset = remember(currentLineHeight) {
        // The result is passed to Modifier.align inside a Row, so it acts as a vertical alignment
        // for the icon.
        TextCentering.createCenterOffset(
            currentLineHeight = currentLineHeight,
            borderWidth = 0
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The badge text color is fixed by the palette, and only the chip fill follows badgeColor.
        IOBoxBadgeSimple(
            chipSize = ChipSize.XSmall,
            borderStyle = BorderStyle.Solid,
            chipText = badgeLabel,
            chipTextColor = ColorPalette.chipTextColor,
            chipColor = badgeColor
        )

        IOTextStyled(
            text = content.ifBlank { stringResource(R.string.emptyContent) },
            color = contentColor,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // Only null hides the row; an empty leadingText still shows the icon beside empty text.
        if (leadingText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    modifier = Modifier.align(lineOffset),
                    painter = painterResource(R.drawable.leadingIcon),
                    contentDescription = null,
                    tint = contentColor
                )

                IOTextStyled(
                    text = leadingText,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = contentColor,
                    fontSize = 14.sp,
                    onTextLayout = { currentLineHeight = it }
                )
            }
        }

        // Works the same way as the leading row, with a different icon and the same shared layout
        // state.
        if (trailingText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    modifier = Modifier.align(lineOffset),
                    painter = painterResource(R.drawable.trailingIcon),
                    contentDescription = null,
                    tint = contentColor
                )

                IOTextStyled(
                    text = trailingText,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = contentColor,
                    fontSize = 14.sp,
                    onTextLayout = { currentLineHeight = it }
                )
            }
        }
    }
}
