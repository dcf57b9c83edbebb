/*
 * Shows the logged-in user's company display name as a full-width, end-aligned, semi-bold title of
 * up to three lines with 20dp side padding.
 */
package staff.menu.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.data.Account

@Composable
fun CompanyTitle(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its settings apply outside the full width
    // and the 20dp inset added here.
    IOTextStyled(
        text = Account.getLoginUser().CompanyDisplayName,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        color = ColorPalette.titleTextColor,
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
        maxLines = 3,
        textAlign = TextAlign.End,
    )
}
