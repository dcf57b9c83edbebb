/*
 * Adapts a board post recipient to MemberInfo by passing most accessors through to the wrapped
 * User and its optional group and position info; the annotations name the JSON keys Gson maps to
 * both fields.
 */
package me.obteno.io.architecture.data.board

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.shared.user.User

data class BoardPostRecipient(
    @SerializedName("userInfo")
    var userInfo: User,
    @SerializedName("recipientType")
    var recipient: String
) : Serializable, MemberInfo {
    companion object {
        /**
         * Fixes the Java serialization version, so changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = -8905L
    }

    override fun getRecipientType(): String {
            // Exact, case-sensitive match: "FIXED" yields "1", while anything else, for example
            // "fixed", yields "2".
            return if (recipient == "FIXED") "1" else "2"
        }

    val isResign: String?
        get() = userInfo.isResign

    override fun isLeader(): String? = userInfo.isLeader

    val empId: String? get() = userInfo.empId
    val phone: String? get() = userInfo.phone
    override fun getTargetId(): String? = userInfo.userId
    override fun getUserId(): String? = userInfo.userId
    override fun getUserName(): String? = userInfo.userName
    override fun getUserRegImg(): String? = userInfo.userRegImg

    /**
     * Null when the user has no group info, and positionName below is likewise null without
     * position info.
     */
    val groupId: String?
        get() = userInfo.groupInfo?.groupId
    override fun getGroupName(): String? = userInfo.groupInfo?.groupName

    val positionName: String?
        get() = userInfo.positionInfo?.positionName
}
