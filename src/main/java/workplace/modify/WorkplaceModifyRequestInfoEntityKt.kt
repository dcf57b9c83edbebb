/*
 * Converts a network RequestInfo into a WorkplaceModifyRequestInfoEntity, parsing date strings
 * with parseDateTime and resolving approvalStatus by name. Two fields are required: a requestDt
 * that parses to null or an approvalStatus with no match throws IOCommonException, which aborts
 * the whole request mapping.
 */
package workplace.modify

import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.request.RequestInfo
import me.obteno.domain.ext.me.obteno.io.shared.requset.ApprovalStatus
import util2.parseDateTime

fun RequestInfo.toWorkplaceModifyRequestInfoEntity(): WorkplaceModifyRequestInfoEntity {
    // resultDt is parsed only when present, and a failed parse leaves it null instead of throwing;
    // addressDetailBeforeApproval falls back to an empty string, while addressBeforeApproval and
    // both coordinates keep their nulls.
    return WorkplaceModifyRequestInfoEntity(
        requestId = this.requestId,
        requestDt = this.requestDt.parseDateTime() ?: throw IOCommonException(reason = "requestDt is null"),
        wifiList = this.wifiList?.map { it.toWifiEntity() },
        address = this.address,
        addressDetail = this.addressDetail,
        latitude = this.latitude,
        longitude = this.longitude,
        userId = this.userId,
        distance = this.distance,
        approvalStatus = ApprovalStatus.findByName(this.approvalStatus) ?: throw IOCommonException(reason = "approvalStatus is null"),
        workplaceId = this.workplaceId,
        workplaceImage = this.workplaceImg,
        requestReason = this.requestReason,
        resultDt = this.resultDt?.let { it.parseDateTime() },
        rejectMemo = this.rejectMemo,
        osKind = this.osKind,
        addressBeforeApproval = this.addressBeforeApproval,
        addressDetailBeforeApproval = this.addressDetailBeforeApproval ?: "",
        latitudeBeforeApproval = this.latitudeBeforeApproval,
        longitudeBeforeApproval = this.longitudeBeforeApproval
    )
}
