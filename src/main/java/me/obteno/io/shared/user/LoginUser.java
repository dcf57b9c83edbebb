/*
 * Extends the shared user record with the signed-in account's own data: report email, credentials
 * and session token, face registration, locale and language, app versions, push and do-not-disturb
 * settings, and term agreements. Gson fills the annotated fields from their JSON keys. The
 * constructor seeds the main strings with "" before any data arrives. updateUser refreshes this
 * object from a newer copy: it runs the parent copy first, then overwrites the login-specific
 * fields and derives IS_LEADER from RoleType. For two LoginUser objects, equality also depends on
 * profile image, login email and maternity info.
 */
package me.obteno.io.shared.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import me.obteno.io.shared.schedule.BasicWorkSchedule;

public class LoginUser extends UserLegacy implements Serializable {

    /**
     * Changing this value makes LoginUser objects serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4710005203630739847L;

    /**
     * 이메일
     */
    @SerializedName("REPORT_EMAIL")
    public String ReportEmail;

    /**
     * 평문 패스워드
     */
    @SerializedName("PlainPass")
    public String PlainPass;

    /**
     * 패스워드 해쉬
     */
    @SerializedName("HashPass")
    public String HashPass;

    /**
     * 세션 토큰
     */
    @SerializedName("SessionToken")
    public String SessionToken;

    @SerializedName("FACE_ID")
    public String FaceId;

    /**
     * Starts null, and updateUser does not copy it, so it keeps whatever list JSON last supplied.
     */
    @SerializedName("FACE_HISTORY")
    public List<FaceHistoryData> FACE_HISTORY;

    /**
     * 재등록 허용
     */
    @SerializedName("IS_FACE_RESET")
    public String ReFace;

    @SerializedName("TIMEZONE")
    public String TIMEZONE;

    @SerializedName("LOCALE")
    public String Locale;

    @SerializedName("LANGUAGE")
    public String Language;

    @SerializedName("CURRENT_APP_VERSION")
    public String CurrentAppVersion;

    @SerializedName("CURRENT_APP_VERSION_NAME")
    public String CurrentAppVersionName;

    @SerializedName("LATEST_APP_VERSION")
    public String LatestAppVersion;

    @SerializedName("LATEST_APP_VERSION_NAME")
    public String LatestAppVersionName;

    /**
     * 알림 수신 사용 여부
     */
    @SerializedName("IS_USE_PUSH_NOTI")
    public String IS_USE_PUSH_NOTI;

    @SerializedName("HAS_SIGNATURE")
    public String hasSignature;

    /**
     * Without a serialized name, Gson uses the field name itself as the JSON key; neither the
     * constructor nor updateUser sets this or agreeMarketings.
     */
    public List<String> agreeTerms;

    public List<String> agreeMarketings;

    @SerializedName("IS_TERMS_AGREE")
    public String IS_TERMS_AGREE;

    @SerializedName("USER_REG_IMG_TYPE")
    public String userRegImgType;

    @SerializedName("userInvitationStatus")
    public String userInvitationStatus;

    /**
     * 방해금지 사용 여부
     */
    @SerializedName("IS_PUSH_NO_DIST_TZ")
    public String IS_PUSH_NO_DIST_TZ;

    @SerializedName("PUSH_NO_DIST_ST")
    public String PUSH_NO_DIST_ST;

    @SerializedName("PUSH_NO_DIST_ET")
    public String PUSH_NO_DIST_ET;

    public List<BasicWorkSchedule> basicWorkSchedules;

    /**
     * Also has no serialized name, and updateUser leaves it unchanged.
     */
    public String resignReason = null;

    @SerializedName("HAS_STAMP")
    public String hasStamp;

    /**
     * The implicit UserLegacy() runs first and already sets Name, ProfileImage, Company and others
     * to "" and RoleType to "0"; fields not set here, such as IS_USE_PUSH_NOTI or the push window,
     * remain null.
     */
    public LoginUser() {
        Email = "";
        ReportEmail = "";
        Phone = "";
        PlainPass = "";
        HashPass = "";
        SessionToken = "";
        Name = "";
        ProfileImage = "";
        Company = "";
        Position = "";
        Group = "";
        FaceId = "";
        ReFace = "";
        TIMEZONE = "";
        Locale = "";
        Language = "";
        // Seeded with "0" rather than the empty string used for the other fields.
        ENABLE_MY_HISTORY_MENU = "0";
    }

