/*
 * Renders a heading above two tappable rows, one per verification mode, and reports the tapped
 * mode to the caller as a fixed string. SelectContent draws one row: a leading icon, a title that
 * fills the free width, and a trailing arrow. UserAuthSelectContent stacks two such rows and maps
 * each tap to "OTP" or "Face".
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.customClickable
import jalderia.IOText
import theme.ThemeColors

@Composable
fun SelectContent(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // One radius feeds both the clip and the background shape, so both follow the same rounded
    // corners.
    val radiusH = 16.dp
    // Order matters: clip comes first, so everything drawn after it, including the fill, stays
    // inside the rounded corners. Padding comes last, so it insets the content while the whole
    // padded area stays clickable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(radiusH))
            .customClickable(true) {
                onClick()
            }
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(radiusH)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both images pass a null contentDescription, so accessibility services treat them as
        // decorative and read only the title.
        Image(painterResource(icon), contentDescription = null)
        // This shadows the modifier parameter. weight(1f) gives the title all width left after the
        // two images, which keeps the arrow pinned to the end.
        val modifier = Modifier
            .padding(start = 12.dp, end = 8.dp)
            .weight(1f)
        IOText(
            text = stringResource(id = title),
            color = ThemeColors.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
            modifier = modifier,
        )
        Image(painterResource(R.drawable.ic_common_next_s), contentDescription = null)
    }
}

@Composable
fun UserAuthSelectContent(onClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top
    ) {
        IOText(
            text = stringResource(id = R.string.user_auth_mode_select_title),
            color = ThemeColors.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        // The 24dp top padding separates the first row from the heading; the next row uses 10dp.
        SelectContent(
            modifier = Modifier.padding(top = 24.dp),
            icon = R.drawable.illust_mailbox,
            title = R.string.user_auth_mode_select_otp,
            backgroundColor = ThemeColors.cardBackground,
            onClick = { onClick("OTP") },
        )
        SelectContent(
            modifier = Modifier.padding(top = 10.dp),
            icon = R.drawable.illust_facebox,
            title = R.string.user_auth_mode_select_face,
            backgroundColor = ThemeColors.cardBackgroundAlt,
            onClick = { onClick("Face") },
        )
    }
}
