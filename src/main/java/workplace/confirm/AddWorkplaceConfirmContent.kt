package workplace.confirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE

/**
 * The not-found check's confirm sheet before adding a workplace at the user's location: what the
 * punch's mode lets the user do there (the texts of the not-found help for that mode), with close
 * ([onClickClose]) and confirm ([onConfirm]). Written from its one caller, the location check's
 * add-workplace button.
 */
@Composable
fun AddWorkplaceConfirmContent(
    authMode: AUTH_MODE,
    onClickClose: () -> Unit,
    onConfirm: () -> Unit,
) {
    // On punch-out the user has already left: the sheet says so and that the time can be
    // requested by hand, instead of offering to register the location.
    val title = if (authMode == AUTH_MODE.PUNCHOUT) R.string.msg_quit_already else R.string.msg_regist_location_for_workplace
    val description =
        if (authMode == AUTH_MODE.PUNCHOUT) R.string.msg_requestable_quittingtime_manually else R.string.msg_regist_location_for_workplace_info
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IOText(
            text = stringResource(title),
            color = ColorPalette.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        IOText(
            text = stringResource(description),
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            typeface = IOTypeface.REGULAR,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Box(modifier = Modifier.weight(1f)) {
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.NoLine,
                    text = stringResource(R.string.cancel),
                    color = ColorPalette.textPrimary,
                    backgroundColor = ColorPalette.surface,
                    onClick = onClickClose,
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.NoLine,
                    text = stringResource(R.string.confirm),
                    color = ColorPalette.textPrimary,
                    backgroundColor = ColorPalette.surface,
                    onClick = onConfirm,
                )
            }
        }
    }
}
