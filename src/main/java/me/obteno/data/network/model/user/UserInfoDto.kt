/*
 * Groups the user records exchanged with the server as Gson-mapped classes nested under one empty
 * holder. Info, Default and Simple carry a user's profile, group, position, grade and employment
 * status at different widths, and Detail adds login, app usage, schedule, attendance and
 * work-policy data. PagingInfo and PagingDefault wrap lists of Info and Default in a BasePageable
 * page. Gson builds each object through its no-argument constructor and then sets fields by
 * reflection, so property initializers act as defaults for absent keys and lateinit properties
 * stay unset. Each class overrides equals, hashCode and toString by hand over its own properties.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable
import me.obteno.data.network.model.GroupInfoDto
import me.obteno.data.network.model.PositionInfoDto
import me.obteno.data.network.model.invite.UserInvitationStatusResponse
import me.obteno.data.network.model.schedule.ScheduleTemplateResponse
import me.obteno.data.network.model.schedule.UserDefaultScheduleDayOfWeekResponse
import me.obteno.data.network.model.schedule.work_policy.WsPolicyAggregateSummaryViewResponse
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

/**
 * Holds no state of its own. The nested classes are plain nested classes, not inner ones, so each
 * is created and deserialized without any UserInfoDto instance.
 */
class UserInfoDto {

    /**
     * Almost everything here is nullable, but groupInfo, userRoleType and userInvitationStatus are
     * lateinit. A payload that omits or nulls one of those three leaves it unset, and reading it,
     * including through equals, hashCode or toString below, throws
     * UninitializedPropertyAccessException.
     */
    class Info {
        /**
         * The SerializedName value equals the property name, so it pins the JSON key to userId
         * even if the Kotlin property is renamed. The same holds for every annotated property in
         * this file.
         */
        @SerializedName("userId")
        var userId: String? = null  //사용자 아이디

        @SerializedName("userName")
        var userName: String? = null//사용자 이름

        @SerializedName("userRegImg")
        var userRegImg: String? = null //사용자 프로필 사진
        @SerializedName("empId")
        var empId: String? = null //사번
        @SerializedName("phone")
        var phone: String? = null //사용자 전화번호

        /**
         * The type is non-null, yet nothing assigns this property until Gson does. Code or tests
         * that build an Info by hand must set it before comparing, hashing or printing the object.
         */
        @SerializedName("groupInfo")
        lateinit var groupInfo: GroupInfoDto.Simple //그룹 정보

        @SerializedName("positionInfo")
        var positionInfo: PositionInfoDto.Simple? = null //직책 정보

        @SerializedName("userGradeInfo")
        var userGradeInfo: UserGradeInfoDto.Simple? = null //직급 정보

        /**
         * Kept as a String rather than a Boolean, so readers must compare text, and equals treats
         * any two different spellings as different values.
         */
        @SerializedName("isLeader")
        var isLeader: String? = null //그룹장 유무

        @SerializedName("userRoleType")
        lateinit var userRoleType: String// 사용자 역할 (role)

        @SerializedName("isResign")
        var isResign: String? = null //퇴사 유무

        /**
         * Nullable here, so an absent key stays null, whereas Detail's isAccountDelete falls back
         * to false. Null and false therefore make two Info objects unequal.
         */
        @SerializedName("isAccountDelete")
        var isAccountDelete: Boolean? = null //계정 삭제 유무

        @SerializedName("hireDate")
        var hireDate: String? = null //입사일

        @SerializedName("resignDate")
        var resignDate: String? = null //퇴사일

        /**
         * Compared and hashed through WorkplaceInfoDto.Info's own equals and hashCode, so value
         * equality of two Info objects depends on how that class defines them.
         */
        @SerializedName("workplaceInfo")
        var workplaceInfo: WorkplaceInfoDto.Info? = null //직장 정보

        /**
         * Lateinit like groupInfo and userRoleType, so it is the third key that must be present in
         * the payload for the methods below to run.
         */
        @SerializedName("userInvitationStatus")
        lateinit var userInvitationStatus: UserInvitationStatusResponse.Default //초대 상태

