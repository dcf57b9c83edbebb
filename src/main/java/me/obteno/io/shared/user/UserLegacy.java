/*
 * Holds a user's profile as mapped from JSON keys: identity, company, position, group and
 * workplace, working and lunch hours, role and approval flags, schedule, attribute, grade and
 * policy data. Several constructors build partial records from a User, a CommentData or plain
 * values, while the no-argument one seeds most strings with "" and the role flags with "0". equals
 * and hashCode use UserId alone, so any two records for one user are treated as one in sets and
 * maps, including LoginUser subclasses. updateUser overwrites this object field by field from
 * another record, and LoginUser.updateUser builds on it.
 */
package me.obteno.io.shared.user;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import me.obteno.domain.ext.me.obteno.io.shared.schedule.ScheduleTemplate;
import me.obteno.io.shared.attribute.UserAttr;
import me.obteno.io.shared.comment.CommentData;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.schedule.BasicWorkInfo;
import me.obteno.io.shared.schedule.work_policy.WorkPolicy;

/**
 * Marked deprecated, so code using it compiles with a warning; LoginUser still extends it.
 */
@Deprecated
public class UserLegacy implements Serializable {

    /**
     * Changing this value makes UserLegacy objects serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7280150263736602808L;

    @SerializedName("USER_ID")
    public String UserId;

    @SerializedName("USER_NAME")
    public String Name;

    @SerializedName("PHONE")
    public String Phone;

    @SerializedName("DEVICE_MODEL")
    public String DEVICE_MODEL;

    /**
     * 프로파일 이미지
     */
    @SerializedName("USER_REG_IMG")
    public String ProfileImage;

    /**
     * 프로파일 이미지 업데이트 시간
     */
    @SerializedName("FACE_UPDATE_DT")
    public String FACE_UPDATE_DT;

    /**
     * No constructor sets it, so it is null until JSON or updateUser supplies one;
     * LoginUser.equals compares it.
     */
    @Nullable
    @SerializedName("MATERNITY_INFO")
    public MaternityInfo MaternityInfo;

    /**
     * Several field names differ from their JSON keys, such as CLIENT_ID here; Gson matches by the
     * annotation, so the key string, not the field name, must match the server data.
     */
    @SerializedName("CLIENT_ID")
    public String CompanyID;

    @SerializedName("CLIENT_NAME")
    public String Company;

    @SerializedName("POSITION_ID")
    public String PositionID;

    @SerializedName("POSITION_NAME")
    public String Position;

    @SerializedName("GROUP_ID")
    public String GroupID;

    @SerializedName("GROUP_NAME")
    public String Group;

    @SerializedName("WORKPLACE_ID")
    public String PlaceID;

    @SerializedName("WORKPLACE_NAME")
    public String Place;

    @SerializedName("WORKPLACE_ADDR")
    public String PlaceAddr;

    @SerializedName("WORKPLACE_ADDR_DETAIL")
    public String PlaceAddrDetail;

    /**
     * updateUser copies neither this nor PlaceAddrDetail or IS_WORKPLACE_ONLY, so they keep their
     * first values.
     */
    @SerializedName("WORKPLACE_CODE")
    public String PlaceCode;

    /**
     * 근무지에만 출퇴근 사용여부
     */
    @SerializedName("IS_WORKPLACE_ONLY")
    public int IS_WORKPLACE_ONLY;

    /**
     * 출근시간
     */
    @SerializedName("ATTENDANCE_TIME")
    public String workingHoursStart;

    /**
     * 퇴근시간
     */
    @SerializedName("QUITTING_TIME")
    public String workingHoursEnd;

    /**
     * 외근시간
     */
    @SerializedName("BREAK_TIME")
    public String BREAK_TIME;

    /**
     * 점심시간 시작 시간
     */
    @SerializedName("MEAL_START_TIME")
    public String lunchStart;

    /**
     * 점심시간 종료 시간
     */
    @SerializedName("MEAL_END_TIME")
    public String lunchEnd;

    /**
     * 휴무일
     */
    @SerializedName("HOLIDAYS")
    public String dayOff;

    /**
     * Defaults to "0"; LoginUser.updateUser treats an empty value or "0" as non-leader and
     * anything else as leader.
     */
    @SerializedName("ROLE_TYPE")
    public String RoleType;

    /**
     * Defaults to "0", like isEdit.
     */
    @SerializedName("IS_PERMIT_APPROVAL")
    public String IPA;

    @SerializedName("IS_EDIT")
    public String isEdit;

    // 확인 상태
    @SerializedName("IS_CONFIRM")
    public int IS_CONFIRM;

    // 확인 시간
    @SerializedName("CONFIRM_DT")
    public String CONFIRM_DT;

