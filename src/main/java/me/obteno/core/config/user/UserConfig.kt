/*
 * Process-wide singleton holding the signed-in user's profile, group, role and workplace as
 * mutable properties that any caller can read or overwrite. The role checks read roleType at call
 * time, so they reflect whatever value was last assigned.
 */
package me.obteno.core.config.user

import me.obteno.core.config.model.GroupDto
import org.joda.time.DateTimeZone

object UserConfig {
    /**
     * 用户Id
     */
    var userId: String? = null

    /**
     * 用户name
     */
    var userName: String? = null

    /**
     * 组ID
     */
    var groupId: String? = null

    /**
     * 组名
     */
    var groupName: String? = null

    /**
     * 一个人管理多个组
     */
    var managedGroupList: MutableList<GroupDto>? = null

    /**
     * roleCode:系统管理员 部门主管 负责人 管理员 普通用户
     * 1 2 3 4 5
     * 客户系统管理员 经理 主管 负责人 普通用户
     * 6 7 8 9 10
     */
    var roleType: String? = null

    /**
     * 是否是上级模式
     */
    var isLeaderMode = false

    /**
     * 是否是管理群负责人
     */
    var isApprovalLeader = false

    /**
     * 用户照片
     */
    var userRegImg: String? = null

    /**
     * 固定考勤地点ID
     */
    var fixWorkplaceId: String? = null

    /**
     * 固定考勤地点名称
     */
    var fixWorkplaceName: String? = null

    /**
     * 客户ID
     */
    var clientId: String? = null

    /**
     * 客户名称
     */
    var clientName: String? = null

    /**
     * 判断是否登陆过
     */
    var initialized: Boolean? = null

    /**
     * 是否有签名
     */
    var hasSignature = false

    /**
     * 是否有印鉴
     */
    var hasStamp = false

    /**
     * 用户时区
     */
    var timeZone: DateTimeZone = DateTimeZone.getDefault()

    /**
     * True for code "1" or any code isManagerRole accepts, so "1", "2", "7" and "9" all count;
     * null gives false.
     */
    fun isAdminRole(): Boolean {
        return roleType == "1" || isManagerRole()
    }

    /**
     * Exact string match on roleType; a null or unlisted code such as "5" returns false.
     */
    fun isManagerRole(): Boolean {
        return listOf("2", "7", "9").contains(roleType)
    }
}