        /**
         * Compares all sixteen properties with ==. For nullable ones, two nulls count as equal and
         * otherwise the left value's equals decides, so nested DTOs are only value-equal if their
         * classes override equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A property added to hashCode but not here would let equal objects hash differently,
            // so keep this list and hashCode's list in step.
            if (other !is Info) return false

            if (userId != other.userId) return false
            if (userName != other.userName) return false
            if (userRegImg != other.userRegImg) return false
            if (empId != other.empId) return false
            if (phone != other.phone) return false
            // Reads groupInfo on both objects, so this line throws if either side never received
            // one, instead of returning false.
            if (groupInfo != other.groupInfo) return false
            if (positionInfo != other.positionInfo) return false
            if (userGradeInfo != other.userGradeInfo) return false
            if (isLeader != other.isLeader) return false
            if (userRoleType != other.userRoleType) return false
            if (isResign != other.isResign) return false
            if (isAccountDelete != other.isAccountDelete) return false
            if (hireDate != other.hireDate) return false
            if (resignDate != other.resignDate) return false
            if (workplaceInfo != other.workplaceInfo) return false
            if (userInvitationStatus != other.userInvitationStatus) return false

            return true
        }

        /**
         * Folds the same sixteen properties in declaration order as result = 31 * result +
         * fieldHash, with null adding 0. For example, userId = null and userName = "a" give 0 and
         * then 31 * 0 + 97 = 97 before the next property. Int multiplication wraps around on
         * overflow rather than failing.
         */
        override fun hashCode(): Int {
            var result = userId?.hashCode() ?: 0
            result = 31 * result + (userName?.hashCode() ?: 0)
            result = 31 * result + (userRegImg?.hashCode() ?: 0)
            result = 31 * result + (empId?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            // Has no null fallback because groupInfo is lateinit, so an unset value throws here
            // instead of hashing as 0.
            result = 31 * result + groupInfo.hashCode()
            result = 31 * result + (positionInfo?.hashCode() ?: 0)
            result = 31 * result + (userGradeInfo?.hashCode() ?: 0)
            result = 31 * result + (isLeader?.hashCode() ?: 0)
            result = 31 * result + userRoleType.hashCode()
            result = 31 * result + (isResign?.hashCode() ?: 0)
            result = 31 * result + (isAccountDelete?.hashCode() ?: 0)
            result = 31 * result + (hireDate?.hashCode() ?: 0)
            result = 31 * result + (resignDate?.hashCode() ?: 0)
            result = 31 * result + (workplaceInfo?.hashCode() ?: 0)
            // The last step ends the fold, so the final multiplier of 31 is applied fifteen times
            // to userId's hash in total.
            result = 31 * result + userInvitationStatus.hashCode()
            return result
        }

        /**
         * Prints every property through each nested object's own toString. Reading the three
         * lateinit properties makes this throw when any is unset, so even logging a partly filled
         * Info raises an exception.
         */
        override fun toString(): String {
            return "Info(userId=$userId, userName=$userName, userRegImg=$userRegImg, empId=$empId, phone=$phone, groupInfo=$groupInfo, positionInfo=$positionInfo, userGradeInfo=$userGradeInfo, isLeader=$isLeader, userRoleType=$userRoleType, isResign=$isResign, isAccountDelete=$isAccountDelete, hireDate=$hireDate, resignDate=$resignDate, workplaceInfo=$workplaceInfo, userInvitationStatus=$userInvitationStatus)"
        }
    }

    //페이징 처리 dto
    class PagingInfo : BasePageable() {
        /**
         * Adds one list of Info to the page data declared in BasePageable. Content stays null when
         * the key is absent, while an empty JSON array yields an empty list.
         */
        @SerializedName("content")
        var content: List<Info>? = null    // user 리스트

        /**
         * Compares only content and never calls super, so nothing declared in BasePageable takes
         * part. Two lists are equal when they have the same size and pairwise-equal Info elements
         * in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagingInfo) return false

            if (content != other.content) return false

            return true
        }

        /**
         * Uses the list's hash alone, which combines each element's Info.hashCode in order. A null
         * list gives 0 and an empty list gives 1, matching equals, which keeps null and empty
         * apart.
         */
        override fun hashCode(): Int {
            return content?.hashCode() ?: 0
        }

        /**
         * Prints only content, so BasePageable's values never appear. Each element prints through
         * Info.toString and can throw there.
         */
        override fun toString(): String {
            return "PagingInfo(content=$content)"
        }
    }

