/*
 * Serializable holder of four nullable strings; shares InvalidLeaveGrant's shape but never equals
 * it.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidLeaveType (

    val DATE:String? = null,
    val INVALID_TYPE:String? = null,
    val LEAVE_TYPE_ID:String? = null,
    val LEAVE_TYPE_NAME:String? = null

): Serializable