    // 답변 상태
    @SerializedName("IS_ANSWER")
    public int IS_ANSWER;

    // 답변 시간
    @SerializedName("ANSWER_DT")
    public String ANSWER_DT;

    @SerializedName("CLIENT_DISPLAY_NAME")
    public String CompanyDisplayName;

    @SerializedName("IS_ACCOUNT_DELETE")
    public String isAccountDelete;

    @SerializedName("ACCOUNT_DEL_DT")
    public String accountDelDt;

    @SerializedName("EMAIL")
    public String Email;

    /**
     * Not seeded by any constructor, so it stays null until set; LoginUser.equals compares it.
     */
    @SerializedName("LOGIN_EMAIL")
    public String LoginEmail;

    /**
     * 리더 여부
     */
    @SerializedName("IS_LEADER")
    public String IS_LEADER;

    /**
     * 사번
     */
    @SerializedName("EMP_ID")
    public String EMP_ID;

    /**
     * 퇴사처리 여부
     */
    @SerializedName("IS_RESIGN")
    public String IS_RESIGN;

    /**
     * 관리대상자  0인경우 관리대상자 아님. 0은 업무시간(스케쥴) 관리대상자가 아닙니다.
     */
    @SerializedName("IS_MANAGED")
    public String IS_MANAGED;

    /**
     * 재인증 여부
     */
    @SerializedName("IS_AUTH")
    public String IS_AUTH;

    /**
     * updateUser assigns this reference directly, so both records share one list.
     */
    @SerializedName("ATTR_LIST")
    public List<UserAttr> ATTR_LIST;

    /**
     * schTemplate and the SCH_* and attendance fields below are not copied by updateUser.
     */
    @SerializedName("SCH_TEMPLATE")
    public ScheduleTemplate schTemplate;

    @SerializedName("schIsHalfLeave")
    public String schIsHalfLeave;

    @Nullable
    @SerializedName("HIRE_DATE")
    public String HIRE_DATE;

    @SerializedName("SCH_TYPE")
    public String SCH_TYPE;

    @SerializedName("SCH_ATTENDANCE_TIME")
    public String SCH_ATTENDANCE_TIME;

    @SerializedName("SCH_QUITTING_TIME")
    public String SCH_QUITTING_TIME;

    @SerializedName("RESIGN_DT")
    public String RESIGN_DT;

    @SerializedName("ATTENDANCE_STATUS")
    public String attendanceStatus;

    @SerializedName("ATTENDANCE_STATUS_DATE")
    public String attendanceStatusDate;

    @SerializedName("IS_GROUP_LEADER")
    public String IS_GROUP_LEADER;

    @SerializedName("IS_GROUP_PERMIT_APPROVAL")
    public String IS_GROUP_PERMIT_APPROVAL;

    @SerializedName("BASIC_WORK_INFO")
    public BasicWorkInfo BASIC_WORK_INFO;

    /**
     * 인사 과거 이력 조회
     */
    @SerializedName("ENABLE_MY_HISTORY_MENU")
    public String ENABLE_MY_HISTORY_MENU;

    @SerializedName("SN_ID")
    public String SN_ID;

    /**
     * 유저 직급 id
     **/
    @SerializedName("USER_GRADE_ID")
    public String USER_GRADE_ID;
    @SerializedName("USER_GRADE_NAME")
    public String USER_GRADE_NAME;
    @SerializedName("USER_GRADE_ICON")
    public String USER_GRADE_ICON;


    /**
     * Without a serialized name, Gson uses the field name as the JSON key; the same holds for
     * managingWorkplaceNames, workPolicy and wsPolicyEffectiveStartDate.
     */
    @Nullable
    public List<String> managingWorkplaceIds;

    @Nullable
    public List<String> managingWorkplaceNames;

    @Nullable
    public WorkPolicy workPolicy;

    @Nullable
    public String wsPolicyEffectiveStartDate;

    /**
     * Fields not listed here, such as IS_LEADER, IS_MANAGED, Email and LoginEmail, remain null; a
     * null IS_MANAGED makes isManaged return true.
     */
    public UserLegacy() {
        UserId = "";
        Name = "";
        Phone = "";
        DEVICE_MODEL = "";
        ProfileImage = "";
        FACE_UPDATE_DT = "";
        CompanyID = "";
        Company = "";
        PositionID = "";
        Position = "";
        GroupID = "";
        Group = "";
        PlaceID = "";
        Place = "";
        PlaceAddr = "";
        workingHoursStart = "";
        workingHoursEnd = "";
        BREAK_TIME = "";
        lunchStart = "";
        lunchEnd = "";
        dayOff = "";
        RoleType = "0";
        IPA = "0";
        isEdit = "0";
        CompanyDisplayName = "";
        isAccountDelete = "";
        accountDelDt = "";
    }

