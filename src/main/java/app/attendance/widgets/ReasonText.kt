/*
 * Renders a reason as a rounded, padded card. An optional author header with avatar, name and
 * formatted time sits above a line that prefixes the reason with a localized label.
 */
package app.attendance.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.io.net.IORestClient
import me.obteno.io.shared.user.User
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun ReasonText(
    modifier: Modifier = Modifier,
    reason: String,
    user: User? = null,
    dateTime: String? = null
) {

    // The background is applied before the padding, so the 12dp and 10dp inset lies inside the
    // colored card, and the children are spaced 10dp apart.
    Column(
        modifier = modifier.fillMaxWidth().background(
            ColorPalette.reasonBackground(),
            RoundedCornerShape(8.dp)
        ).padding(
            horizontal = 12.dp,
            vertical = 10.dp
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // With no user, the card shows only the reason line and dateTime goes unused.
        if (user != null) {

            // The avatar URL is the REST base URL followed by the relative userRegImg and stays
            // null when there is no image. A null name becomes an empty string, and dateTime is
            // reformatted from the DATE_MINUTE pattern to DOT_DATE_WEEKDAY_MINUTE.
            ProfileSecond(
                user.userRoleType,
                user.userRegImg?.let { IORestClient.getBaseUrl() + it },
                user.userName ?: "",
                DateTimeUtils.convertDateString(
                    dateTime,
                    DateTimeUtils.DATE_MINUTE,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                )
                , textColor = ColorPalette.profileText()
                , displayType = DisplayType.EMPHA
            )
        }

        // The reason follows the label and " : ", so an empty reason still shows the label and the
        // separator.
        IOTextStyled(
            text = stringResource(R.string.reasonLabel) + " : " + reason,
            modifier = Modifier,
            color = ColorPalette.textPrimary(),
            fontSize = 14.sp
        )
    }
}
