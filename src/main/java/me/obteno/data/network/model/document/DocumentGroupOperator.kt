/*
 * Links an operator to a document group, carrying the operator's id, type, user info and client
 * info.
 */
package me.obteno.data.network.model.document

import me.obteno.data.network.model.ClientInfoDto
import me.obteno.data.network.model.user.UserInfoDto

data class DocumentGroupOperator(
    val documentGroupId: String,
    val clientInfo: ClientInfoDto.Simple,
    val operatorId: String,
    val operatorUserInfo: UserInfoDto.Info,
    val operatorType: String
)
