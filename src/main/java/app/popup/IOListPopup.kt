package app.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText

/**
 * A dialog listing [items] as tappable rows, each drawn in its action's color (the selected one
 * stands out). A tap reports the item; a tap outside or back reports [onDismiss]. Closing the
 * popup after a choice is up to the caller.
 */
@Composable
fun IOListPopup(
    items: List<PopupAction>,
    onSelected: (PopupAction) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.background, RoundedCornerShape(16.dp))
                .padding(vertical = 8.dp)
                .verticalScroll(rememberScrollState())
        ) {
            for (item in items) {
                IOTypographyText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelected(item) }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    text = item.title,
                    style = AppTypography.Body,
                    color = item.color,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
