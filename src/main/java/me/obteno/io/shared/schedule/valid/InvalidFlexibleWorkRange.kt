/*
 * Serializable value holder of three nullable strings, all defaulting to null.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidFlexibleWorkRange (

    val SCH_DATE:String? = null,
    val SCH_ATTENDANCE_TIME:String? = null,
    val SCH_QUITTING_TIME:String? = null

): Serializable
