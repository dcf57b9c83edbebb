/*
 * Shows a centred progress spinner in a Compose Dialog that back presses and outside taps cannot
 * close, so it stays up until the caller stops composing it.
 */
package app.popup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import me.obteno.io.cps.R.color as DesignColors

@Composable
fun IOProgressPopup(busy: Boolean = false) {
    // Inside the content, the parent of LocalView is cast to DialogWindowProvider to reach the
    // dialog window, and the dim amount is set again on each recomposition: 0.4 when busy, 0
    // otherwise.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The background behind the dialog is dimmed only when busy is set
        if (!busy) {
            (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0.0f)
        } else {
            (LocalView.current.parent as DialogWindowProvider).window.setDimAmount(0.4f)
        }
        // The 32dp box fixes the spinner's area, and the indicator is centred inside it.
        Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(DesignColors.progressIndicator),
            )
        }
    }
}
