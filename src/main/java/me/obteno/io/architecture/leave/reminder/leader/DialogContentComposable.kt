package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * Body of the "need assign" popup of the leave reminder status dialog: a title over a message,
 * full width with 28 dp / 32 dp padding. The popup has no buttons, so [onClosePopup] is not used.
 */
@Composable
fun DialogContentComposable(onClosePopup: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 28.dp, vertical = 32.dp)
    ) {
        IOText(
            text = stringResource(R.string.dialogTitle),
            color = colorResource(R.color.titleColor),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        IOText(
            text = stringResource(R.string.dialogMessage),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.messageColor),
            fontSize = 16.sp,
        )
    }
}
