/*
 * Exposes one report share recipient through MemberInfo. RECIPIENT_TYPE is the only field declared
 * here, and every getter returns an inherited field as it stands, with no conversion and no null
 * check. Callers written against MemberInfo therefore read user, group, position and flag values
 * straight from whatever JSON filled those inherited fields.
 */
package me.obteno.io.net.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.architecture.common.fragment.data.MemberInfo;
import me.obteno.io.shared.user.UserLegacy;

import org.jetbrains.annotations.NotNull;

public class LegoReportShareLegacy  extends UserLegacy implements Serializable, MemberInfo {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -6747152176873730149L;
	/**
	 * The only field this class adds. Gson fills it from the JSON key RECIPIENT_TYPE, and
	 * getRecipientType hands it back.
	 */
	@SerializedName("RECIPIENT_TYPE")
	public String RECIPIENT_TYPE;
	@NotNull
	public String getEmpId() {
		return EMP_ID;
	}

	@NotNull
	public String getGroupId() {
		return GroupID;
	}

	@NotNull
	@Override
	public String getGroupName() {
		return Group;
	}

	@NotNull
	public String getPhone() {
		return Phone;
	}

	@NotNull
	public String getPositionName() {
		return Position;
	}

	@Nullable
	@Override
	public String getTargetId() {
		return UserId;
	}

	@NotNull
	@Override
	public String getUserId() {
		return UserId;
	}

	@NotNull
	@Override
	public String getUserRegImg() {
		return ProfileImage;
	}

	@NotNull
	@Override
	public String getUserName() {
		return Name;
	}

	@NotNull
	@Override
	public String isLeader() {
		return IS_LEADER;
	}

	@NotNull
	public String isResign() {
		return IS_RESIGN;
	}

	@NotNull
	@Override
	public String getRecipientType() {
		return RECIPIENT_TYPE;
	}

	@Override
	public String toString() {
		return "LegoReportShareData{" +
				"RECIPIENT_TYPE='" + RECIPIENT_TYPE + '\'' +
				", UserId='" + UserId + '\'' +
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
				", PlaceID='" + PlaceID + '\'' +
				", PlaceCode='" + PlaceCode + '\'' +
				", Place='" + Place + '\'' +
				", PlaceAddr='" + PlaceAddr + '\'' +
				", PlaceAddrDetail='" + PlaceAddrDetail + '\'' +
				", workingHoursStart='" + workingHoursStart + '\'' +
				", workingHoursEnd='" + workingHoursEnd + '\'' +
				", BREAK_TIME='" + BREAK_TIME + '\'' +
				", lunchStart='" + lunchStart + '\'' +
				", lunchEnd='" + lunchEnd + '\'' +
				", dayOff='" + dayOff + '\'' +
				", RoleType='" + RoleType + '\'' +
				", IPA='" + IPA + '\'' +
				", isEdit='" + isEdit + '\'' +
				", IS_MANAGED='" + IS_MANAGED + '\'' +
				", IS_LEADER='" + IS_LEADER + '\'' +
				", IS_RESIGN='" + IS_RESIGN + '\'' +
				", EMP_ID='" + EMP_ID + '\'' +
				", IS_ANSWER=" + IS_ANSWER +
				", IS_CONFIRM=" + IS_CONFIRM +
				", IS_WORKPLACE_ONLY=" + IS_WORKPLACE_ONLY +
				", ANSWER_DT='" + ANSWER_DT + '\'' +
				", CONFIRM_DT='" + CONFIRM_DT + '\'' +
				", USER_GRADE_ID='" + USER_GRADE_ID + '\'' +
				", USER_GRADE_NAME='" + USER_GRADE_NAME + '\'' +
				", USER_GRADE_ICON='" + USER_GRADE_ICON + '\'' +
				'}';
	}
}
