package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import resources.R

/**
 * One workplace of a list: its name with the code in parentheses, a "my workplace" label when it
 * is the user's own, and the address and distance under it.
 */
@Composable
fun IOMixWorkplace(
    isMyWorkplace: Boolean,
    workplaceName: String,
    code: String?,
    address: String,
    distance: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOTextStyled(
                text = if (code != null) "$workplaceName($code)" else workplaceName,
                modifier = Modifier.weight(1f, fill = false),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (isMyWorkplace) {
                IOTextStyled(
                    text = stringResource(R.string.myWorkplaceLabel),
                    modifier = Modifier
                        .background(ColorPalette.backgroundPrimary, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = ColorPalette.primary,
                    fontSize = 12.sp,
                )
            }
        }
        IOTextStyled(
            text = address,
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
        )
        IOTextStyled(
            text = distance,
            color = ColorPalette.textTertiary,
            fontSize = 13.sp,
        )
    }
}
