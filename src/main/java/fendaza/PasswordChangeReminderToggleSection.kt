/*
 * Renders a rounded surface card with a reminder title and toggle in one row, and a caption below
 * them. The switch keeps no state of its own: it shows the caller's enabled value and, when
 * tapped, sends one toggle event through sendEvent. The shown position changes only after the
 * caller passes a new enabled value.
 */
package fendaza

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.resources2.StringIds
import app.settings.passwordchange.PasswordChangeEvent
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import shapes.BorderShape
import me.obteno.design_system.IOToggle
import me.obteno.io.cps.R
import jalderia.IOTypographyText

@Composable
private fun PasswordChangeReminderToggleRow(
    enabled: Boolean,
    sendEvent: (PasswordChangeEvent) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the title take all the width the toggle leaves, which keeps the switch
        // at the row's end.
        IOTypographyText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.passwordChangeReminderTitle),
            style = AppTypography.TypographyEmphasisStyle,
            color = ColorPalette.primaryText()
        )

        // The new checked value from the callback is ignored; the event only reports that the
        // toggle was flipped.
        IOToggle(
            checked = enabled,
            onCheckedChange = {
                sendEvent(
                    PasswordChangeEvent.PasswordChangeReminderEnabledToggled
                )
            }
        )
    }
}

@Composable
internal fun PasswordChangeReminderToggleSection(
    enabled: Boolean,
    sendEvent: (PasswordChangeEvent) -> Unit
) {
    // Clip runs before background, so the surface colour is cut to the 20dp rounded corners;
    // padding runs after background, so the colour also fills the padded area.
    Column(
        modifier = Modifier
            .clip(
                shape = BorderShape.rounded(cornerRadius = 20.dp)
            )
            .background(color = ColorPalette.surface())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        PasswordChangeReminderToggleRow(
            enabled = enabled,
            sendEvent = sendEvent
        )

        IOTypographyText(
            text = stringResource(R.string.passwordChangeReminderDescription),
            style = AppTypography.TypographyCaptionStyle,
            color = ColorPalette.secondaryText()
        )
    }
}
