/*
 * Draws the body of a save confirmation dialog: a title, then a rounded panel with a tappable
 * checkbox row and a notice text below it. The checkbox state is not kept here. The caller passes
 * checked in and gets the toggled value through onCheckedChange, so the caller must store that
 * value and recompose with it. The notice text depends on the client's country code.
 */
package me.obteno.io.architecture.users.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.net.data.ClientData

/**
 * client is read only for COUNTRY_CODE. checked sets both the checkbox icon and the option text
 * color.
 */
@Composable
fun SaveConfirmDialogContent(
    client: ClientData, checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // padding(28.dp, 32.dp) sets 28dp horizontal and 32dp vertical insets around content stacked
    // from the top-left.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(28.dp, 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IOText(
            text = stringResource(me.obteno.io.architecture.R.string.save_confirm_title),
            color = colorResource(me.obteno.io.architecture.R.color.text_primary),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Clipping to 12dp corners before the background makes the fill follow the rounded shape.
        // The padding after the background insets the content inside that fill.
        Column (
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(me.obteno.io.architecture.R.color.option_background))
                .padding(12.dp)
        ) {
            // The whole row is the tap target and reports the inverted state: with checked=true, a
            // tap sends false. ioClickable's false argument is passed as is.
            Row(
                Modifier.ioClickable(false) { onCheckedChange(!checked) }.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = when(checked) {
                        true -> painterResource(
                            me.obteno.io.architecture.R.drawable.ic_checkbox_checked
                        )
                        false -> painterResource(
                            me.obteno.io.architecture.R.drawable.ic_checkbox_unchecked
                        )
                    }, "", modifier = Modifier.width(16.dp).height(16.dp)
                )
                // weight(1f) lets the label take the width left in the row after the 16dp icon.
                IOText(
                    stringResource(me.obteno.io.architecture.R.string.save_confirm_option),
                    Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    fontSize = 16.sp,
                    color = colorResource(when(checked) {
                        true -> me.obteno.io.architecture.R.color.option_text_checked
                        false -> me.obteno.io.architecture.R.color.option_text_unchecked
                    }),
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
            IOText(
                text = stringResource(
                    id = if (client.COUNTRY_CODE.equals("kr", true)) {
                        me.obteno.io.architecture.R.string.save_confirm_notice_kr
                    } else {
                        me.obteno.io.architecture.R.string.save_confirm_notice
                    }
                ),
                color = colorResource(me.obteno.io.architecture.R.color.text_primary),
                fontSize = 16.sp,
                typeface = IOTypeface.REGULAR,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