    /**
     * Compared with Info, makes seven properties lateinit, drops isAccountDelete, workplaceInfo
     * and userInvitationStatus, and adds isPermitApproval and isAuth with false defaults. The
     * lateinit seven are userId, userName, phone, groupInfo, isLeader, userRoleType and isResign.
     */
    class Default {
        /**
         * A payload missing any of the seven lateinit keys yields an object whose equals, hashCode
         * and toString throw on first use.
         */
        @SerializedName("userId")
        lateinit var userId: String           //사용자 아이디

        @SerializedName("userName")
        lateinit var userName: String         //사용자 이름

        @SerializedName("userRegImg")
        var userRegImg: String? = null             //사용자 프로필 사진

        @SerializedName("empId")
        var empId: String? = null                  //사번

        /**
         * Lateinit here, while Info and Simple keep phone nullable. A Default therefore requires a
         * phone value where those two do not.
         */
        @SerializedName("phone")
        lateinit var phone: String            //사용자 전화번호

        @SerializedName("groupInfo")
        lateinit var groupInfo: GroupInfoDto.Simple    //그룹 정보

        @SerializedName("positionInfo")
        var positionInfo: PositionInfoDto.Simple? = null     //직책 정보

        @SerializedName("userGradeInfo")
        var userGradeInfo: UserGradeInfoDto.Simple? = null   //직급 정보

        @SerializedName("isLeader")
        lateinit var isLeader: String         //그룹장 유무

        @SerializedName("userRoleType")
        lateinit var userRoleType: String    // 사용자 역할 (role)

        @SerializedName("isResign")
        lateinit var isResign: String         //퇴사 유무

        @SerializedName("hireDate")
        var hireDate: String? = null             //입사일

        @SerializedName("resignDate")
        var resignDate: String? = null           //퇴사일

        /**
         * The no-argument constructor Gson uses sets this to false, so a missing key reads as
         * false rather than null.
         */
        @SerializedName("isPermitApproval")
        var isPermitApproval: Boolean = false  //전자 결재 신청 권한 여부

        /**
         * 인증된 사용자 여부 isAuth
         */
        @SerializedName("isAuth")
        var isAuth: Boolean = false

        /**
         * Checks fifteen properties. The order differs from declaration order, with isAuth ahead
         * of userRoleType, but it matches hashCode. Order here only decides which mismatch returns
         * first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Default) return false

            if (userId != other.userId) return false
            if (userName != other.userName) return false
            if (userRegImg != other.userRegImg) return false
            if (empId != other.empId) return false
            if (phone != other.phone) return false
            if (groupInfo != other.groupInfo) return false
            if (positionInfo != other.positionInfo) return false
            if (userGradeInfo != other.userGradeInfo) return false
            if (isLeader != other.isLeader) return false
            if (isResign != other.isResign) return false
            if (hireDate != other.hireDate) return false
            if (resignDate != other.resignDate) return false
            if (isAuth != other.isAuth) return false
            if (userRoleType != other.userRoleType) return false
            if (isPermitApproval != other.isPermitApproval) return false

            return true
        }

        /**
         * Starts from userId.hashCode() with no null fallback, since userId is lateinit. Boolean
         * values add 1231 for true and 1237 for false, so isAuth = true adds 1231 after the
         * running value is multiplied by 31.
         */
        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + userName.hashCode()
            result = 31 * result + (userRegImg?.hashCode() ?: 0)
            result = 31 * result + (empId?.hashCode() ?: 0)
            result = 31 * result + phone.hashCode()
            result = 31 * result + groupInfo.hashCode()
            result = 31 * result + (positionInfo?.hashCode() ?: 0)
            result = 31 * result + (userGradeInfo?.hashCode() ?: 0)
            result = 31 * result + isLeader.hashCode()
            result = 31 * result + isResign.hashCode()
            result = 31 * result + (hireDate?.hashCode() ?: 0)
            result = 31 * result + (resignDate?.hashCode() ?: 0)
            result = 31 * result + isAuth.hashCode()
            result = 31 * result + userRoleType.hashCode()
            result = 31 * result + isPermitApproval.hashCode()
            return result
        }

