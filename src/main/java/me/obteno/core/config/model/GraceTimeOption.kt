/*
 * Grace time configuration: an overall use flag, separate in and out flags, and a setting for each
 * direction.
 */
package me.obteno.core.config.model

data class GraceTimeOption(

    val isUse: Boolean,

    val punchedInGraceTimeUse: Boolean,

    val punchedOutGraceTimeUse: Boolean,

    val punchedInGraceTimeSetting: GraceTimeSetting,

    val punchedOutGraceTimeSetting: GraceTimeSetting,
)
