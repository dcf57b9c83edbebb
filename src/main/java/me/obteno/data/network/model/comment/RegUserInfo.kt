/*
 * Describes the user who registered an item, as Gson reads it from JSON, with value equality, a
 * matching hash and a toString over all fifteen fields. It nests GroupInfo and PositionInfo, and
 * their own equals and hashCode decide the nested parts, so a changed position name makes two
 * otherwise equal users differ. Thirteen fields are lateinit and must be present in the JSON
 * before equals, hashCode or toString is called, or those calls throw.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

class RegUserInfo {
    @SerializedName("userId")
    lateinit var userId: String

    @SerializedName("userName")
    lateinit var userName: String

    @SerializedName("userRegImg")
    lateinit var userRegImg: String

    @SerializedName("empId")
    lateinit var empId: String

    @SerializedName("phone")
    lateinit var phone: String

    @SerializedName("groupInfo")
    lateinit var groupInfo: GroupInfo

    /**
     * isAuth and isPermitApproval are real Booleans that default to false when the key is absent,
     * unlike isLeader and isResign, which are Strings and compare by exact text.
     */
    @SerializedName("isAuth")
    var isAuth: Boolean = false

    @SerializedName("isLeader")
    lateinit var isLeader: String

    @SerializedName("userRoleType")
    lateinit var userRoleType: String

    @SerializedName("isPermitApproval")
    var isPermitApproval: Boolean = false

    @SerializedName("loginId")
    lateinit var loginId: String

    @SerializedName("reportEmail")
    lateinit var reportEmail: String

    /**
     * Compared and hashed through PositionInfo, so its index, id and name all count toward this
     * user's identity.
     */
    @SerializedName("positionInfo")
    lateinit var positionInfo: PositionInfo

    @SerializedName("isResign")
    lateinit var isResign: String

    @SerializedName("hireDate")
    lateinit var hireDate: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegUserInfo) {
            return false
        }
        val that = other
        if (userId != that.userId) {
            return false
        }
        if (userName != that.userName) {
            return false
        }
        if (userRegImg != that.userRegImg) {
            return false
        }
        if (empId != that.empId) {
            return false
        }
        if (phone != that.phone) {
            return false
        }
        if (groupInfo != that.groupInfo) {
            return false
        }
        // Every field takes part in equality, so two copies of one user are unequal if any field
        // differs between them, including phone or hireDate.
        if (isAuth != that.isAuth) {
            return false
        }
        if (isLeader != that.isLeader) {
            return false
        }
        if (userRoleType != that.userRoleType) {
            return false
        }
        if (isPermitApproval != that.isPermitApproval) {
            return false
        }
        if (loginId != that.loginId) {
            return false
        }
        if (reportEmail != that.reportEmail) {
            return false
        }
        if (positionInfo != that.positionInfo) {
            return false
        }
        if (isResign != that.isResign) {
            return false
        }
        if (hireDate != that.hireDate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with 31 as multiplier; the Booleans add 1231 for
        // true and 1237 for false, so isAuth true and false yield different hashes.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userRegImg.hashCode()
        result = 31 * result + empId.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + groupInfo.hashCode()
        result = 31 * result + isAuth.hashCode()
        result = 31 * result + isLeader.hashCode()
        result = 31 * result + userRoleType.hashCode()
        result = 31 * result + isPermitApproval.hashCode()
        result = 31 * result + loginId.hashCode()
        result = 31 * result + reportEmail.hashCode()
        result = 31 * result + positionInfo.hashCode()
        result = 31 * result + isResign.hashCode()
        result = 31 * result + hireDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegUserInfo(userId=$userId, userName=$userName, userRegImg=$userRegImg, empId=$empId, phone=$phone, groupInfo=$groupInfo, isAuth=$isAuth, isLeader=$isLeader, userRoleType=$userRoleType, isPermitApproval=$isPermitApproval, loginId=$loginId, reportEmail=$reportEmail, positionInfo=$positionInfo, isResign=$isResign, hireDate=$hireDate)"
    }
}
