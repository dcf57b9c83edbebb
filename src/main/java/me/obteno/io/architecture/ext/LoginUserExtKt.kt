/*
 * Reports leadership when AppUtils.isStringOne accepts the IS_LEADER flag.
 */
package me.obteno.io.architecture.ext

import app.text.AppUtils
import me.obteno.io.shared.user.LoginUser

fun LoginUser.isLeader(): Boolean {
    return AppUtils.isStringOne(IS_LEADER)
}
