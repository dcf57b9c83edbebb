/*
 * Builds two subtitles from the flags in ClientSecureOption.Secure, one for screen capture and
 * recording and one for document download and sharing. Each subtitle is a pair of "label(status)"
 * texts joined by a colored separator, shown under two cards inside one rounded column. Every flag
 * is negated before it reaches getSecurityText, so a false flag reads as active. Tapping a card
 * sends its matching settings event through sendEvent.
 */
package app.settings.clientsecurity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.clientconfig.ClientSecureOption
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import section.BaseSectionCard
import section.BaseSectionContainer
import app.setting.event.Event
import me.obteno.io.ui.util.coloredText
import me.obteno.io.cps.R

@Composable
fun MobileDataProtectionSection(
    modifier: Modifier = Modifier,
    secure: ClientSecureOption.Secure,
    sendEvent: (Event) -> Unit
) {
    // The separator is built once and reused in both subtitles, keeping its own LabelColorSecond
    // color.
    val coloredSeparator = coloredText(" | ", ColorPalette.LabelColorSecond)

    // Example: with screenCapture.chat false and record true, the result is the capture label with
    // the active text, then " | ", then the record label with the inactive text.
    val screenCaptureSubTitle =
        getSecurityText(
            stringResource(R.string.text_screen_capture),
            !secure.screenCapture.chat
        ).plus(coloredSeparator).plus(
            getSecurityText(
                stringResource(R.string.text_screen_record),
                !secure.screenCapture.record
            ))

    val shareFileSubTitle =
        getSecurityText(
            stringResource(R.string.download),
            !secure.document.download
        ).plus(coloredSeparator).plus(
            getSecurityText(
                stringResource(R.string.share),
                !secure.document.share
            ))

    BaseSectionContainer(
        modifier = modifier,
        title = stringResource(id = R.string.title_mobile_data_protection),
        content = {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(ColorPalette.BackgroundColorThird)
            ) {
                BaseSectionCard(
                    title = stringResource(id = R.string.title_screen_capture),
                    description = screenCaptureSubTitle,
                    onClick = {
                        sendEvent(
                            Event.ShowCaptureSettingEvent
                        )
                    }
                )
                // The divider is inset 20dp on both sides, so it does not reach the rounded edges.
                Divider(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                    color = ColorPalette.BackgroundColorSeparator,
                )
                BaseSectionCard(
                    title = stringResource(id = R.string.subtitle_share_file_on_download_upload),
                    description = shareFileSubTitle,
                    onClick = {
                        sendEvent(
                            Event.ShowDocumentDownloadSettingEvent
                        )
                    }
                )
            }
        }
    )
}

// Appends the status label in parentheses after the given text.
@Composable
fun getSecurityText(title: String, isActive: Boolean): AnnotatedString {
    // The status text is chosen from resources by isActive. The title and the parenthesised status
    // are joined with no space between them.
    val status = if (isActive) {
        stringResource(R.string.text_active)
    } else {
        stringResource(R.string.text_inactive)
    }
    // The whole combined string gets LabelColorSubtitle, while the separator added by the caller
    // keeps its own color.
    return coloredText("$title($status)", ColorPalette.LabelColorSubtitle)
}
