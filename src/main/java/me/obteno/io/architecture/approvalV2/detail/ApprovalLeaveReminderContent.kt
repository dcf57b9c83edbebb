/*
 * Supplies the reminder dialog's Compose content: it applies MaterialTheme and, inside it, builds
 * and invokes a new screen content object for the given approval and fragment on each composition.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import me.obteno.io.net.data.ApprovalLegacy

class ApprovalLeaveReminderContent(private val legacy: ApprovalLegacy, private val fragment: ApprovalLeaveReminderDialogFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MaterialTheme(
            content = { ApprovalLeaveReminderScreenContent(legacy, fragment)() }
        )
    }
}