        /**
         * Lists properties in the same order as equals, not in declaration order, and reads all
         * seven lateinit values.
         */
        override fun toString(): String {
            return "Default(userId=$userId, userName=$userName, userRegImg=$userRegImg, empId=$empId, phone=$phone, groupInfo=$groupInfo, positionInfo=$positionInfo, userGradeInfo=$userGradeInfo, isLeader=$isLeader, isResign=$isResign, hireDate=$hireDate, resignDate=$resignDate, isAuth=$isAuth, userRoleType=$userRoleType, isPermitApproval=$isPermitApproval)"
        }
    }

    /**
     * The same page wrapper as PagingInfo but over Default elements, so list equality and hashing
     * here depend on Default.equals and Default.hashCode.
     */
    class PagingDefault : BasePageable() {
        @SerializedName("content")
        var content: List<Default>? = null    // user 리스트

        /**
         * As in PagingInfo, ignores BasePageable's data, so two pages with different paging values
         * but the same content compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagingDefault) return false

            if (content != other.content) return false

            return true
        }

        /**
         * Null content gives 0 and an empty list gives 1, so the hash tells the two apart just as
         * equals does.
         */
        override fun hashCode(): Int {
            return content?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PagingDefault(content=$content)"
        }
    }

    /**
     * The widest user view. Unlike the other classes it carries no SerializedName annotations, so
     * under Gson's default naming each JSON key must equal the Kotlin property name, and renaming
     * a property here changes the key it reads.
     */
    class Detail {
        /**
         * Eight properties here are lateinit: userId, userName, phone, groupInfo, isLeader,
         * userRoleType, isResign and userInvitationStatus. Each must arrive in the payload before
         * equals, hashCode or toString is called.
         */
        lateinit var userId: String           //사용자 아이디

        lateinit var userName: String         //사용자 이름

        var userRegImg: String? = null             //사용자 프로필 사진

        var empId: String? = null                  //사번

        lateinit var phone: String            //사용자 전화번호

        lateinit var groupInfo: GroupInfoDto.Simple    //그룹 정보

        /**
         * Defaults to false when the key is missing. Simple holds the same key as a nullable
         * Boolean instead.
         */
        var isAuth: Boolean = false

        lateinit var isLeader: String         //그룹장 유무

        lateinit var userRoleType: String    // 사용자 역할 (role)

        var isPermitApproval: Boolean = false //결제 신청 권한 여부

        var loginId: String? = null           //로그인 아이디

        var reportEmail: String? = null       //리포트 수신 이메일

        var loginEmail: String? = null        //로그인 이메일

        var positionInfo: PositionInfoDto.Simple? = null     //직책 정보

        var userGradeInfo: UserGradeInfoDto.Simple? = null   //직급 정보

        lateinit var isResign: String         //퇴사 유무

        /**
         * A primitive with a false default here, whereas Info keeps the same key as a nullable
         * Boolean. Code moving values between the two must decide how null maps to false.
         */
        var isAccountDelete: Boolean = false  //계정 삭제 유무

        var hireDate: String? = null             //입사일

        var resignDate: String? = null           //퇴사일

        /**
         * Kept as raw text like the other date fields in this class. Nothing here parses or checks
         * its format.
         */
        var accountDelDt: String? = null         //계정 삭제 날짜

        /**
         * 사용자 직장 정보
         */
        var workplaceInfo: WorkplaceInfoDto.Info? = null     // 직장 정보

        lateinit var userInvitationStatus: UserInvitationStatusResponse.Default //초대 상태


        var isViewPermission: Boolean = false //사용자 조회 권한 유무

        /**
         * 사용자 얼굴 이미지 정보
         */
        var userFaceAuthList: List<UserFaceAuthResponse.Default>? = null     // 사용자 얼굴 정보

        /**
         * Compared and hashed through UserMaternityInfoResultDto's own equals and hashCode.
         */
        var maternityInfo: UserMaternityInfoResultDto? = null             // 임신/출산 정보

        /**
         * A nullable list, so null, an empty list and a filled list are three distinct values in
         * equals.
         */
        var attrInfoList: List<UserAttrAnswerResponse.Info>? = null //임직원 항목

        /**
         * 근로 기본 정보
         *
         * @field attendanceTime: 출근 시간
         * @field quittingTime: 퇴근 시간
         * @field breakTime: 휴게 시간
         * @field holidays: 휴일
         */
        var attendanceTime: String? = null          // 출근 시간