    /**
     * UserLegacy의 equals 재정의<br>
     * UserId, ProfileImage, LoginEmail, MaternityInfo가 같을 경우 동일한 객체로 판단
     *
     * @param o UserData 객체
     * @return 동일한 객체일 경우 true
     */
    @Override
    public boolean equals(Object o) {
        // Between two LoginUser objects this compares four fields. Against any other UserLegacy it
        // defers to UserLegacy.equals, so the result is the same whichever side calls equals.
        // hashCode is inherited and uses UserId only, so objects that are equal here always share
        // a hash.
        if (this == o) {
            return true;
        }

        // 다른 클래스의 객체를 비교할 경우에는 Legacy 유저와 비교한다
        if (!(o instanceof UserLegacy)) {
            return false;
        }
        if (!(o instanceof LoginUser)) {
            return super.equals(o);
        }
        // A cast to UserLegacy is enough because all four compared fields are declared there;
        // Objects.equals counts two nulls as equal.
        UserLegacy UserData = (UserLegacy) o;

        // Example: two LoginUser objects with UserId "u1" but ProfileImage "a" and "b" are
        // unequal, yet each equals a plain UserLegacy with UserId "u1".
        return Objects.equals(UserId, UserData.UserId)
            && Objects.equals(ProfileImage, UserData.ProfileImage)
            && Objects.equals(LoginEmail, UserData.LoginEmail)
            && Objects.equals(MaternityInfo, UserData.MaternityInfo);
    }

    @Override
    public String toString() {
        // Lists the login-specific fields and then appends the parent's text; PlainPass, HashPass
        // and SessionToken are not included.
        return "LoginUser{" +
            "Email='" + Email + '\'' +
            "ReportEmail='" + ReportEmail + '\'' +
            "FaceId='" + FaceId + '\'' +
            "ReFace='" + ReFace + '\'' +
            ", Locale='" + Locale + '\'' +
            ", Language='" + Language + '\'' +
            ", TIMEZONE='" + TIMEZONE + '\'' +
            ", ENABLE_MY_HISTORY_MENU='" + ENABLE_MY_HISTORY_MENU + '\'' +
            ", IS_USE_PUSH_NOTI='" + IS_USE_PUSH_NOTI + '\'' +
            ", IS_PUSH_NO_DIST_TZ='" + IS_PUSH_NO_DIST_TZ + '\'' +
            ", PUSH_NO_DIST_ST='" + PUSH_NO_DIST_ST + '\'' +
            ", PUSH_NO_DIST_ET='" + PUSH_NO_DIST_ET + '\'' +
            ' ' + super.toString() +
            '}';
    }

    /**
     * The argument must be non-null. PlainPass, HashPass, SessionToken, FACE_HISTORY, app
     * versions, agreement lists and the signature and stamp flags are not copied and keep their
     * current values.
     */
    public void updateUser(LoginUser updateUserInfo) {
        // The parent copy must run first: it sets RoleType from the argument, and the leader check
        // below reads that RoleType.
        super.updateUser(updateUserInfo);

        Email = updateUserInfo.Email;
        ReportEmail = updateUserInfo.ReportEmail;
        LoginEmail = updateUserInfo.LoginEmail;
        FaceId = updateUserInfo.FaceId;
        ReFace = updateUserInfo.ReFace;
        Locale = updateUserInfo.Locale;
        Language = updateUserInfo.Language;
        TIMEZONE = updateUserInfo.TIMEZONE;
        IS_USE_PUSH_NOTI = updateUserInfo.IS_USE_PUSH_NOTI;
        IS_PUSH_NO_DIST_TZ = updateUserInfo.IS_PUSH_NO_DIST_TZ;
        PUSH_NO_DIST_ST = updateUserInfo.PUSH_NO_DIST_ST;
        PUSH_NO_DIST_ET = updateUserInfo.PUSH_NO_DIST_ET;

        // Example: RoleType null, "" or "0" gives false; any other value, such as "1" or "2",
        // gives true.
        boolean isLeader = false;

        if (TextUtils.isEmpty(RoleType) || "0".equals(RoleType)) {
            isLeader = false;
        } else {
            isLeader = true;
        }
        // Writes the derived flag back into the argument as well, so the caller's object changes;
        // on this object it replaces the IS_LEADER the parent copy set.
        updateUserInfo.IS_LEADER = isLeader ? "1" : "0";
        IS_LEADER = isLeader ? "1" : "0";

        IS_TERMS_AGREE = updateUserInfo.IS_TERMS_AGREE;

        // Assigns the list reference, so both objects share the same list afterwards.
        basicWorkSchedules = updateUserInfo.basicWorkSchedules;
    }

}
