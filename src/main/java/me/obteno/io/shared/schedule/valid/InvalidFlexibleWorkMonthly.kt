/*
 * Serializable value holder for a month's nullable date strings and three integer counts
 * defaulting to zero.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidFlexibleWorkMonthly (

    val YEAR_MONTH:String? = null,
    val START_DATE:String? = null,
    val END_DATE:String? = null,
    val AVAILABLE_MONTHLY_WORK_DAYS:Int = 0,
    val AVAILABLE_MONTHLY_WORK_TIME:Int = 0,
    val INPUT_MONTHLY_WORK_TIME:Int = 0

): Serializable