        /**
         * Like attendanceTime and breakTime, holds a raw string that nothing in this class parses
         * or validates.
         */
        var quittingTime: String? = null             // 퇴근 시간

        var breakTime: String? = null                        // 휴게 시간

        // 마지막 모바일 앱 접속일
        var appLastConnDate: String? = null

        // 모바일 앱 접속횟수
        var appConnCnt: Int? = null

        // 마지막 웹 접속일
        var dashboardLastLoginDate: String? = null

        // 웹 접속횟수
        var dashboardConnCnt: Int? = null

        /**
         * Stored as one string, not a list, so any splitting into separate days happens outside
         * this class.
         */
        var holidays: String? = null     //휴일

        // 현재 모바일 앱 버전코드
        var currentAppVersion: String? = null

        // 현재 모바일 앱 버전명
        var currentAppVersionName: String? = null

        // 최신 모바일 앱 버전코드
        var latestAppVersion: String? = null

        // 최신 모바일 앱 버전명
        var latestAppVersionName: String? = null

        /**
         * 그룹 기존원 인지 여부
         * true: 그룹 기존원
         */
        var isManaged: Boolean = false

        /**
         * 회원 정보 수정 가능 여부
         */
        var isEdit: Boolean = false

        /**
         * Nullable, unlike the nearby isManaged and isEdit flags, so an absent key stays null, and
         * null, false and true are three separate states in equals.
         */
        var enableMyHistoryMenu: Boolean? = null            // 내역조회 화면 권한

        var deviceModel: String? = null // 사용자 휴대전화 정보

        /**
         * Defaults to 0 when the key is missing. As an Int its hash is the count itself, so a
         * count of 3 adds 3 after the running value is multiplied by 31.
         */
        var managedGroupCnt: Int = 0       // 관리 그룹 갯수

        /**
         * Compared element by element through UserDefaultScheduleDayOfWeekResponse's equals, in
         * list order.
         */
        var defaultScheduleList: List<UserDefaultScheduleDayOfWeekResponse>? = null        // 사용자 기본 스케줄

        // 근무 상태
        var attendanceStatus: String? = null    // 출퇴근 코드

        // 근무 상태 시간
        var attendanceStatusDate: String? = null // 근무 상태 시간

        /**
         * 현재 스케줄 타입
         */
        var schType: String? = null

        /**
         * 현재 스케줄 반차 여부
         */
        var schIsHalfLeave: String? = null

        /**
         * 현재 스케줄 출근 시간
         */
        var schAttendanceTime: String? = null

        /**
         * 현재 스케줄 퇴근 시간
         */
        var schQuittingTime: String? = null


        // 현재 스케줄 템플릿 정보
        var schTemplate: ScheduleTemplateResponse.Simple? = null

        var resignReason: String? = null    // 해직 사유

        /**
         * List equality depends on WorkplaceInfoDto.Info.equals for each element, the same as the
         * single workplaceInfo property above.
         */
        var managingWorkplaceList: List<WorkplaceInfoDto.Info>? = null     // 회원이 관리 중인 workplace 리스트

        /**
         * 근로정책 관련
         */
        var wsPolicy : WsPolicyAggregateSummaryViewResponse? = null    // 사용자 근로 정책 정보

        /**
         * A plain string beside wsPolicy. The two are independent fields and nothing here keeps
         * them consistent.
         */
        var wsPolicyEffectiveStartDate : String? = null  // 근로정책 시작일

