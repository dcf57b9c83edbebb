/*
 * Serializable holder of four nullable strings, each defaulting to null when omitted.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidLeaveGrant (

    val DATE:String? = null,
    val INVALID_TYPE:String? = null,
    val LEAVE_TYPE_ID:String? = null,
    val LEAVE_TYPE_NAME:String? = null

): Serializable
