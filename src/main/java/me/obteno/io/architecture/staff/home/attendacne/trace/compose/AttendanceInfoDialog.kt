/*
 * Shows a modal help dialog that explains attendance markers: two coloured dots, four or five icon
 * rows with a title and description, and a full-width OK button. AttendanceInfoDialog opens the
 * dialog window and limits its size. It hands its onDismissRequest to AttendanceInfoDialogContent
 * as onClickConfirm. As a result, a tap outside, a back press and the OK button all run the same
 * callback, and the caller decides how the dialog closes. InfoItem draws each single row.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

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

import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import me.obteno.io.util.FuncSet
import jalderia.IOText

import theme.ThemeColors

@Composable
fun AttendanceInfoDialog(
    modifier: Modifier= Modifier,
    onDismissRequest: () -> Unit) {

    // Setting usePlatformDefaultWidth to false removes the platform's default dialog width, so the
    // widthIn and heightIn caps on the Surface set the size. For example, a 360dp by 800dp screen
    // gives at most 320dp wide and 680dp tall.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Caps the dialog so it keeps a margin from the screen edges
        Surface(
            modifier = modifier
                .heightIn(max = (LocalConfiguration.current.screenHeightDp - 120).dp)
                .widthIn(max = (LocalConfiguration.current.screenWidthDp - 40).dp),
            shape = RoundedCornerShape(20.dp),
            color = ThemeColors.SURFACE,
            content = { AttendanceInfoDialogContent(onClickConfirm = onDismissRequest) }
        )
    }

}


/**
 * Lays out a title, a scrolling list of InfoItem rows and the OK button from top to bottom. The
 * outer column adds 32dp of space above the title.
 */
@Composable
internal fun AttendanceInfoDialogContent(
    modifier: Modifier = Modifier,
    onClickConfirm: () -> Unit
) {
    // wrapContentHeight lets the dialog shrink to its content when the rows fit within the
    // Surface's height cap.
    Column (
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 32.dp)
    ){
        Column {
            IOText(
                modifier = Modifier
                    .padding(horizontal = 28.dp),
                text = stringResource(R.string.dialog_leader_note_title),
                fontSize = 18.sp,
                color = colorResource(R.color.neutral_700),
                typeface = IOTypeface.BOLD
            )

            Spacer(Modifier.height(20.dp))
            // weight(1f, fill = false) gives the list at most the height left after the title and
            // the button, but does not stretch it when the rows are short. When the rows exceed
            // the cap, the list scrolls and the OK button stays visible. The 32dp bottom content
            // padding scrolls with the items, not with the button.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .weight(weight=1f, fill = false),
                contentPadding = PaddingValues(bottom = 32.dp)
            ) {
                // The two dot rows pass no desc, so InfoItem shows only their titles. Each dot is
                // an 18dp circle drawn on a Canvas, not an image resource.
                item {
                    InfoItem(
                        icon = { Canvas(modifier = Modifier.size(18.dp), onDraw = { drawCircle(color = ThemeColors.dotColor) }) },
                        title = stringResource(R.string.leader_board_lateness)
                    )
                }
                item {
                    InfoItem(
                        icon = { Canvas(modifier = Modifier.size(18.dp), onDraw = { drawCircle(color = ThemeColors.goEarlyColor()) }) },
                        title = stringResource(R.string.leader_board_go_early)
                    )
                }
                // The icon, title and description of the rows after the two dots. The last row is
                // added only when FuncSet.useZallaLin() is true; otherwise the list ends with the
                // four fixed rows.
                val rows = listOf(
                    Triple(R.drawable.ic_etc_n, R.string.punch_in_no_schedule, R.string.punch_in_no_schedule_desc),
                    Triple(R.drawable.ic_etc_d, R.string.punch_in_unallocated_workplace, R.string.punch_in_unallocated_workplace_desc),
                    Triple(R.drawable.ic_etc_m, R.string.mod_punch_title, R.string.mod_punch_title_desc),
                    Triple(R.drawable.ic_etc_a, R.string.auto_punch_out, R.string.auto_punch_out_desc),
                ) + if (FuncSet.useZallaLin()) {
                    listOf(Triple(R.drawable.ic_etc_w, R.string.punch_inout_at_temp_workplace, R.string.msg_punch_inout_at_temp_workplace_info))
                } else {
                    emptyList()
                }
                // Each Triple is split into drawable, title and description resource ids, and each
                // becomes its own lazy item. contentDescription is null, so accessibility services
                // skip the icon and read only the texts.
                rows.forEach { (icon, title, desc) ->
                    item {
                        InfoItem(
                            icon = { Image(painter = painterResource(id = icon), contentDescription = null) },
                            title = stringResource(title),
                            desc = stringResource(desc)
                        )
                    }
                }
            }

            // The clickable area covers both the divider and the OK text. remember keeps one
            // MutableInteractionSource across recompositions, so the ripple's press state is not
            // reset while it is shown.
            Column (
                modifier = Modifier
                    .clickable(
                        indication = ripple(color = ThemeColors.RIPPLE),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onClickConfirm() }
                    )
            ){

                Divider(
                    color = ThemeColors.STROKE
                )
                // The 15dp vertical padding sits inside the clickable column and so enlarges the
                // touch target as well as the spacing.
                IOText(
                    text = stringResource(R.string.dialog_common_btn_ok),
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    fontSize = 16.sp,
                    color = ThemeColors.PRIMARY,
                    textAlign = TextAlign.Center,
                    typeface = IOTypeface.BOLD
                )


            }

        }
    }

}

/**
 * Renders one row: the icon and a bold title on one line, then an optional description below. The
 * 4dp spacer is added even when desc is null, so rows with only a title still end with that gap,
 * on top of the list's 20dp spacing.
 */
@Composable
internal fun InfoItem(
    icon : @Composable () -> Unit,
    title : String,
    desc : String? = null,

) {

    Column(
        modifier = Modifier.fillMaxWidth()

    ) {
        Row (
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
           icon()

            IOText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                fontSize = 16.sp,
                color = ThemeColors.PRIMARY,
                textAlign = TextAlign.Start,
                typeface = IOTypeface.BOLD
            )


        }

        Spacer(modifier = Modifier.height(4.dp))

        if (desc != null) {
            // The 26dp start inset equals an 18dp icon plus the row's 8dp spacing, so the
            // description lines up under the title text.
            IOText(
                modifier = Modifier.fillMaxWidth().padding(start =  26.dp),
                text = desc,
                fontSize = 16.sp,
                color = ThemeColors.TEXT_SUB,
                textAlign = TextAlign.Start,
            )
        }


    }
}
