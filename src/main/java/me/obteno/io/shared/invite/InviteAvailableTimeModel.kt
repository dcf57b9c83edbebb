/*
 * Pairs an available start and end time, both kept as unparsed strings.
 */
package me.obteno.io.shared.invite

data class InviteAvailableTimeModel(
    val availableStartTime: String,
    val availableEndTime: String,

)
