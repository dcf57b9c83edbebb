package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.stringResource
import me.obteno.io.cps.R.string as AppResources
import app.popup.showInfoPopupWithTitle
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun InvalidQRPopup(onConfirmClick: () -> Unit, composer: Composer, changed: Int) {
    var dirty = changed
    val composerImpl = composer.startRestartGroup(-826929773)
    // Bits 1-2 hold the callback's change state; when the caller left them unset, 4 marks it
    // changed and 2 unchanged.
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(onConfirmClick)) 4 else 2)
    }
    // The body is skipped only when the callback is known unchanged and the composer allows
    // skipping.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -826929773,
                dirty,
                -1,
                "me.obteno.io.architecture.staff.home.compose.card.attendance.InvalidQRPopup (InvalidQRPopup.kt:10)"
            )
        }
        // Builds two bullet lines separated by a newline; the first formats the guide text with a
        // separate argument string.
        val cardDescription = "- ${
            stringResource(
                R.string.invalidQrGuideFormat,
                arrayOf<Any>(stringResource(AppResources.invalidQrGuideArgument, composerImpl, 0)),
                composerImpl,
                0
            )
        }\n- ${stringResource(R.string.invalidQrGuide, composerImpl, 0)}"
        showInfoPopupWithTitle(
            null,
            onConfirmClick,
            stringResource(R.string.invalidQrPopupTitle, composerImpl, 0),
            cardDescription,
            composerImpl,
            (dirty shl 3) and 112,
            1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // A null result means nothing read in this group can trigger recomposition, so no restart
    // lambda is registered.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart re-invokes with bit 1 set to force the body to run again.
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InvalidQRPopup(onConfirmClick, restartComposer, updateChangedFlags(changed or 1))
        }
    }
}
