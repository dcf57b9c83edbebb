/*
 * Draws one time-zone row of a list that looks like a single rounded card. The row's corner shape
 * depends on where it sits in the list, and tapping it reports its time zone through sendEvent.
 */
package settings.clienttimezone.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import client.timezone.edit.Event
import jalderia.IOTypographyText
import me.obteno.design_system.ext.clickableItem
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import me.obteno.ui.compose.IOCheck

@Composable
internal fun EditClientTimeZoneCardWithDivider(
    index: Int,
    lastIndex: Int,
    displayTimeZoneOffsetLabel: String,
    timeZone: String,
    checked: Boolean = false,
    sendEvent: (Event) -> Unit
) {
    // Clipping comes before background so the surface colour fills only the rounded shape. Index 0
    // gets rounded top corners, lastIndex gets rounded bottom corners, and middle rows stay
    // square, so stacked rows join into one card. A list of one item (index 0, lastIndex 0) hits
    // the first branch and gets only its top corners rounded.
    Column(
        modifier = Modifier
            .clip(
                if (index == 0) RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                else if (index == lastIndex) RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                else RoundedCornerShape(0.dp)
            )
            .background(ColorPalette.surface())
            .padding(start = 20.dp, end = 12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clickableItem(false, onClick = { sendEvent(Event.TimeZoneSelected(timeZone)) }),
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width left in the row, which pushes the check
            // mark to the end.
            IOTypographyText(
                modifier = Modifier.weight(1f),
                text = displayTimeZoneOffsetLabel,
                style = AppTypography.Default,
                color = ColorPalette.textPrimary()
            )
            // The check mark only reflects checked; selecting a row changes it only if the caller
            // passes a new checked value.
            IOCheck(isChecked = checked)
        }
        // every item except the last one is followed by a divider
        if (index != lastIndex) {
            HorizontalDivider(color = ColorPalette.divider())
        }
    }
}
