/*
 * Two minute counts, in and out, used for each grace direction.
 */
package me.obteno.core.config.model

data class GraceTimeSetting(

    val graceInMinutes: Int,

    val graceOutMinutes: Int,
)
