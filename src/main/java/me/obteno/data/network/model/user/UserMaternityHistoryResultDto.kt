/*
 * Holds one maternity history record decoded from JSON by Gson, which fills the private fields by
 * their serialized names; any key missing from the response leaves its field null. The record
 * carries before and after date pairs, a list of registering users and a registration value, and
 * equality, hashing and the text form are all built from the same nine fields in one fixed order.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.legacy.UserInfoListResponse

class UserMaternityHistoryResultDto {

    @SerializedName("historyId")
    private var historyId: String? = null

    @SerializedName("maternityId")
    private var maternityId: String? = null

    @SerializedName("historyType")
    private var historyType: String? = null

    @SerializedName("beforeStartDate")
    private var beforeStartDate: String? = null

    @SerializedName("beforeEndDate")
    private var beforeEndDate: String? = null

    @SerializedName("afterStartDate")
    private var afterStartDate: String? = null

    @SerializedName("afterEndDate")
    private var afterEndDate: String? = null

    @SerializedName("regUserInfo")
    private var regUserInfo: List<UserInfoListResponse.Info>? = null

    @SerializedName("regDt")
    private var regDt: String? = null

    /**
     * Two records are equal only when all nine fields match in turn; null matches only null, and
     * regUserInfo is compared as lists, element by element through each Info's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMaternityHistoryResultDto) return false

        if (historyId != other.historyId) return false
        if (maternityId != other.maternityId) return false
        if (historyType != other.historyType) return false
        if (beforeStartDate != other.beforeStartDate) return false
        if (beforeEndDate != other.beforeEndDate) return false
        if (afterStartDate != other.afterStartDate) return false
        if (afterEndDate != other.afterEndDate) return false
        if (regUserInfo != other.regUserInfo) return false
        if (regDt != other.regDt) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from historyId's hash and folds in each later field as 31 * result + hash, in the
        // same order equals checks them, with null counting as 0; for example, a record whose only
        // non-null field is regDt hashes to regDt's own hash, since every earlier step leaves 0.
        // Int overflow wraps without error.
        var result = historyId?.hashCode() ?: 0
        result = 31 * result + (maternityId?.hashCode() ?: 0)
        result = 31 * result + (historyType?.hashCode() ?: 0)
        result = 31 * result + (beforeStartDate?.hashCode() ?: 0)
        result = 31 * result + (beforeEndDate?.hashCode() ?: 0)
        result = 31 * result + (afterStartDate?.hashCode() ?: 0)
        result = 31 * result + (afterEndDate?.hashCode() ?: 0)
        result = 31 * result + (regUserInfo?.hashCode() ?: 0)
        result = 31 * result + (regDt?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, with null values shown as null and regUserInfo through the list's own
     * toString.
     */
    override fun toString(): String {
        return "UserMaternityHistoryResultDto(historyId=$historyId, maternityId=$maternityId, historyType=$historyType, beforeStartDate=$beforeStartDate, beforeEndDate=$beforeEndDate, afterStartDate=$afterStartDate, afterEndDate=$afterEndDate, regUserInfo=$regUserInfo, regDt=$regDt)"
    }
}
