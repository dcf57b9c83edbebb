/*
 * Renders a titled section container holding one rounded card. Tapping the card only sends
 * ShowLinkSharingRestrictionSettingEvent through the caller's sendEvent callback. The composable
 * keeps no state of its own, so whatever opens next is decided by whoever handles that event.
 */
package app.settings.clientsecurity

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import section.BaseSectionCard
import section.BaseSectionContainer
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityEvent as Event
import me.obteno.io.cps.R

/**
 * The modifier is applied to the outer container only, while the card builds its own Modifier from
 * scratch.
 */
@Composable
fun DashboardDataProtectionSection(
    modifier: Modifier = Modifier,
    sendEvent: (Event) -> Unit,
) {

    BaseSectionContainer(
        modifier = modifier,
        title = stringResource(id = R.string.title_link_sharing_restriction),
        content = {
            BaseSectionCard(
                Modifier
                    .clip(RoundedCornerShape(20.dp)),
                title = stringResource(id = R.string.link_sharing_restriction_title),
                titleColor = ColorPalette.LabelColorHighlight,
                onClickCard = {
                    sendEvent(
                        Event.ShowLinkSharingRestrictionSettingEvent
                    )
                }
            )
        }
    )

}
