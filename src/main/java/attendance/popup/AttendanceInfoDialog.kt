/*
 * Shows an attendance info popup. AttendanceInfoDialog opens a dialog whose surface is capped
 * relative to the screen size, and it hosts AttendanceInfoDialogContent. That content stacks a
 * title, a scrolling list of info entries and a tappable confirm row. Tapping confirm calls the
 * same onDismissRequest the dialog receives for outside taps or back, so every way of closing goes
 * through the caller. InfoItem lays out one entry as a caller-supplied title slot beside bold
 * text, with optional secondary text below.
 */
package attendance.popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import jalderia.IOText
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.util.IOTypeface
import resources.R
import app.graphics.palette.ColorPalette

@Composable
fun AttendanceInfoDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the widthIn
    // cap on the surface decides how wide it gets.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The caps leave margins from the screen size read at composition: on an 800 by 400 dp
        // screen the surface is at most 680 dp tall and 360 dp wide.
        Surface(
            modifier = modifier
                .heightIn(max = (LocalConfiguration.current.screenHeightDp - 120).dp)
                .widthIn(max = (LocalConfiguration.current.screenWidthDp - 40).dp),
            shape = RoundedCornerShape(20.dp),
            color = ColorPalette.dialogBackground
        ) {
            AttendanceInfoDialogContent(
                onClickConfirm = {
                    onDismissRequest()
                }
            )
        }
    }
}

@Composable
fun AttendanceInfoDialogContent(
    modifier: Modifier = Modifier,
    onClickConfirm: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 32.dp)
    ) {
        Column {
            IOText(
                string = stringResource(R.string.attendance_info_title),
                modifier = Modifier.padding(horizontal = 28.dp),
                color = R.color.attendance_info_title_text,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            Spacer(modifier = Modifier.height(12.dp))
            // weight(1f) gives the list the height left over after the title, spacer and confirm
            // row. A long list then scrolls inside the capped surface while the confirm row stays
            // visible below it.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .weight(1f),
                contentPadding = PaddingValues(
                    top = 8.dp,
                    bottom = 32.dp
                ),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Info entries are provided as prebuilt composable lambdas
                val instance = AttendanceInfoComposables
                // Entries appear in the order they are added here, and spacedBy puts 20 dp between
                // each pair.
                item(content = instance.getTitleItemLambda())
                item(content = instance.getSectionHeaderLambda())
                item(content = instance.getTextItemLambda())
                item(content = instance.getSubtitleItemLambda())
                item(content = instance.getBodyItemLambda())
                item(content = instance.getLinkItemLambda())
                // The footer entry is appended last, and only while ClientConfig.isUseAttZallaLin
                // is true.
                if (ClientConfig.isUseAttZallaLin) {
                    item(content = instance.getFooterItemLambda())
                }
            }
            // The whole block, divider included, is the tap target, so the ripple covers the
            // divider and the label together. The interaction source is remembered so a press in
            // progress and its ripple survive recomposition.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = ColorPalette.ripple),
                    onClick = {
                        onClickConfirm()
                    }
                )
            ) {
                Divider(color = ColorPalette.divider)
                IOText(
                    string = stringResource(R.string.confirm),
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Renders one info row: the title slot and the content text share a row, spaced 6 dp apart and
 * centered vertically, and the content fills the remaining width.
 */
@Composable
fun InfoItem(
    title: @Composable () -> Unit,
    content: String,
    subContent: String? = null,
) {
    Column(
       modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            title()
            IOText(
                string = content,
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                textAlign = TextAlign.Start
            )
        }
        // This 4 dp gap is added even when subContent is null, so every item ends with it.
        Spacer(modifier = Modifier.height(4.dp))
        if (subContent != null) {
            // Only non-null subContent is shown, in secondary color and indented 22 dp from the
            // start so it sits in from the title slot above.
            IOText(
                string = subContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp),
                color = ColorPalette.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}
