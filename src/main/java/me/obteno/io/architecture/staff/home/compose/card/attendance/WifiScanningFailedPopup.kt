package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.stringResource
import app.popup.showConfirmPopupWithTitle
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun WifiScanningFailedPopup(onConfirmClick: () -> Unit, onCancelClick: () -> Unit, composer: Composer, changed: Int) {
    var dirty = changed
    val i: Int
    val composerImpl = composer.startRestartGroup(-1280839975)
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(onConfirmClick)) 4 else 2)
    }
    // Bits 4-6 track onCancelClick: 32 changed, 16 unchanged, filled only if the caller left them
    // unset.
    if ((changed and 48) == 0) {
        i = dirty or (if (composerImpl.changed(onCancelClick)) 32 else 16)
    } else {
        i = dirty
    }
    // Mask 19 checks both parameters' unchanged bits plus the force bit; 18 means both unchanged
    // and no forced recomposition.
    if ((i and 19) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -1280839975,
                i,
                -1,
                "me.obteno.io.architecture.staff.home.compose.card.attendance.WifiScanningFailedPopup (WifiScanningFailedPopup.kt:13)"
            )
        }
        val title = stringResource(R.string.wifiScanningFailedTitle, composerImpl, 0)
        showConfirmPopupWithTitle(
            null,
            null,
            title,
            0L,
            onCancelClick,
            onConfirmClick,
            null,
            false,
            stringResource(R.string.commonPopupTitle, composerImpl, 0),
            stringResource(R.string.wifiScanningFailedMessage, composerImpl, 0),
            composerImpl,
            (i shl 9) and 57344 or ((i shl 15) and 458752),
            203
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart passes both callbacks again with bit 1 forced so the body reruns.
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            WifiScanningFailedPopup(
                onConfirmClick,
                onCancelClick,
                restartComposer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
