/*
 * Models one rule's violations as received over the network. Gson fills each property from the
 * JSON key named in its annotation, and @JvmField lets Java callers read the fields directly.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName

data class ViolationsByRule(

    @SerializedName("ruleId")
    @JvmField
    var ruleId: String,

    @SerializedName("ruleMessage")
    @JvmField
    var ruleMessage: String,

    @SerializedName("violations")
    @JvmField
    var violations: List<Violation>

) {
    /**
     * One entry of the rule's violation list; only the threshold message is declared nullable.
     */
    data class Violation(

        @SerializedName("validationPeriodMessage")
        @JvmField
        var validationPeriodMessage: String,

        @SerializedName("violationCountMessage")
        @JvmField
        var violationCountMessage: String,

        @SerializedName("validationStartDate")
        @JvmField
        var validationStartDate: String,

        @SerializedName("violationThresholdMessage")
        @JvmField
        var violationThresholdMessage: String?
    )
}
