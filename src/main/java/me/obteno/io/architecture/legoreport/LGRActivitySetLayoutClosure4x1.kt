/*
 * Suspend block run in a CoroutineScope once the template list is available; it stores the list on
 * the activity. When actionType is 5, it opens the template whose id the intent carries. A
 * non-WORKPLACE template goes straight to checkTemporarySave, while a WORKPLACE template first
 * waits for viewModel.authWorkplace and shows an auth-failed dialog when that returns false. Each
 * completed path through that branch sets actionType to -1, so the lookup is not repeated.
 */
package me.obteno.io.architecture.legoreport

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.net.data.LegoReport
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class LGRActivitySetLayoutClosure4x1(
    private val list: List<LegoReport>?,
    private val activity: LGRActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null list leaves the activity's templates untouched and skips both the template lookup
        // and the add request.
        list ?: return
        activity.templates = list
        if (activity.actionType == 5) {
            // Open the template whose id came with the intent
            val templateKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getSerializableExtra(
                    "EXTRA_KEY_TEMPLET_DATA",
                    String::class.java
                )
            } else {
                activity.intent.getSerializableExtra("EXTRA_KEY_TEMPLET_DATA") as? String
            }
            val template = list.find { it.TMPL_ID == templateKey }
            // A null key, or a key that matches no TMPL_ID, gives false and leads to the
            // template-not-found dialog.
            val available = if (templateKey != null && template != null) {
                if (template.placeToSubmit != "WORKPLACE") {
                    activity.checkTemporarySave(template)
                    activity.actionType = -1
                    true
                } else {
                    // selectedReport is set before the suspending auth call and read back after it
                    // returns.
                    activity.selectedReport = template
                    if (activity.viewModel.authWorkplace()) {
                        activity.selectedReport?.let { activity.checkTemporarySave(it) }
                    } else {
                        InfoDialog(activity, InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(
                            activity.getString(R.string.workplaceAuthFailedTitle),
                            activity.getString(R.string.workplaceAuthFailedMessage),
                            R.drawable.dialogIcon
                        ).show()
                    }
                    // Reset whether or not auth succeeded; the WORKPLACE branch always counts as
                    // available, so the not-found dialog stays hidden.
                    activity.actionType = -1
                    true
                }
            } else {
                activity.actionType = -1
                false
            }

            if (!available) {
                InfoDialog(activity, InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(
                    activity.getString(R.string.templateNotFoundTitle),
                    activity.getString(R.string.templateNotFoundMessage),
                    R.drawable.dialogIcon
                ).show()
            }
        }
        // Checked regardless of actionType; the add request is raised only when the extra is
        // present and true.
        if (activity.intent.hasExtra("EXTRA_KEY_ADD") && activity.intent.getBooleanExtra(
                "EXTRA_KEY_ADD",
                false
            )
        ) {
            activity.viewModel.setAddRequest()
        }
    }
}