        /**
         * Compares all 55 properties in declaration order, so any one differing value, including
         * status and counter fields such as attendanceStatus or appConnCnt, makes two Detail
         * objects unequal. The four list properties compare element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (userId != other.userId) return false
            if (userName != other.userName) return false
            if (userRegImg != other.userRegImg) return false
            if (empId != other.empId) return false
            if (phone != other.phone) return false
            // Reads the lateinit groupInfo on both objects, so comparing against a Detail that
            // lacks it throws rather than returning false.
            if (groupInfo != other.groupInfo) return false
            if (isAuth != other.isAuth) return false
            if (isLeader != other.isLeader) return false
            if (userRoleType != other.userRoleType) return false
            if (isPermitApproval != other.isPermitApproval) return false
            if (loginId != other.loginId) return false
            if (reportEmail != other.reportEmail) return false
            if (loginEmail != other.loginEmail) return false
            if (positionInfo != other.positionInfo) return false
            if (userGradeInfo != other.userGradeInfo) return false
            if (isResign != other.isResign) return false
            if (isAccountDelete != other.isAccountDelete) return false
            if (hireDate != other.hireDate) return false
            if (resignDate != other.resignDate) return false
            if (accountDelDt != other.accountDelDt) return false
            if (workplaceInfo != other.workplaceInfo) return false
            if (userInvitationStatus != other.userInvitationStatus) return false
            if (isViewPermission != other.isViewPermission) return false
            if (userFaceAuthList != other.userFaceAuthList) return false
            if (maternityInfo != other.maternityInfo) return false
            if (attrInfoList != other.attrInfoList) return false
            if (attendanceTime != other.attendanceTime) return false
            if (quittingTime != other.quittingTime) return false
            if (breakTime != other.breakTime) return false
            if (appLastConnDate != other.appLastConnDate) return false
            if (appConnCnt != other.appConnCnt) return false
            if (dashboardLastLoginDate != other.dashboardLastLoginDate) return false
            if (dashboardConnCnt != other.dashboardConnCnt) return false
            if (holidays != other.holidays) return false
            if (currentAppVersion != other.currentAppVersion) return false
            if (currentAppVersionName != other.currentAppVersionName) return false
            if (latestAppVersion != other.latestAppVersion) return false
            if (latestAppVersionName != other.latestAppVersionName) return false
            if (isManaged != other.isManaged) return false
            if (isEdit != other.isEdit) return false
            if (enableMyHistoryMenu != other.enableMyHistoryMenu) return false
            if (deviceModel != other.deviceModel) return false
            if (managedGroupCnt != other.managedGroupCnt) return false
            if (defaultScheduleList != other.defaultScheduleList) return false
            if (attendanceStatus != other.attendanceStatus) return false
            if (attendanceStatusDate != other.attendanceStatusDate) return false
            if (schType != other.schType) return false
            if (schIsHalfLeave != other.schIsHalfLeave) return false
            if (schAttendanceTime != other.schAttendanceTime) return false
            if (schQuittingTime != other.schQuittingTime) return false
            if (schTemplate != other.schTemplate) return false
            if (resignReason != other.resignReason) return false
            if (managingWorkplaceList != other.managingWorkplaceList) return false
            if (wsPolicy != other.wsPolicy) return false
            if (wsPolicyEffectiveStartDate != other.wsPolicyEffectiveStartDate) return false

            return true
        }

        /**
         * Folds the same 55 properties in the same order as equals, so equal objects get equal
         * hashes. A new property belongs in both lists and in toString.
         */
        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + userName.hashCode()
            result = 31 * result + (userRegImg?.hashCode() ?: 0)
            result = 31 * result + (empId?.hashCode() ?: 0)
            result = 31 * result + phone.hashCode()
            result = 31 * result + groupInfo.hashCode()
            result = 31 * result + isAuth.hashCode()
            result = 31 * result + isLeader.hashCode()
            result = 31 * result + userRoleType.hashCode()
            result = 31 * result + isPermitApproval.hashCode()
            result = 31 * result + (loginId?.hashCode() ?: 0)
            result = 31 * result + (reportEmail?.hashCode() ?: 0)
            result = 31 * result + (loginEmail?.hashCode() ?: 0)
            result = 31 * result + (positionInfo?.hashCode() ?: 0)
            result = 31 * result + (userGradeInfo?.hashCode() ?: 0)
            result = 31 * result + isResign.hashCode()
            result = 31 * result + isAccountDelete.hashCode()
            result = 31 * result + (hireDate?.hashCode() ?: 0)
            result = 31 * result + (resignDate?.hashCode() ?: 0)
            result = 31 * result + (accountDelDt?.hashCode() ?: 0)
            result = 31 * result + (workplaceInfo?.hashCode() ?: 0)
            result = 31 * result + userInvitationStatus.hashCode()
            result = 31 * result + isViewPermission.hashCode()
            result = 31 * result + (userFaceAuthList?.hashCode() ?: 0)
            result = 31 * result + (maternityInfo?.hashCode() ?: 0)
            result = 31 * result + (attrInfoList?.hashCode() ?: 0)
            result = 31 * result + (attendanceTime?.hashCode() ?: 0)
            result = 31 * result + (quittingTime?.hashCode() ?: 0)
            result = 31 * result + (breakTime?.hashCode() ?: 0)
            result = 31 * result + (appLastConnDate?.hashCode() ?: 0)
            result = 31 * result + (appConnCnt?.hashCode() ?: 0)
            result = 31 * result + (dashboardLastLoginDate?.hashCode() ?: 0)
            result = 31 * result + (dashboardConnCnt?.hashCode() ?: 0)
            result = 31 * result + (holidays?.hashCode() ?: 0)
            result = 31 * result + (currentAppVersion?.hashCode() ?: 0)
            result = 31 * result + (currentAppVersionName?.hashCode() ?: 0)
            result = 31 * result + (latestAppVersion?.hashCode() ?: 0)
            result = 31 * result + (latestAppVersionName?.hashCode() ?: 0)
            result = 31 * result + isManaged.hashCode()
            result = 31 * result + isEdit.hashCode()
            result = 31 * result + (enableMyHistoryMenu?.hashCode() ?: 0)
            result = 31 * result + (deviceModel?.hashCode() ?: 0)
            result = 31 * result + managedGroupCnt.hashCode()
            result = 31 * result + (defaultScheduleList?.hashCode() ?: 0)
            result = 31 * result + (attendanceStatus?.hashCode() ?: 0)
            result = 31 * result + (attendanceStatusDate?.hashCode() ?: 0)
            result = 31 * result + (schType?.hashCode() ?: 0)
            result = 31 * result + (schIsHalfLeave?.hashCode() ?: 0)
            result = 31 * result + (schAttendanceTime?.hashCode() ?: 0)
            result = 31 * result + (schQuittingTime?.hashCode() ?: 0)
            result = 31 * result + (schTemplate?.hashCode() ?: 0)
            result = 31 * result + (resignReason?.hashCode() ?: 0)
            result = 31 * result + (managingWorkplaceList?.hashCode() ?: 0)
            result = 31 * result + (wsPolicy?.hashCode() ?: 0)
            result = 31 * result + (wsPolicyEffectiveStartDate?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all 55 properties in declaration order. List values print through their element
         * classes' toString, so the output grows with those lists.
         */
        override fun toString(): String {
            return "Detail(userId=$userId, userName=$userName, userRegImg=$userRegImg, empId=$empId, phone=$phone, groupInfo=$groupInfo, isAuth=$isAuth, isLeader=$isLeader, userRoleType=$userRoleType, isPermitApproval=$isPermitApproval, loginId=$loginId, reportEmail=$reportEmail, loginEmail=$loginEmail, positionInfo=$positionInfo, userGradeInfo=$userGradeInfo, isResign=$isResign, isAccountDelete=$isAccountDelete, hireDate=$hireDate, resignDate=$resignDate, accountDelDt=$accountDelDt, workplaceInfo=$workplaceInfo, userInvitationStatus=$userInvitationStatus, isViewPermission=$isViewPermission, userFaceAuthList=$userFaceAuthList, maternityInfo=$maternityInfo, attrInfoList=$attrInfoList, attendanceTime=$attendanceTime, quittingTime=$quittingTime, breakTime=$breakTime, appLastConnDate=$appLastConnDate, appConnCnt=$appConnCnt, dashboardLastLoginDate=$dashboardLastLoginDate, dashboardConnCnt=$dashboardConnCnt, holidays=$holidays, currentAppVersion=$currentAppVersion, currentAppVersionName=$currentAppVersionName, latestAppVersion=$latestAppVersion, latestAppVersionName=$latestAppVersionName, isManaged=$isManaged, isEdit=$isEdit, enableMyHistoryMenu=$enableMyHistoryMenu, deviceModel=$deviceModel, managedGroupCnt=$managedGroupCnt, defaultScheduleList=$defaultScheduleList, attendanceStatus=$attendanceStatus, attendanceStatusDate=$attendanceStatusDate, schType=$schType, schIsHalfLeave=$schIsHalfLeave, schAttendanceTime=$schAttendanceTime, schQuittingTime=$schQuittingTime, schTemplate=$schTemplate, resignReason=$resignReason, managingWorkplaceList=$managingWorkplaceList, wsPolicy=$wsPolicy, wsPolicyEffectiveStartDate=$wsPolicyEffectiveStartDate)"
        }
    }