    /**
     * Does not call the no-argument constructor, so every field not assigned below stays null
     * rather than "". A null newUser leaves the whole record null-filled, UserId included.
     */
    public UserLegacy(User newUser) {
        if (newUser != null) {
            UserId = newUser.getUserId();
            Name = newUser.getUserName();
            Phone = newUser.getPhone();
            ProfileImage = newUser.getUserRegImg();

            // If the user has no group, position or workplace object, the matching ID and name
            // fields stay null.
            if (newUser.getGroupInfo() != null) {
                GroupID = newUser.getGroupInfo().getGroupId();
                Group = newUser.getGroupInfo().getGroupName();
            }

            if (newUser.getPositionInfo() != null) {
                PositionID = newUser.getPositionInfo().getPositionId();
                Position = newUser.getPositionInfo().getPositionName();
            }

            if (newUser.getWorkplaceInfo() != null) {
                PlaceID = newUser.getWorkplaceInfo().workplaceId;
                Place = newUser.getWorkplaceInfo().workplaceName;
            }

            EMP_ID = newUser.getEmpId();
            IS_LEADER = newUser.isLeader();
            IS_RESIGN = newUser.isResign();
            IS_AUTH = newUser.isAuth();
            RoleType = newUser.getUserRoleType();
        }
    }

    /**
     * UserId alone is enough for equals and hashCode, so this form serves as a lookup key.
     */
    public UserLegacy(String userId) {
        UserId = userId;
    }

    public UserLegacy(String userId, String name, String profileImage) {
        UserId = userId;
        Name = name;
        ProfileImage = profileImage;
    }

    public UserLegacy(String userId, String name, String profileImage, String group) {
        UserId = userId;
        Name = name;
        ProfileImage = profileImage;
        Group = group;
    }

    public UserLegacy(String userId, String name, String profileImage, String group, String isLeader) {
        UserId = userId;
        Name = name;
        ProfileImage = profileImage;
        Group = group;
        IS_LEADER = isLeader;
    }

    /**
     * A null commentData yields a record whose fields are all null.
     */
    public UserLegacy(CommentData commentData) {
        if (commentData != null) {
            UserId = commentData.getUserId();
            Name = commentData.getUserName();
            ProfileImage = commentData.getProfileImage();
            IS_LEADER = commentData.isLeader();
        }
    }

    /**
     * Any subclass passes the instanceof check, so a UserLegacy and a LoginUser with the same
     * UserId are equal from this side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // 다른 클래스의 객체를 비교할 경우에는 Legacy 유저와 비교한다
        if (!(o instanceof UserLegacy)) {
            return false;
        }

        UserLegacy that = (UserLegacy) o;

        // Objects.equals makes two records with null UserId equal to each other.
        return Objects.equals(UserId, that.UserId);
    }

    /**
     * Matches equals by hashing UserId only; because updateUser reassigns UserId, a record's hash
     * changes if its id changes while it sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(UserId);
    }

    /**
     * A missing flag counts as managed. Example: null gives true, "1" gives true, "0" gives false,
     * and any other value, such as "2", gives false.
     */
    public boolean isManaged() {
        return IS_MANAGED == null || "1".equals(IS_MANAGED);
    }

    /**
     * Covers the identity, organisation, hours and role fields; schedule, attribute, grade and
     * policy fields are not included.
     */
    @Override
    public String toString() {
        return "UserData{" +
            "UserId='" + UserId + '\'' +
            ", Name='" + Name + '\'' +
            ", Phone='" + Phone + '\'' +
            ", DEVICE_MODEL='" + DEVICE_MODEL + '\'' +
            ", ProfileImage='" + ProfileImage + '\'' +
            ", FACE_UPDATE_DT='" + FACE_UPDATE_DT + '\'' +
            ", CompanyID='" + CompanyID + '\'' +
            ", Company='" + Company + '\'' +
            ", PositionID='" + PositionID + '\'' +
            ", Position='" + Position + '\'' +
            ", GroupID='" + GroupID + '\'' +
            ", Group='" + Group + '\'' +
            ", WORKPLACE_ID='" + PlaceID + '\'' +
            ", Place='" + Place + '\'' +
            ", PlaceAddr='" + PlaceAddr + '\'' +
            ", workingHoursStart='" + workingHoursStart + '\'' +
            ", workingHoursEnd='" + workingHoursEnd + '\'' +
            ", AWAY_TIME='" + BREAK_TIME + '\'' +
            ", lunchStart='" + lunchStart + '\'' +
            ", lunchEnd='" + lunchEnd + '\'' +
            ", dayOff='" + dayOff + '\'' +
            ", RoleType='" + RoleType + '\'' +
            ", IPA='" + IPA + '\'' +
            ", isEdit='" + isEdit + '\'' +
            ", IS_LEADER='" + IS_LEADER + '\'' +
            ", IS_RESIGN='" + IS_RESIGN + '\'' +
            ", EMP_ID='" + EMP_ID + '\'' +
            ", ClientDisplayName=" + CompanyDisplayName +
            "', isAccountDelete=" + isAccountDelete +
            "', accountDelDt=" + accountDelDt + '\'' +
            '}';
    }

