/*
 * Gson maps a violationUser and a violationsByRule list onto this response, and equals, hashCode
 * and toString are written by hand over just those two fields.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

class RestScheduleAssignmentRuleValidationResponse {

    @SerializedName("violationUser")
    lateinit var violationUser: UserInfoDto.Simple

    @SerializedName("violationsByRule")
    lateinit var violationsByRule: List<ViolationsByRule>

    /**
     * Both lateinit fields must be set before this, equals or toString runs; reading one that was
     * left unset, on either side of equals, throws UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        return violationsByRule.hashCode() * 31 + violationUser.hashCode()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestScheduleAssignmentRuleValidationResponse) return false
        val response = other
        if (violationsByRule != response.violationsByRule) return false
        if (violationUser != response.violationUser) return false
        return true
    }

    override fun toString(): String {
        return "RestScheduleAssignmentRuleValidationResponse(violationsByRule=$violationsByRule, violationUser=$violationUser)"
    }

}
