/*
 * Renders a rounded, tinted panel that explains a reason. An optional labelled value block sits on
 * top, and below it a single line joins the localized reason label, a colon and the given reason,
 * with the two parts spaced 10dp apart.
 */
package popup.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import config.ServerConfig
import jalderia.IOText
import me.obteno.design_system.LabeledValue
import me.obteno.design_system.config.DisplayType
import me.obteno.io.cps.R

@Composable
internal fun ReasonText(
    modifier: Modifier = Modifier, reason: String, title: String? = null,
    subtitle: String? = null, description: String? = null, extra: String? = ""
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.reasonBackground, shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The block appears only when title is given. A null subtitle or description is passed on
        // as an empty string, while extra goes through unchanged and is an empty string by
        // default.
        if (title != null) {
            LabeledValue(
                id = subtitle ?: "",
                values = description ?: "",
                title = title,
                extra = extra,
                type = DisplayType.EMPHA,
                valueColor = ColorPalette.valueColor
            )
        }
        IOText(
            text = buildString {
                // For a reason of timeout, the line reads as this label followed by " : timeout".
                append(stringResource(R.string.reasonLabel))
                append(" : ")
                append(reason)
            }, modifier = Modifier, color = ColorPalette.textColor, fontSize = 14.sp
        )
    }
}
