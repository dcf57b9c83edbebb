package app.workplace

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * The member form's help over the whole screen (UserAddEssentialViewHolder.showWorkplaceTooltipPopup):
 * its title, the explanation's lines, a label and the bullet lines; a tap anywhere closes it through
 * onDismiss.
 */
@Composable
fun workplaceTooltipPopup(
    explanationTitle: String,
    titleItems: ImmutableList<String>,
    label: String,
    bulletItems: ImmutableList<String>,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color(0x99000000))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            IOText(explanationTitle, color = ColorPalette.textPrimary, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
            titleItems.forEach { IOText(it, color = ColorPalette.textSecondary, fontSize = 14.sp) }
            IOText(label, color = ColorPalette.textPrimary, fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
            bulletItems.forEach { IOText("• $it", color = ColorPalette.textSecondary, fontSize = 14.sp) }
        }
    }
}
