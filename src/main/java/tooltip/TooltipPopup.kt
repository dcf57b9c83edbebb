package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * The help the workplace explorer's top-bar tooltip button opens, under the bar at its end: what
 * the fixed, managing and other workplaces in the list are, and for an approval leader also which
 * workplaces' requests they approve. A tap outside or on the popup closes it through onDismiss.
 */
@Composable
fun TooltipPopup(
    isApprovalLeader: Boolean,
    onDismiss: () -> Unit,
) {
    Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(0, 0),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        Column(
            modifier = Modifier
                .padding(top = 56.dp, end = 12.dp)
                .widthIn(max = 300.dp)
                .background(ColorPalette.textPrimary, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            IOText(
                text = stringResource(R.string.workplace_explorer_tooltip_title),
                color = ColorPalette.cardBackground,
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            TooltipLine(stringResource(R.string.workplace_explorer_tooltip_fixed))
            TooltipLine(stringResource(R.string.workplace_explorer_tooltip_managing))
            TooltipLine(stringResource(R.string.workplace_explorer_tooltip_basic))
            if (isApprovalLeader) {
                TooltipLine(stringResource(R.string.workplace_explorer_tooltip_approval_leader))
            }
        }
    }
}

@Composable
private fun TooltipLine(text: String) {
    IOText(text = "- $text", color = ColorPalette.cardBackground, fontSize = 12.sp)
}
