/*
 * Builds a help screen with a close button in the top bar, a title, a help paragraph with two
 * tappable phrases, and the caller's map card below. The paragraph is put together from string
 * resources, and the call and channel phrases are linked to URLs. Both URLs depend on whether the
 * client language contains "ko". A tap on the text is passed to onTextClick by character offset.
 * onTextClick finds the link annotated at that offset, logs an analytics event and opens the link.
 */
package attendance.retry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.core.config.app.AppConfig
import me.obteno.design_system.IOClickableText
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.ui.util.addLink
import me.obteno.io.ui.util.linkify
import util.Analysis
import me.obteno.io.cps.R

@Composable
fun HelpCenterScreen(
    mapCard: @Composable () -> Unit,
    dismiss: () -> Unit,
) {

    val uriHandler = LocalUriHandler.current

    // This is a substring test, so any clientLanguage value that contains "ko" gets the first URL
    // of each pair.
    val link =
        if ("ko" in AppConfig.clientLanguage) "https://www.company.example/help-center/help-center-employee/punch-in-out"
        else "http://www.company.example/en/help-center/help-center-employee/lang-en-punch-in-out"

    val channelTalk =
        if ("ko" in AppConfig.clientLanguage) "https://chat.company.example/support-bots/100458"
        else "https://chat.company.example/support-bots/100466"

    // These exact phrases are inserted into the format strings below and passed again to linkify
    // and addLink, so each call can find its phrase in the finished paragraph.
    val callInfoText = stringResource(R.string.call_info)
    val channelInfoText = stringResource(R.string.channel_info)

    // The three parts are joined with " \n", so each ends with a space and starts a new line.
    val helpText = stringResource(R.string.help_intro) + " \n" +
            stringResource(R.string.help_call_format, callInfoText) + " \n" +
            stringResource(R.string.help_channel_format, channelInfoText)

    // onTextClick reads string annotations from this result and treats each annotation's item as
    // the URL to open.
    val annotatedString = helpText
        .linkify(ColorPalette.linkColor(), callInfoText, TextDecoration.Underline, link)
        .addLink(ColorPalette.linkColor(), channelInfoText, TextDecoration.Underline, channelTalk)

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backgroundColor = ColorPalette.backgroundColor(),
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = DrawableIds.ic_close,
                        tint = ColorPalette.textColor(),
                        onClick = dismiss
                    )
                )
            )
        },
        containerColor = ColorPalette.backgroundColor(),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .padding(start = 28.dp, top = 20.dp, end = 28.dp)
            ) {
                IOTextStyled(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = stringResource(R.string.help_title),
                    color = ColorPalette.textColor(),
                    typeface = IOTypeface.SEMI_BOLD,
                    fontSize = 18.sp
                )
                // The click gives a character offset into annotatedString, not a link, so
                // onTextClick does the lookup.
                IOClickableText(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = annotatedString,
                    color = ColorPalette.textColor(),
                    fontSize = 14.sp,
                    onClick = { offset ->
                        onTextClick(annotatedString, uriHandler, offset)
                    }
                )
                // The map card is the last child of the column, after the text and its 32dp bottom
                // padding.
                mapCard()
            }
        }
    )
}

// Opens the link annotated at the tapped character offset.
private fun onTextClick(
    annotatedString: AnnotatedString,
    uriHandler: UriHandler,
    offset: Int,
) {
    // Annotation ends are exclusive, so each one becomes an inclusive range ending at end - 1. For
    // start 10 and end 15 the range is 10..14, and a tap at offset 15 misses. find returns the
    // first matching annotation.
    val clicked = annotatedString.getStringAnnotations(0, annotatedString.length).map {
        IntRange(it.start, it.end - 1) to it.item
    }.find { (range, _ ) ->
        offset in range
    }

    // A tap outside every annotation gives an empty string, and nothing is logged or opened.
    val link = clicked?.second ?: ""
    if (link.isNotBlank()) {
        // The length test separates the help-page URLs, which are longer than 60 characters, from
        // the chat URLs, which are shorter, and logs Tap_HelpPage or Tap_Help.
        if (link.length > 60) {
            Analysis.GpsErrorTracker.log(Analysis.GPSError.SubAction.Tap_HelpPage)
        } else {
            Analysis.GpsErrorTracker.log(Analysis.GPSError.SubAction.Tap_Help)
        }
        // The link is opened only after the analytics event is logged.
        uriHandler.openUri(link)
    }
}
