/*
 * Describes one dayoff type and the user who last modified it. Its disable and default flags are
 * strings here, unlike the Boolean disable field in DayoffTypeRequest.
 */
package me.obteno.data.network.model.common

import me.obteno.data.network.model.user.UserInfoDto

data class DayoffTypeInfo(
    var dayoffTypeId: String?,
    var dayoffTypeName: String?,
    var dayoffTypeCode: String?,
    var memo: String?,
    var isDisable: String?,
    var isDefault: String?,
    var modDt: String?,
    var modUserInfo: UserInfoDto.Simple?
)
