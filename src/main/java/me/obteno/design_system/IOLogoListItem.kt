/*
 * Renders one list row: a small bordered image slot on the left and a text label on the right, 8dp
 * apart. The fill flag controls two things: whether the row spans the full width, and whether the
 * label must take all the space left beside the image.
 */
package me.obteno.design_system

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.ui.compose.JaldeRia

@Composable
fun IOLogoListItem(
    modifier: Modifier = Modifier,
    fill: Boolean = true,
    text: String,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    typeface: IOTypeface = IOTypeface.REGULAR,
    image: Any? = null,
    fontSize: TextUnit
) {
    Row(
        modifier
            .then(if (fill) Modifier.fillMaxWidth() else Modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The image slot is fixed at 52 by 20 dp. It is clipped and bordered with the same 4dp
        // corner shape, then padded 1dp horizontally and 4dp vertically inside that border, and
        // image is forwarded unchanged as imageModel.
        JaldeRia(
            modifier = Modifier
                .size(
                    52.dp,
                    20.dp
                )
                .clip(RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    ColorPalette.BORDER,
                    RoundedCornerShape(4.dp)
                )
                .padding(
                    1.dp,
                    4.dp
                ),
            imageModel = image,
            failureImageResourceId = R.drawable.ic_image_failure
        )

        // weight(1f, fill) gives the label the width left after the image. When fill is false, the
        // label may end up narrower than that space. Text past maxLines ends in an ellipsis, and
        // the default Int.MAX_VALUE never cuts it.
        IOTextStyled(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, fill),
            color = color,
            fontSize = fontSize,
            typeface = typeface,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
