/*
 * Domain form of a workplace modify request, with parsed DateTime values and an ApprovalStatus in
 * place of the raw strings, filled by RequestInfo.toWorkplaceModifyRequestInfoEntity.
 */
package workplace.modify

import me.obteno.domain.ext.me.obteno.io.shared.requset.ApprovalStatus
import org.joda.time.DateTime

/**
 * The BeforeApproval fields, resultDt, rejectMemo and wifiList may be null, while requestDt,
 * approvalStatus, address and the current coordinates must be present.
 */
data class WorkplaceModifyRequestInfoEntity(
    val requestId: String,
    val requestDt: DateTime,
    val wifiList: List<WifiEntity>?,
    val addressBeforeApproval: String?,
    val addressDetailBeforeApproval: String?,
    val latitudeBeforeApproval: Double?,
    val longitudeBeforeApproval: Double?,
    val address: String,
    val addressDetail: String?,
    val latitude: Double,
    val longitude: Double,
    val userId: String,
    val distance: String,
    val approvalStatus: ApprovalStatus,
    val workplaceId: String,
    val workplaceImage: String,
    val requestReason: String?,
    val resultDt: DateTime?,
    val rejectMemo: String?,
    val osKind: String
)
