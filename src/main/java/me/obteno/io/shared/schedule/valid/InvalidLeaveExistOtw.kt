/*
 * Serializable holder pairing two nullable strings with a nullable list of OTW_REQUEST entries.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable
import me.obteno.io.shared.otw.OTW_REQUEST

data class InvalidLeaveExistOtw (

    val DATE:String? = null,
    val INVALID_TYPE:String? = null,
    val EXIST_OTW_LIST:List<OTW_REQUEST>? = null

): Serializable
