/*
 * Ties a user, as operator of a given type, to a document group by id.
 */
package me.obteno.io.shared.document

import me.obteno.io.shared.user.User
import java.io.Serializable

data class DocumentGroupOperator (
    val documentGroupId: String,
    val operatorId: String,
    val operatorUserInfo: User,
    val operatorType: String
) : Serializable