    /**
     * The lightest shape. Every property is nullable except userRoleType, so only that key must
     * arrive for equals, hashCode and toString to work.
     */
    class Simple {
        @SerializedName("userId")
        var userId: String? = null

        @SerializedName("userName")
        var userName: String? = null

        @SerializedName("userRegImg")
        var userRegImg: String? = null

        @SerializedName("empId")
        var empId: String? = null

        @SerializedName("phone")
        var phone: String? = null

        /**
         * Nullable here, unlike the lateinit groupInfo in Info, Default and Detail, so a Simple
         * without a group still compares, hashes and prints.
         */
        @SerializedName("groupInfo")
        var groupInfo : GroupInfoDto.Simple? =null       // 그룹 정보

        @SerializedName("positionInfo")
        var positionInfo: PositionInfoDto.Simple? = null     //직책 정보

        @SerializedName("userGradeInfo")
        var userGradeInfo: UserGradeInfoDto.Simple? = null   //직급 정보

        @SerializedName("isLeader")
        var isLeader : String? = null

        @SerializedName("isResign")
        var isResign : String? = null

        /**
         * A nullable Boolean, so an absent key stays null instead of turning into the false
         * default used by Default and Detail.
         */
        @SerializedName("isAuth")
        var isAuth : Boolean? = null

