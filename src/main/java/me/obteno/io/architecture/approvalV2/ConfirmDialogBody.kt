/*
 * Lays out popup content as a title over body text in a full-width column. It draws no buttons;
 * ConfirmDialog passes it to showPopup, which supplies them.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import jalderia.IOText

class ConfirmDialogBody(
    private val title: String,
    private val body: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The column adds no spacing of its own, so all vertical spacing comes from the body's
        // padding.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            IOText(
                text = title,
                color = ColorPalette.titleText(),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // The 16dp top padding is the only gap between the title and the body.
            IOText(
                text = body,
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.bodyText(),
                fontSize = 16.sp
            )
        }
    }
}
