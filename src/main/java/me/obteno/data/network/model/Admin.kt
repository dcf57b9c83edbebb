package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 관리자 정보를 담는 데이터 VO.
 */
data class Admin(
    /**
     * 관리자 아이디.
     */
    @SerializedName("USER_ID")
    var userId: String? = null,
    /**
     * 관리자 이름.
     */
    @SerializedName("USER_NAME")
    var userName: String? = null,
    /**
     * 사용자 등록 이미지.
     */
    @SerializedName("USER_REG_IMG")
    var userRegImg: String? = null,
    /**
     * 관리자 전화번호.
     */
    @SerializedName("PHONE")
    var phone: String? = null,
    /**
     * 그룹 정보.
     */
    @SerializedName("GROUP_INFO")
    var groupInfo: GroupInfo? = null,
    /**
     * 리더 여부.
     */
    @SerializedName("IS_LEADER")
    var isLeader: String? = null,
    /**
     * 퇴직 여부.
     */
    @SerializedName("IS_RESIGN")
    var isResign: String? = null,
    /**
     * 최초 여부.
     */
    var isFirst: String? = null
) : Serializable {
    /**
     * 관리자 그룹 정보.
     */
    data class GroupInfo(
        /**
         * 그룹 아이디.
         */
        @SerializedName("GROUP_ID")
        var groupId: String? = null,
        /**
         * 그룹 이름.
         */
        @SerializedName("GROUP_NAME")
        var groupName: String? = null,
        /**
         * 그룹 깊이.
         */
        @SerializedName("GROUP_DEPTH")
        var groupDepth: String? = null,
        /**
         * 그룹 전체 이름.
         */
        @SerializedName("GROUP_FULL_NAME")
        var groupFullName: String? = null
    ) : Serializable
}
