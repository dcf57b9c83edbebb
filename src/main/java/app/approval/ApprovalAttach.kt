/*
 * Exposes the approval's leave-request attachments, read fresh from the wrapped record on every
 * access.
 */
package app.approval

import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.AttachFileData

data class ApprovalAttach(
    private val approvalData: ApprovalLegacy,
) {
    val attachFiles: List<AttachFileData>
        get() = approvalData.REQUEST_LEAVE_ATTACHS
}
