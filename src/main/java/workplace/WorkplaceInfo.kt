package workplace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import kotlin.math.floor
import kotlin.math.min
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.design_system.util.IOTypeface

/**
 * The text block of a workplace card: the type label (fixed or managing workplace; none for the
 * others), the name with its code, the distance from the user and the address. A compact card
 * keeps the address to one line; a selected one shows its name in the primary colour.
 */
@Composable
fun WorkplaceInfo(
    type: IOWorkplaceType,
    workplaceName: String,
    workplaceCode: String,
    workplaceAddress: String,
    distance: Double,
    modifier: Modifier = Modifier,
    showAddress: Boolean = true,
    showDistance: Boolean = true,
    isCompact: Boolean = true,
    isSelected: Boolean = false,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        type.labelRes?.let { labelRes ->
            IOText(
                text = stringResource(labelRes),
                modifier = Modifier
                    .background(ColorPalette.primaryContainer, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = ColorPalette.primary,
                fontSize = 11.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = workplaceName,
                modifier = Modifier.weight(1f, fill = false),
                color = if (isSelected) ColorPalette.primary else ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (workplaceCode.isNotEmpty()) {
                Spacer(Modifier.width(6.dp))
                IOText(text = workplaceCode, color = ColorPalette.textSecondary, fontSize = 13.sp, maxLines = 1)
            }
            if (showDistance && distance >= 0) {
                Spacer(Modifier.width(6.dp))
                IOText(text = distanceText(distance), color = ColorPalette.primary, fontSize = 13.sp, maxLines = 1)
            }
        }
        if (showAddress && workplaceAddress.isNotEmpty()) {
            IOText(
                text = workplaceAddress,
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                maxLines = if (isCompact) 1 else 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** Metres below a kilometre, else whole kilometres (floored, at most 9999), as the workplace lists show it. */
private fun distanceText(distance: Double): String =
    if (distance > 999) "${min(floor(distance / 1000.0).toInt(), 9999)}km" else "${distance.toInt()}m"
