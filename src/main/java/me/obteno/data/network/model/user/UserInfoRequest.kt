/*
 * Gson request bodies for user endpoints: a Search filter that callers fill in through setters,
 * and the Add, UpdateUserNewSch, UpdateNewSch and UpdateWorkplace payloads, which callers fill in
 * through constructors. Each field is mapped to its JSON key by @SerializedName. @Expose only
 * takes effect when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. The
 * outer class holds no state and only groups the nested types. Under Gson's default settings a
 * nullable field left null is dropped from the JSON, so null means the key is omitted, not
 * cleared.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.schedule.UserDefaultScheduleRequest
import me.obteno.data.network.model.work_policy.WsPolicyUserApplicationRequest
import kotlin.jvm.JvmField

class UserInfoRequest {
    /**
     * Filter for a user search, built by calling setters on a default-constructed instance. There
     * are no getters, so values leave only through Gson's reflective serialization. Any filter
     * never set stays null and is left out of the body, so a fresh Search serializes to {} under
     * default Gson settings.
     */
    class Search {
        @Expose
        @SerializedName("searchName")
        private var searchName: String? = null

        /**
         * Serialized as the enum constant's name; see SearchType.
         */
        @Expose
        @SerializedName("searchType")
        private var searchType: SearchType? = null

        @Expose
        @SerializedName("isExcludeAdmin")
        private var isExcludeAdmin: Boolean? = null

        @Expose
        @SerializedName("isLoginDelete")
        private var isLoginDelete: Boolean? = null

        @Expose
        @SerializedName("isAuth")
        private var isAuth: Boolean? = null

        @Expose
        @SerializedName("isDelete")
        private var isDelete: Boolean? = null

        @Expose
        @SerializedName("isManaged")
        private var isManaged: Boolean? = null

        @Expose
        @SerializedName("groupId")
        private var groupId: String? = null

        @Expose
        @SerializedName("isLeaderOnly")
        private var isLeaderOnly: Boolean? = null

        /**
         * For these list filters, null omits the key, while an empty list is still sent as [],
         * which the server may read differently.
         */
        @Expose
        @SerializedName("invitationStatusList")
        private var invitationStatusList: List<String>? = null

        @Expose
        @SerializedName("groupList")
        private var groupList: List<String>? = null

        @Expose
        @SerializedName("isOnlyAdmin")
        private var isOnlyAdmin: Boolean? = null

        @Expose
        @SerializedName("workplaceList")
        private var workplaceList: List<String>? = null

        @Expose
        @SerializedName("userGradeList")
        private var userGradeList: List<String>? = null

        @Expose
        @SerializedName("positionList")
        private var positionList: List<String>? = null

        @Expose
        @SerializedName("page")
        private var page: Int? = null

        @Expose
        @SerializedName("records")
        private var records: Int? = null

        /**
         * Each setter assigns directly, with no validation; passing null clears the filter so it
         * is omitted again.
         */
        fun setSearchName(searchName: String?) {
            this.searchName = searchName
        }

        fun setSearchType(searchType: SearchType?) {
            this.searchType = searchType
        }

        fun setIsExcludeAdmin(isExcludeAdmin: Boolean?) {
            this.isExcludeAdmin = isExcludeAdmin
        }

        fun setIsAuth(isAuth: Boolean?) {
            this.isAuth = isAuth
        }

        fun setIsDelete(isDelete: Boolean?) {
            this.isDelete = isDelete
        }

        fun setGroupId(groupId: String?) {
            this.groupId = groupId
        }

        /**
         * The list reference is stored as given, not copied, so changing a mutable list after this
         * call but before serialization changes the JSON that is sent.
         */
        fun setGroupList(groupList: List<String>?) {
            this.groupList = groupList
        }

        fun setInvitationStatusList(invitationStatusList: List<String>?) {
            this.invitationStatusList = invitationStatusList
        }

        fun setIsLeaderOnly(isLeaderOnly: Boolean?) {
            this.isLeaderOnly = isLeaderOnly
        }

        fun setIsLoginDelete(isLoginDelete: Boolean?) {
            this.isLoginDelete = isLoginDelete
        }

        fun setIsManaged(isManaged: Boolean?) {
            this.isManaged = isManaged
        }

        fun setIsOnlyAdmin(isOnlyAdmin: Boolean?) {
            this.isOnlyAdmin = isOnlyAdmin
        }

        fun setPage(page: Int?) {
            this.page = page
        }

        fun setPositionList(positionList: List<String>?) {
            this.positionList = positionList
        }

        fun setUserGradeList(userGradeList: List<String>?) {
            this.userGradeList = userGradeList
        }

        fun setWorkplaceList(workplaceList: List<String>?) {
            this.workplaceList = workplaceList
        }
    }

    /**
     * Gson writes enum constants by name, so SearchType.EMP_ID goes out as the string "EMP_ID";
     * renaming a constant changes the value the server receives.
     */
    enum class SearchType {
        USER_NAME, EMP_ID, PHONE, DEFAULT
    }

    class Add(
        @Expose
        @SerializedName("userName")
        @JvmField
        val userName: String,

        @Expose
        @SerializedName("phone")
        @JvmField
        val phone: String,

        @Expose
        @SerializedName("groupId")
        @JvmField
        val groupId: String,

        @Expose
        @SerializedName("positionId")
        @JvmField
        val positionId: String?,

        @Expose
        @SerializedName("userGradeId")
        @JvmField
        val userGradeId: String?,

        @Expose
        @SerializedName("empId")
        @JvmField
        val empId: String?,

        @Expose
        @SerializedName("isLeader")
        @JvmField
        val isLeader: Boolean,

        @Expose
        @SerializedName("isPermitApproval")
        @JvmField
        val isPermitApproval: Boolean?,

        @Expose
        @SerializedName("workplaceId")
        @JvmField
        val workplaceId: String?,

        @Expose
        @SerializedName("attendanceTime")
        @JvmField
        val attendanceTime: String? = null,

        @Expose
        @SerializedName("quittingTime")
        @JvmField
        val quittingTime: String? = null,

        @Expose
        @SerializedName("breakTime")
        @JvmField
        val breakTime: String? = null,

        @Expose
        @SerializedName("holidays")
        @JvmField
        val holidays: String? = null,

        @Expose
        @SerializedName("enableMyHistoryMenu")
        @JvmField
        val enableMyHistoryMenu: Boolean,

        @Expose
        @SerializedName("hireDt")
        @JvmField
        val hireDt: String?,

        @Expose
        @SerializedName("snId")
        @JvmField
        val snId: String?,

        @Expose
        @SerializedName("attrList")
        @JvmField
        val attrList: List<UserAttrRequest.Add>?,

        @Expose
        @SerializedName("defaultScheduleList")
        @JvmField
        val defaultScheduleList: List<UserDefaultScheduleRequest.Add>?,

        @Expose
        @SerializedName("managingWorkplaceIdList")
        @JvmField
        val managingWorkplaceIds: List<String>?,

        @Expose
        @SerializedName("wsPolicy")
        @JvmField
        val wsPolicy: WsPolicyUserApplicationRequest?,
    )

    /**
     * Payload for updating an existing user identified by userId. Compared with Add it adds email
     * and isReinstate and drops the time and holiday fields. It also makes isPermitApproval
     * non-null, so that flag is always sent. As a data class it has value equality and copy(), so
     * a caller can derive a request that differs in one field.
     */
    data class UpdateUserNewSch(
        @Expose
        @SerializedName("userId")
        @JvmField
        val userId: String,

        @Expose
        @SerializedName("userName")
        @JvmField
        val userName: String,

        @Expose
        @SerializedName("phone")
        @JvmField
        val phone: String,

        @Expose
        @SerializedName("groupId")
        @JvmField
        val groupId: String,

        @Expose
        @SerializedName("email")
        @JvmField
        val email: String?,

        @Expose
        @SerializedName("positionId")
        @JvmField
        val positionId: String?,

        @Expose
        @SerializedName("userGradeId")
        @JvmField
        val userGradeId: String?,

        @Expose
        @SerializedName("empId")
        @JvmField
        val empId: String?,

        @Expose
        @SerializedName("isLeader")
        @JvmField
        val isLeader: Boolean,

        @Expose
        @SerializedName("isPermitApproval")
        @JvmField
        val isPermitApproval: Boolean,

        @Expose
        @SerializedName("workplaceId")
        @JvmField
        val workplaceId: String?,


        @Expose
        @SerializedName("enableMyHistoryMenu")
        @JvmField
        val enableMyHistoryMenu: Boolean,

        @Expose
        @SerializedName("hireDt")
        @JvmField
        val hireDt: String?,

        @Expose
        @SerializedName("isReinstate")
        @JvmField
        val isReinstate: Boolean?,

        @Expose
        @SerializedName("snId")
        @JvmField
        val snId: String?,

        @Expose
        @SerializedName("attrList")
        @JvmField
        val attrList: List<UserAttrRequest.Add>?,

        @Expose
        @SerializedName("defaultScheduleList")
        @JvmField
        val defaultScheduleList: List<UserDefaultScheduleRequest.Add>?,

        @Expose
        @SerializedName("managingWorkplaceIdList")
        @JvmField
        val managingWorkplaceIds: List<String>?,

        @Expose
        @SerializedName("wsPolicy")
        @JvmField
        val wsPolicy: WsPolicyUserApplicationRequest?,
    )

    /**
     * Update carrying only userId and defaultScheduleList. Its properties are var, so they can be
     * reassigned after construction, which also changes the data-class hashCode. A null list is
     * omitted from the JSON, while an empty list is sent as [].
     */
    data class UpdateNewSch(
        @Expose
        @SerializedName("userId")
        @JvmField
        var userId: String,


        @Expose
        @SerializedName("defaultScheduleList")
        @JvmField
        var defaultScheduleList: List<UserDefaultScheduleRequest.Add>?,

        )

    /**
     * Sets a user's workplaceId. Because a null workplaceId is dropped under default Gson
     * settings, sending an explicit JSON null requires a Gson instance built with serializeNulls.
     */
    data class UpdateWorkplace(
        @Expose
        @SerializedName("userId")
        @JvmField
        var userId: String,

        @Expose
        @SerializedName("workplaceId")
        @JvmField
        var workplaceId: String?,

        )
}
