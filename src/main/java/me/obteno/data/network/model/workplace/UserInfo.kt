/*
 * Gson maps a user record with keys such as USER_ID and WORKPLACE_NAME onto 14 nullable string
 * properties. These cover identity, workplace, group, position, contact and role. Nothing is
 * converted: flags like IS_RESIGN and IS_LEADER stay raw strings for callers to read. toString,
 * equals and hashCode are written by hand and walk the same 14 fields in the same order.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class UserInfo {

    @SerializedName("USER_ID")
    var userId: String? = null

    @SerializedName("USER_NAME")
    var userName: String? = null

    @SerializedName("LOGIN_EMAIL")
    var loginEmail: String? = null

    @SerializedName("USER_REG_IMG")
    var userRegistrationImage: String? = null

    @SerializedName("WORKPLACE_ID")
    var workplaceId: String? = null

    @SerializedName("WORKPLACE_NAME")
    var workplaceName: String? = null

    @SerializedName("GROUP_ID")
    var groupId: String? = null

    @SerializedName("GROUP_NAME")
    var groupName: String? = null

    @SerializedName("POSITION_ID")
    var positionId: String? = null

    @SerializedName("POSITION_NAME")
    var positionName: String? = null

    @SerializedName("PHONE")
    var phone: String? = null

    /**
     * Kept as the raw IS_RESIGN string; no value is taken to mean true or false here.
     */
    @SerializedName("IS_RESIGN")
    var isResign: String? = null

    @SerializedName("IS_LEADER")
    var isLeader: String? = null

    @SerializedName("ROLE_TYPE")
    var roleType: String? = null

    /**
     * Prints every field, including loginEmail and phone, so any log of this object carries them.
     */
    override fun toString(): String {
        return "UserInfo(userId=$userId, userName=$userName, loginEmail=$loginEmail, userRegistrationImage=$userRegistrationImage, workplaceId=$workplaceId, workplaceName=$workplaceName, groupId=$groupId, groupName=$groupName, positionId=$positionId, positionName=$positionName, phone=$phone, isResign=$isResign, isLeader=$isLeader, roleType=$roleType)"
    }

    /**
     * Equal only when all 14 fields match, with null equal to null; the identity check answers at
     * once for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (loginEmail != other.loginEmail) return false
        if (userRegistrationImage != other.userRegistrationImage) return false
        if (workplaceId != other.workplaceId) return false
        if (workplaceName != other.workplaceName) return false
        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false
        if (positionId != other.positionId) return false
        if (positionName != other.positionName) return false
        if (phone != other.phone) return false
        if (isResign != other.isResign) return false
        if (isLeader != other.isLeader) return false
        if (roleType != other.roleType) return false

        return true
    }

    /**
     * Starts from userId and multiplies by 31 before adding each later field. A record with only
     * userId set therefore hashes to that string's hash times 31 to the 13th, wrapped to Int
     * range.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (loginEmail?.hashCode() ?: 0)
        result = 31 * result + (userRegistrationImage?.hashCode() ?: 0)
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + (workplaceName?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + (positionName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (isResign?.hashCode() ?: 0)
        result = 31 * result + (isLeader?.hashCode() ?: 0)
        result = 31 * result + (roleType?.hashCode() ?: 0)
        return result
    }
}
