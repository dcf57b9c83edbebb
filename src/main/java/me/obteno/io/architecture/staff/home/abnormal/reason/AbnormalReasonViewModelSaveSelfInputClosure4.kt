/*
 * Suspend callback that runs the optional finish action when present, otherwise does nothing.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason

internal class AbnormalReasonViewModelSaveSelfInputClosure4(
    private val onFinished: (() -> Unit)?
) : suspend () -> Unit {

    override suspend fun invoke() {
        when {
            onFinished != null -> onFinished.invoke()
            else -> Unit
        }
    }
}
