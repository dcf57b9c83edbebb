/*
 * This composable builds the body of the non-cancelable info dialog: a title followed by two
 * bullet lines. When grantType is exactly "APPLY", both bullets use the apply strings; any other
 * value selects the other pair. bindRowAction always passes "APPLY".
 */
package me.obteno.io.architecture.leave.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.popup.showPopupBodyBulletString
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun LeaveRequestInfoContent(grantType: String) {
    // The content is padded 28dp on the sides and 32dp at the top and bottom. The title is 18sp
    // and semi-bold, and the bullets are 16sp, spaced 16dp and then 10dp below the element before
    // them.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 28.dp, vertical = 32.dp),
        content = {
            IOTextStyled(
                stringResource(R.string.leaveRequestInfoTitle),
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )

            showPopupBodyBulletString(
                modifier = Modifier.padding(top = 16.dp), text = stringResource(
                    if (grantType == "APPLY") R.string.leaveInfoApplyFirst else R.string.leaveInfoOtherFirst),
                fontSize = 16.sp
            )

            showPopupBodyBulletString(
                modifier = Modifier.padding(top = 10.dp),text = stringResource(
                        if (grantType == "APPLY") R.string.leaveInfoApplySecond else R.string.leaveInfoOtherSecond),
                fontSize = 16.sp
            )
        })
}
