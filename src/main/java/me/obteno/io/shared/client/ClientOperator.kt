/*
 * Operator record holding a count, the operator user, an optional registering user and a date;
 * toString also prints the private regUserInfo.
 */
package me.obteno.io.shared.client

import me.obteno.io.shared.user.User

data class ClientOperator(
    val totalCount: Int,
    val operatorUserInfo: User,
    private val regUserInfo: User?,
    val regDate: String?) {
    override fun toString(): String {
        return "ClientOperator(totalCount=$totalCount, operatorUserInfo=$operatorUserInfo, regUserInfo=$regUserInfo, regDate=$regDate)"
    }
}
