package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.stringResource
import app.popup.showInfoPopupWithTitle
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun MockLocationPopup(onConfirmClick: () -> Unit, composer: Composer, changed: Int) {
    var dirty = changed
    val composerImpl = composer.startRestartGroup(-437514723)
    // When bits 1-2 are unset the callback is compared: 4 means changed, 2 unchanged.
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(onConfirmClick)) 4 else 2)
    }
    // Skips only when the sole parameter is known unchanged and skipping is permitted.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -437514723,
                dirty,
                -1,
                "me.obteno.io.architecture.staff.home.compose.card.attendance.MockLocationPopup (MockLocationPopup.kt:10)"
            )
        }
        showInfoPopupWithTitle(
            null,
            onConfirmClick,
            stringResource(R.string.commonPopupTitle, composerImpl, 0),
            stringResource(R.string.mockLocationMessage, composerImpl, 0),
            composerImpl,
            (dirty shl 3) and 112,
            1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // Forcing bit 1 on restart makes the popup recompose even if its callback is unchanged.
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            MockLocationPopup(onConfirmClick, restartComposer, updateChangedFlags(changed or 1))
        }
    }
}
