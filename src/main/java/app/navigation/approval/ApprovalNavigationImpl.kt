package app.navigation.approval

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.feature.approval.ApprovalActivity
import me.obteno.io.feature.approval.attendance.AttendanceApprovalActivity

/**
 * Delegation screens open ApprovalActivity on their route (EXTRA_KEY_ROUTE); attendance request
 * details open AttendanceApprovalActivity. Results come back through the caller's launcher.
 */
class ApprovalNavigationImpl : ApprovalNavigation {

    /**
     * The delegation list, filtered to status when one is given.
     */
    override fun navigateApprovalDelegate(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        status: RequestStatus?
    ) {
        val intent = Intent(context, ApprovalActivity::class.java).apply {
            putExtra("EXTRA_KEY_ROUTE", ApprovalConst.Route.DELEGATE.name)
            status?.let { putExtra("EXTRA_KEY_INIT_STATUS", it.name) }
        }
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    override fun navigateApprovalDelegateDetail(context: Context, delegationId: String) {
        val intent = Intent(context, ApprovalActivity::class.java).apply {
            putExtra("EXTRA_KEY_ROUTE", ApprovalConst.Route.DELEGATE_DETAIL.name)
            putExtra("EXTRA_KEY_ID", delegationId)
        }
        context.startActivity(intent)
    }

    /**
     * The callers pass the request's schedule date in the fifth argument; the detail needs it
     * (EXTRA_KEY_DATE). A request that cannot be edited opens in history (read-only) mode.
     */
    override fun navigateAttendanceRequestDetailForResult(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        requestType: AttendanceTraceModificationRequestType,
        requestId: Int,
        userId: String,
        canEdit: Boolean
    ) {
        val intent = Intent(context, AttendanceApprovalActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", requestType)
            putExtra("EXTRA_KEY_ID", requestId)
            putExtra("EXTRA_KEY_DATE", userId)
            putExtra("EXTRA_KEY_IS_HISTORY_MODE", !canEdit)
        }
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }
}
