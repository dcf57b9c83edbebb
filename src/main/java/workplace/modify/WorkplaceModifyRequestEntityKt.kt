/*
 * Builds a WorkplaceModifyRequestEntity from a response Detail by handing each part to its own
 * mapper in this package.
 */
package workplace.modify

import me.obteno.data.network.model.request.RestRequestWorkplaceModifyResponse

fun RestRequestWorkplaceModifyResponse.Detail.toWorkplaceModifyRequestEntity(): WorkplaceModifyRequestEntity {
    // Any exception from the request info mapper, such as an unparsable requestDt or an unknown
    // approvalStatus, propagates out of this call, while a null approvalUserInfo simply stays
    // null.
    return WorkplaceModifyRequestEntity(
        requestInfo = this.requestInfo.toWorkplaceModifyRequestInfoEntity(),
        workplaceInfo = this.workplaceInfo.toWorkplaceModifyWorkplaceInfoEntity(),
        userInfo = this.userInfo.toWorkplaceModifyUserInfoEntity(),
        approvalUserInfo = this.approvalUserInfo?.toWorkplaceModifyUserInfoEntity()
    )
}
