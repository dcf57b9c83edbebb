/*
 * Declares, under @Keep so code shrinking leaves it in place, three approval entry points: a
 * delegate list with an optional RequestStatus, one delegation's detail by id, and an attendance
 * request detail that reports back through the caller's launcher.
 */
package me.obteno.io.core.feature.navigation.approval

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType

@Keep
interface ApprovalNavigation {
    /**
     * ActivityResultLauncher<*> accepts a launcher of any input type.
     */
    fun navigateApprovalDelegate(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        status: RequestStatus?
    )

    fun navigateApprovalDelegateDetail(
        context: Context,
        delegationId: String
    )

    fun navigateAttendanceRequestDetailForResult(
        context: Context,
        launcher: ActivityResultLauncher<*>,
        requestType: AttendanceTraceModificationRequestType,
        requestId: Int,
        userId: String,
        canEdit: Boolean
    )
}
