/*
 * Suspending function object that clears the view model's loading flag by setting _loading to
 * false.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

internal class AttendanceTraceViewModelGetAttendanceTraceClosure2x3(
    private val model: AttendanceTraceViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        model._loading.value = false
    }
}
