/*
 * Suspending start routine that copies the launch arguments into the view model and then always
 * loads the attendance trace. With no arguments it goes straight to the load. With arguments it
 * sets the selected date and then either the current user or a fallback user ID.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.user.User

internal class AttendanceTraceViewModelStartClosure(
    private val arguments: Bundle?,
    private val model: AttendanceTraceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (arguments != null) {
            model._selectedDateFlow.value = arguments.getString("EXTRA_KEY_DATE") ?: ""

            // API 33 and up use the typed getSerializable overload. Older versions use the untyped
            // call and a safe cast, which gives null for any value that is not a User.
            val user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val value = arguments.getSerializable(
                    "EXTRA_KEY_USER_DATA",
                    User::class.java
                )

                value
            } else {
                arguments.getSerializable(
                    "EXTRA_KEY_USER_DATA"
                ) as? User?
            }

            if (user != null) {
                model._currentUserFlow.value = user
            } else {
                // When there is neither a user nor EXTRA_KEY_ID, this throw stops the routine
                // before getAttendanceTrace runs.
                val id = arguments.getString(
                    "EXTRA_KEY_ID"
                ) ?: throw IllegalArgumentException("User or UserID does not exist")

                model.fallbackUserId = id
            }
        }
        model.getAttendanceTrace()
    }
}
