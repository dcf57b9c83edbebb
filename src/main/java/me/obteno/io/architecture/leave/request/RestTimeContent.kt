package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.datetime.ServerTimeSync
import org.joda.time.DateTime
import app.resources2.StringIds
import timepicker.IORestTime
import me.obteno.io.cps.R

/**
 * Composable content for the rest-time picker; a null restTime opens the picker at midnight of the
 * current server day.
 */
class RestTimeContent(private val fragment: LeaveAddDialogFragment, private val restTime: DateTime?) : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Records in dirty whether dismiss changed, unless the caller already supplied that state
        // in bits 0x6.
        if (changed and 0x6 == 0) {
            dirty = dirty or (if (composer.changed(dismiss)) 0x4 else 0x2)
        }
        if (dirty and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-15710105, dirty, -1, "me.obteno.io.architecture.leave.request.LeaveAddDialogFragment.setupLayout.<anonymous>.<anonymous> (LeaveAddDialogFragment.kt:201)")
            }
            val title = fragment.getString(R.string.restTimeSelectTitle)
            // Midnight is taken from the server clock, not the device clock, so the default day
            // follows the server.
            val dateTime = restTime ?: ServerTimeSync.getNow().withTime(0, 0, 0, 0)
            composer.startReplaceGroup(5004770)
            val dismissChanged = ((dirty and 0xe) == 0x4)
            var dismissValue = composer.rememberedValue()
            if (dismissChanged || dismissValue === Composer.Empty) {
                dismissValue =
                    { invokeDismiss(dismiss) }
                        .also {
                            composer.updateRememberedValue(it)
                        }
            }
            @Suppress("UNCHECKED_CAST")
            val dismissAction = dismissValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1633490746)
            // The apply lambda captures fragment and dismiss; a change to either replaces the
            // remembered lambda.
            val applyInvalid = composer.changed(fragment) or dismissChanged
            var applyValue = composer.rememberedValue()
            if (applyInvalid || applyValue === Composer.Empty) {
                applyValue =
                    { breakTime: DateTime ->
                            applyRestTime(dismiss, fragment, breakTime)
                        }
                        .also {
                            composer.updateRememberedValue(it)
                        }
            }
            @Suppress("UNCHECKED_CAST")
            val applyAction = applyValue as (DateTime) -> Unit
            composer.endReplaceGroup()
            IORestTime(title, dateTime, dismissAction, applyAction, composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        private fun invokeDismiss(function: () -> Unit) {
            function.invoke()
        }

        /**
         * Closes the picker before storing the chosen break time.
         */
        fun applyRestTime(
            dismiss: () -> Unit,
            fragment: LeaveAddDialogFragment,
            restTime: DateTime,
        ) {
            dismiss.invoke()
            fragment.getViewModel().setBreakTime(restTime)
        }
    }
}
