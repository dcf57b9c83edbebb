/*
 * Mutable serializable plan record with fee and trial data; defaults on every property give it a
 * no-argument constructor.
 */
package me.obteno.io.shared.feature

import java.io.Serializable

data class Plan (
        var id:String = "",
        var startDt:String = "",
        var ratePlan:String = "",
        var fee:Double? = null,
        var currency:String? = null,
        var regDt:String = "",
        var trialExpiredDate:String? = null,
        var freeTrialDays:Int? = null,
        var reason:String? = null) : Serializable