        @SerializedName("hireDate")
        var hireDate: String? = null

        @SerializedName("resignDate")
        var resignDate: String? = null

        /**
         * The only lateinit in Simple. A missing userRoleType makes equals, hashCode and toString
         * throw even though every other property tolerates absence.
         */
        @SerializedName("userRoleType")
        lateinit var userRoleType : String

        @SerializedName("workplaceInfo")
        var workplaceInfo : WorkplaceInfoDto.Info? = null    //직장 정보

        /**
         * Compares fifteen properties with ==, and two nulls count as equal. Nested objects such
         * as groupInfo and workplaceInfo compare through their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Simple) return false

            if (userId != other.userId) return false
            if (userName != other.userName) return false
            if (userRegImg != other.userRegImg) return false
            if (empId != other.empId) return false
            if (phone != other.phone) return false
            if (groupInfo != other.groupInfo) return false
            if (positionInfo != other.positionInfo) return false
            if (userGradeInfo != other.userGradeInfo) return false
            if (isLeader != other.isLeader) return false
            if (isResign != other.isResign) return false
            if (isAuth != other.isAuth) return false
            if (hireDate != other.hireDate) return false
            if (resignDate != other.resignDate) return false
            if (userRoleType != other.userRoleType) return false
            if (workplaceInfo != other.workplaceInfo) return false

            return true
        }

        /**
         * Folds the same fifteen properties. With all nullable ones null, the running value stays
         * 0 until userRoleType, then is multiplied once more for workplaceInfo. For example,
         * userRoleType = "a" gives 97 and then 31 * 97 = 3007.
         */
        override fun hashCode(): Int {
            var result = userId?.hashCode() ?: 0
            result = 31 * result + (userName?.hashCode() ?: 0)
            result = 31 * result + (userRegImg?.hashCode() ?: 0)
            result = 31 * result + (empId?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            result = 31 * result + (groupInfo?.hashCode() ?: 0)
            result = 31 * result + (positionInfo?.hashCode() ?: 0)
            result = 31 * result + (userGradeInfo?.hashCode() ?: 0)
            result = 31 * result + (isLeader?.hashCode() ?: 0)
            result = 31 * result + (isResign?.hashCode() ?: 0)
            result = 31 * result + (isAuth?.hashCode() ?: 0)
            result = 31 * result + (hireDate?.hashCode() ?: 0)
            result = 31 * result + (resignDate?.hashCode() ?: 0)
            result = 31 * result + userRoleType.hashCode()
            result = 31 * result + (workplaceInfo?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints properties in equals order and throws if userRoleType was never set.
         */
        override fun toString(): String {
            return "Simple(userId=$userId, userName=$userName, userRegImg=$userRegImg, empId=$empId, phone=$phone, groupInfo=$groupInfo, positionInfo=$positionInfo, userGradeInfo=$userGradeInfo, isLeader=$isLeader, isResign=$isResign, isAuth=$isAuth, hireDate=$hireDate, resignDate=$resignDate, userRoleType=$userRoleType, workplaceInfo=$workplaceInfo)"
        }


    }

}
