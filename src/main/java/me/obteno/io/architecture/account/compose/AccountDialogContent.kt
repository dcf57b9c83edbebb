/*
 * Lays out a dialog body showing a heading and one client's name. AccountInfoDialogContent stacks
 * the title above a rounded, tinted row that holds a user avatar icon followed by the client name.
 * It keeps no state and reads only its two parameters plus color and drawable resources, so
 * recomposing with a new Client or title just redraws the text.
 */
package me.obteno.io.architecture.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.data.account.Client
import resources.R

@Composable
fun AccountInfoDialogContent(
    client: Client,
    title: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth().wrapContentHeight()
            .padding(horizontal = 28.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        IOText(
            text = title,
            fontSize = 18.sp,
            color = colorResource(R.color.textColorWhite),
            typeface = IOTypeface.SEMI_BOLD
        )
        Spacer(Modifier.height(20.dp))

        // heightIn sets only a 44dp minimum, so a long name can make the row taller; clip comes
        // before background so the fill follows the 10dp rounded corners, and the last padding
        // insets the icon and text inside that fill.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .heightIn(min = 44.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(
                    colorResource(R.color.appBackgroundFive),
                ).padding(12.dp)
        ) {
            // The icon is decorative: with a null contentDescription, accessibility services skip
            // it and read only the name.
            Image(
                modifier = Modifier.height(20.dp).width(20.dp),
                painter = painterResource(
                    id = R.drawable.carbon_user_avatar,
                ),
                contentDescription = null,
            )
            Spacer(Modifier.width(8.dp))
            // A null clientName shows an empty string, which leaves the row with just the icon.
            IOText(
                text = client.clientName ?: "",
                fontSize = 16.sp,
                color = colorResource(R.color.textColorWhite),
                typeface = IOTypeface.REGULAR
            )
        }
    }
}
