/*
 * Decodes one page of a user list: BaseHead supplies the shared response head and the BODY key
 * fills body. Body holds the users, a last-page marker kept as a string, and a total count, while
 * each Info describes one user. Info accepts both upper-case and camelCase keys, so the same class
 * reads either naming style.
 */
package me.obteno.data.network.model.legacy

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead

class UserInfoListResponse: BaseHead() {

    @SerializedName("BODY")
    var body: Body? = null

    /**
     * Gson builds this data class without running its constructor, so a missing TOTAL_USER_CNT
     * gives totalCount 0 despite the non-null type, and a missing USER_LIST gives null rather than
     * an empty list.
     */
    data class Body(
        @SerializedName("USER_LIST")
        val users: MutableList<Info>?,
        @SerializedName("IS_LAST")
        val isLast: String?,
        @SerializedName("TOTAL_USER_CNT")
        val totalCount: Int,
        )
    /**
     * When reading, Gson accepts the alternate name in place of the primary one; when writing, it
     * emits the upper-case name.
     */
    data class Info(
            @SerializedName(value="USER_ID", alternate=["userId"])
            val userId: String?,
            @SerializedName(value="USER_NAME", alternate=["userName"])
            val userName: String?,
            @SerializedName(value="USER_REG_IMG", alternate=["userRegImg"])
            val userRegImg: String?,
            @SerializedName(value="WORKPLACE_ID", alternate=["workplaceId"])
            val workplaceId: String?,
            @SerializedName(value="WORKPLACE_NAME", alternate=["workplaceName"])
            val workplaceName: String?,
            @SerializedName(value="GROUP_ID", alternate=["groupId"])
            val groupId: String?,
            @SerializedName(value="GROUP_NAME", alternate=["groupName"])
            val groupName: String?,
            @SerializedName(value="POSITION_NAME", alternate=["positionName"])
            val positionName: String?,
            @SerializedName(value="EMP_ID", alternate=["empId"])
            val empId: String?,
            @SerializedName(value="PHONE", alternate=["phone"])
            val phone: String?,
            @SerializedName(value="IS_RESIGN", alternate=["isResign"])
            val isResign: String?,
            @SerializedName(value="IS_LEADER", alternate=["isLeader"])
            val isLeader: String?,
            @SerializedName(value="USER_GRADE_ID", alternate=["userGradeId"])
            val userGradeId: String?,
            @SerializedName(value="USER_GRADE_NAME", alternate=["userGradeName"])
            val userGradeName: String?,
            @SerializedName(value="USER_GRADE_ICON", alternate=["userGradeIcon"])
            val userGradeIcon: String?,
    )
}
