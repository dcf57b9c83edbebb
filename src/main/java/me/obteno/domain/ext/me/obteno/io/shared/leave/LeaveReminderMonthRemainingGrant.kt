/*
 * Serializable record of one grant: its id, optional start and end dates, and granted and
 * remaining days as decimals.
 */
package me.obteno.domain.ext.me.obteno.io.shared.leave

import java.io.Serializable

import org.joda.time.DateTime

data class LeaveReminderMonthRemainingGrant(

    val grantId: String, val startDate: DateTime?, val endDate: DateTime?,

    val grantDays: Double, val remainingDays: Double

) : Serializable
