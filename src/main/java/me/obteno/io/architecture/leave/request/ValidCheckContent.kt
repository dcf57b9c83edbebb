/*
 * Composable slot that turns a schedule validity check result into its UI model and, when that
 * model is not null, shows the validation-failed content padded 28 dp by 32 dp. It passes along
 * whether the result has a maternity problem, and invoke forwards the slot, Composer and change
 * flags to Content.
 */
package me.obteno.io.architecture.leave.request

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import modal.ScheduleValidationFailedContent
import app.schedule.ui.ScheduleValidationFailedUiModel
import validation.toUiModel

class ValidCheckContent(private val result: ScheduleValidCheckResult?) :
    Function3<Function0<Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function0<Unit>, composer: Composer, changed: Int) {
        Content(it = p1, composer, changed)
    }

    fun Content(it: Function0<Unit>, composer: Composer, changed: Int) {
        // The body runs unless the flags show no change while the composer can skip; for example,
        // changed 16 skips in that case, and 17 or 0 always run. A skip jumps to the group end.
        if (changed and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    957655891,
                    changed,
                    -1,
                    "me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment.setupLayout.<anonymous>.<anonymous> (LeaveRequestDialogFragment.kt:305)"
                )
            }
            // The result must be non-null whenever the body runs, or !! throws; a null UI model
            // draws nothing inside the group.
            result!!.toUiModel(composer, 0)?.let { uiModel ->
                ScheduleValidationFailedContent(
                    Modifier.padding(
                        horizontal = 28.dp, vertical = 32.dp
                    ),
                    uiModel,
                    result.hasMaternityProblem(),
                    null,
                    null,
                    null,
                    composer,
                    ScheduleValidationFailedUiModel.`$stable` shl 3,
                    56,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
