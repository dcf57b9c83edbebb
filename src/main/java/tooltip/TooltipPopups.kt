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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * The workplace detail's section tooltips (SectionHeaderCard's calls; declared nowhere): a title
 * and its lines, plain or as bullets of coloured text, in the explorer tooltip's dark bubble under
 * the header. A tap outside closes it through onDismiss.
 */
object TooltipPopup {

    @Composable
    fun TooltipPopupBasic(text: String, detail: List<String>, onDismiss: () -> Unit) {
        TooltipBubble(text, onDismiss) {
            detail.forEach { IOText(text = it, color = ColorPalette.cardBackground, fontSize = 12.sp) }
        }
    }

    @Composable
    fun TooltipPopupBulletAnnotated(text: String, detail: List<AnnotatedString>, onDismiss: () -> Unit) {
        TooltipBubble(text, onDismiss) {
            detail.forEach { IOText(text = AnnotatedString("• ") + it, color = ColorPalette.cardBackground, fontSize = 12.sp) }
        }
    }

    @Composable
    private fun TooltipBubble(text: String, onDismiss: () -> Unit, lines: @Composable () -> Unit) {
        Popup(
            alignment = Alignment.TopStart,
            onDismissRequest = onDismiss,
            properties = PopupProperties(focusable = true),
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 40.dp, start = 12.dp, end = 12.dp)
                    .widthIn(max = 300.dp)
                    .background(ColorPalette.textPrimary, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                IOText(text = text, color = ColorPalette.cardBackground, fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
                lines()
            }
        }
    }
}
