/*
 * Holds a user profile deprecated for new code, filled by Gson from upper-case JSON keys. It
 * covers the company, group, position, workplace and address, contract and survey status, work and
 * meal hours, grade, and an attribute list of UserAttr. Many Java names differ from their keys, so
 * match fields by the @SerializedName value. No field has @Expose, so a Gson set to require
 * @Expose would leave every field at its default.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class UserLegacy implements Serializable{
    private static final long serialVersionUID = 7280150263736602808L;

    @SerializedName("ATTENDANCE_STATUS_DATE")
    public String attendanceStatusDate;

    @SerializedName("EMP_ID")
    public String EMP_ID;

    @SerializedName("SN_ID")
    public String SN_ID;

    @SerializedName("BASIC_WORK_INFO")
    public BasicWorkInfo  BASIC_WORK_INFO;

    /**
     * The key USER_ID fills UserId, USER_NAME fills Name, and CLIENT_ID fills CompanyID; the
     * fields below follow the same pattern of renaming.
     */
    @SerializedName("USER_ID")
    public String UserId;

    @SerializedName("USER_NAME")
    public String Name;

    @SerializedName("EMAIL")
    public String Email;

    @SerializedName("LOGIN_EMAIL")
    public String LoginEmail;

    @SerializedName("CLIENT_ID")
    public String CompanyID;

    @SerializedName("CLIENT_NAME")
    public String Company;

    @SerializedName("CLIENT_DISPLAY_NAME")
    public String CompanyDisplayName;

    @SerializedName("DEVICE_MODEL")
    public String DEVICE_MODEL;

    @SerializedName("ROLE_TYPE")
    public String RoleType;

    @SerializedName("GROUP_ID")
    public String GroupID; //소속 그룹코드

    @SerializedName("GROUP_NAME")
    public String Group;

    @SerializedName("POSITION_ID")
    public String PositionID;

    @SerializedName("POSITION_NAME")
    public String Position; //직급

    @SerializedName("IS_LEADER")
    public String IS_LEADER = null;

    @SerializedName("WORKPLACE_ID")
    public String PlaceID;

    @SerializedName("WORKPLACE_NAME")
    public String Place;

    @SerializedName("WORKPLACE_CODE")
    public String PlaceCode;

    @SerializedName("PHONE")
    public String Phone; //전화번호

    @SerializedName("USER_REG_IMG")
    public String ProfileImage; //등록 사진

    @SerializedName("HIRE_DATE")
    public String HIRE_DATE; //입사일

    @SerializedName("RESIGN_DT")
    public String RESIGN_DT; //퇴사일

    @SerializedName("IS_RESIGN")
    public String  IS_RESIGN;

    @SerializedName("CONFIRM_DT")
    public String CONFIRM_DT; //계약서 서명일

    @SerializedName("IS_MANAGED")
    public String IS_MANAGED; //관리대상자여부 : Y : 관리대상자 N : 비관리대상자P : 임시, F : 외국인, E : 탄력근로자

    /**
     * A primitive int, so a payload without this key leaves 0, the same as an explicit 0.
     */
    @SerializedName("IS_CONFIRM")
    public int IS_CONFIRM; //근로계약서 확인했는지 여부 0:미확인 1:확인.

    @SerializedName("ANSWER_DT")
    public String ANSWER_DT; //설문지 답변일자

    @SerializedName("IS_ANSWER")
    public int IS_ANSWER; //설문 답변 여부 0: 미 답변 1: 답변

    @SerializedName("IS_AUTH")
    public String IS_AUTH; //인증 여부 Y:인증,N:미인증

    @SerializedName("IS_EDIT")
    public String isEdit; // 수정가능 여부 (미동의자 Y, 동의자 N)

    /**
     * Kept as the raw string; a caller must parse it separately.
     */
    @SerializedName("HOLIDAYS")
    public String dayOff; //휴일 json형식

    /**
     * Inside this class, a bare MaternityInfo in an expression names this field, not the type.
     */
    @SerializedName("MATERNITY_INFO")
    public MaternityInfo MaternityInfo;

    @SerializedName("ATTENDANCE_STATUS")
    public String attendanceStatus; //근무여부 (0 미근무 , 1 근무)

    @SerializedName("ACCOUNT_DEL_DT")
    public String accountDelDt; //퇴사일로부터 한달 후

    @SerializedName("ENABLE_MY_HISTORY_MENU")
    public String ENABLE_MY_HISTORY_MENU; //내 증명서 사용 유무

    @SerializedName("IS_ACCOUNT_DELETE")
    public String isAccountDelete; //계정 삭제 여부

    /**
     * A missing key leaves 0, so absence and an explicit 0 cannot be told apart.
     */
    @SerializedName("IS_WORKPLACE_ONLY")
    public int IS_WORKPLACE_ONLY;

    @SerializedName("WORKPLACE_ADDR")
    public String PlaceAddr; //근무지 주소

    @SerializedName("WORKPLACE_ADDR_DETAIL")
    public String PlaceAddrDetail; //근무지 상세 주소

    /**
     * Null when the key is absent, so check before iterating.
     */
    @SerializedName("ATTR_LIST")
    public List<UserAttr> ATTR_LIST;

    @SerializedName("MEAL_START_TIME")
    public String lunchStart; // 점심시작시간

    @SerializedName("MEAL_END_TIME")
    public String lunchEnd; // 점심종료시간

    @SerializedName("ATTENDANCE_TIME")
    public String workingHoursStart; //업무시작시간

    @SerializedName("QUITTING_TIME")
    public String workingHoursEnd; //업무종료시간

    /**
     * Unlike the surrounding time fields, this one keeps its key as its Java name.
     */
    @SerializedName("BREAK_TIME")
    public String BREAK_TIME;

    @SerializedName("FACE_UPDATE_DT")
    public String FACE_UPDATE_DT; //얼굴 등록 일자.

    @SerializedName("USER_GRADE_ICON")
    public String USER_GRADE_ICON;

    @SerializedName("USER_GRADE_NAME")
    public String USER_GRADE_NAME;

    @SerializedName("USER_GRADE_ID")
    public String USER_GRADE_ID;

    @SerializedName("IS_GROUP_LEADER")
    public String IS_GROUP_LEADER;

    @SerializedName("IS_PERMIT_APPROVAL")
    public String IPA;

    @SerializedName("IS_GROUP_PERMIT_APPROVAL")
    public String IS_GROUP_PERMIT_APPROVAL;

}
