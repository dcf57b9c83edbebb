/*
 * Converts one network admin record into the shared ClientOperator model, reusing the simple-user
 * mapper for both user fields.
 */
package client.mapper

import me.obteno.data.network.model.client.PageResponseClientAdminDto
import me.obteno.io.shared.client.ClientOperator
import app.mapper3.toUserFromSimple

/**
 * The pIdx argument is stored as totalCount, and a null regUserInfo stays null.
 */
fun PageResponseClientAdminDto.ClientAdminDto.toClientOperator(pIdx: Int): ClientOperator = ClientOperator(
    totalCount = pIdx,
    operatorUserInfo = adminUserInfo.toUserFromSimple(),
    regUserInfo = regUserInfo?.toUserFromSimple(),
    regDate = regDate
)