    /**
     * The argument must be non-null. PlaceAddrDetail, PlaceCode, IS_WORKPLACE_ONLY, the confirm
     * and answer fields, schTemplate, schIsHalfLeave, SCH_TYPE, the SCH times and the attendance
     * status fields are not copied and keep their current values.
     */
    public void updateUser(UserLegacy updateUserInfo) {
        UserId = updateUserInfo.UserId;
        Name = updateUserInfo.Name;
        Phone = updateUserInfo.Phone;
        DEVICE_MODEL = updateUserInfo.DEVICE_MODEL;
        ProfileImage = updateUserInfo.ProfileImage;
        FACE_UPDATE_DT = updateUserInfo.FACE_UPDATE_DT;
        CompanyID = updateUserInfo.CompanyID;
        Company = updateUserInfo.Company;
        PositionID = updateUserInfo.PositionID;
        Position = updateUserInfo.Position;
        GroupID = updateUserInfo.GroupID;
        Group = updateUserInfo.Group;
        PlaceID = updateUserInfo.PlaceID;
        Place = updateUserInfo.Place;
        PlaceAddr = updateUserInfo.PlaceAddr;

        // A source without this key keeps the current flag. Example: current "0" and incoming null
        // leave "0", so isManaged stays false.
        if (updateUserInfo.IS_MANAGED != null) {
            IS_MANAGED = updateUserInfo.IS_MANAGED;
        }

        // LoginUser.updateUser replaces this value with one derived from RoleType right after this
        // copy.
        IS_LEADER = updateUserInfo.IS_LEADER;
        IS_RESIGN = updateUserInfo.IS_RESIGN;
        IS_AUTH = updateUserInfo.IS_AUTH;
        workingHoursStart = updateUserInfo.workingHoursStart;
        workingHoursEnd = updateUserInfo.workingHoursEnd;
        BREAK_TIME = updateUserInfo.BREAK_TIME;
        lunchStart = updateUserInfo.lunchStart;
        lunchEnd = updateUserInfo.lunchEnd;
        dayOff = updateUserInfo.dayOff;
        RoleType = updateUserInfo.RoleType;
        IPA = updateUserInfo.IPA;
        isEdit = updateUserInfo.isEdit;
        SN_ID = updateUserInfo.SN_ID;
        EMP_ID = updateUserInfo.EMP_ID;
        USER_GRADE_ID = updateUserInfo.USER_GRADE_ID;
        USER_GRADE_NAME = updateUserInfo.USER_GRADE_NAME;
        USER_GRADE_ICON = updateUserInfo.USER_GRADE_ICON;
        HIRE_DATE = updateUserInfo.HIRE_DATE;
        RESIGN_DT = updateUserInfo.RESIGN_DT;
        IS_GROUP_LEADER = updateUserInfo.IS_GROUP_LEADER;
        IS_GROUP_PERMIT_APPROVAL = updateUserInfo.IS_GROUP_PERMIT_APPROVAL;
        ENABLE_MY_HISTORY_MENU = updateUserInfo.ENABLE_MY_HISTORY_MENU;
        // Lists and nested objects from here on are assigned by reference, so later changes to the
        // source's objects also appear here.
        ATTR_LIST = updateUserInfo.ATTR_LIST;
        BASIC_WORK_INFO = updateUserInfo.BASIC_WORK_INFO;
        // May be null, because the field is nullable in the source.
        MaternityInfo = updateUserInfo.MaternityInfo;
        CompanyDisplayName = updateUserInfo.CompanyDisplayName;
        isAccountDelete = updateUserInfo.isAccountDelete;
        accountDelDt = updateUserInfo.accountDelDt;
        Email = updateUserInfo.Email;
        LoginEmail = updateUserInfo.LoginEmail;
        managingWorkplaceIds = updateUserInfo.managingWorkplaceIds;
        managingWorkplaceNames = updateUserInfo.managingWorkplaceNames;
        workPolicy = updateUserInfo.workPolicy;
        wsPolicyEffectiveStartDate = updateUserInfo.wsPolicyEffectiveStartDate;
    }
}
