package client.mapper

import me.obteno.data.network.model.client.PageResponseClientAdminDto
import me.obteno.io.shared.client.ClientOperator
import usermapper.toUserFromSimple

/**
 * pIdx comes from the caller, not the DTO. regInfo stays null when the response has no registering
 * user.
 */
fun PageResponseClientAdminDto.ClientAdminDto.toClientOperator(pIdx: Int): ClientOperator = ClientOperator(
    pIdx = pIdx,
    adminInfo = adminUserInfo.toUserFromSimple(),
    regInfo = regUserInfo?.toUserFromSimple(),
    regDate = regDate
)
