package workplace.explorer.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.IOIconText
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.io.cps.R
import util2.formatInteger

/**
 * The number of users assigned to a workplace, beside the assigned-user icon; a count of zero or
 * below shows a dash instead of a number.
 */
@Composable
fun AssignedUserInfo(count: Int) {
    IOIconText(
        text = if (count > 0) count.formatInteger() else "-",
        iconRes = R.drawable.ic_assigned_user,
        textColor = ColorPalette.textSecondary,
        fontSize = 12.sp,
        iconSize = 12.dp,
        iconSpacing = 2.dp,
        iconTint = ColorPalette.textSecondary,
        alignment = IOIconTextAlignment.CENTER,
    )
}
