/*
 * Carries one user state record mapped from JSON through Gson, with each field bound to the key in
 * its annotation. It is Serializable so the whole object can be written with Java serialization.
 */
package me.obteno.io.shared.attendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserState implements Serializable {

	/**
	 * Fixed version id; changing it breaks the reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 507535424553846828L;

	@SerializedName("REG_DT")
    public String regDt;
	/**
	 * An int rather than a string, so an absent key leaves 0, which cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("INOUT_TYPE")
    public int inoutType;
	@SerializedName("CHECK_ID")
    public String checkId;
	@SerializedName("AWAY_ID")
    public String awayId;
	@SerializedName("ATTENDANCE_TIME")
    public String attendanceTime;
	@SerializedName("QUITTING_TIME")
    public String quittingTime;
	@SerializedName("AWAY_START_TIME")
    public String awayStartTime;
	@SerializedName("WORKPLACE_NAME")
    public String workplaceName;
	@SerializedName("WORKPLACE_ID")
    public String workplaceId;
	@SerializedName("WORKPLACE_CODE")
    public String workplaceCode;
	@SerializedName("AWAY_TYPE")
    public String awayType;
	@SerializedName("SCH_DATE")
    public String schDate;
	@SerializedName("SCH_TYPE")
    public String schType;
	@SerializedName("SCH_ATTENDANCE_TIME")
    public String schAttendanceTime;
	@SerializedName("SCH_QUITTING_TIME")
    public String schQuittingTime;
	/**
	 * The zallaLin fields map the TEMP_WORKPLACE_ keys. The LAT and LNG values are kept as
	 * strings, so any numeric use must parse them first.
	 */
	@SerializedName("TEMP_WORKPLACE_ID")
	public String zallaLinId;
	@SerializedName("TEMP_WORKPLACE_NAME")
	public String zallaLinName;
	@SerializedName("TEMP_WORKPLACE_LAT")
	public String zallaLinLat;
	@SerializedName("TEMP_WORKPLACE_LNG")
	public String zallaLinLng;
	@SerializedName("TEMP_WORKPLACE_REASON")
	public String zallaLinReason;
	/**
	 * Another int field; like inoutType, it stays 0 when the key is missing.
	 */
	@SerializedName("IS_AUTO_RECORD")
	public int isAutoRecord;
	@SerializedName("AUTO_RECORD_REASON")
	public String autoRecordReason;

	/**
	 * Prints every field except isAutoRecord and autoRecordReason.
	 */
	@Override
	public String toString() {
		return "UserState{" +
				"regDt='" + regDt + '\'' +
				", inoutType=" + inoutType +
				", checkId='" + checkId + '\'' +
				", awayId='" + awayId + '\'' +
				", attendanceTime='" + attendanceTime + '\'' +
				", quittingTime='" + quittingTime + '\'' +
				", awayStartTime='" + awayStartTime + '\'' +
				", workplaceName='" + workplaceName + '\'' +
				", workplaceId='" + workplaceId + '\'' +
				", workplaceCode='" + workplaceCode + '\'' +
				", awayType='" + awayType + '\'' +
				", schDate='" + schDate + '\'' +
				", schType='" + schType + '\'' +
				", schAttendanceTime='" + schAttendanceTime + '\'' +
				", schQuittingTime='" + schQuittingTime + '\'' +
				", zallaLinId='" + zallaLinId + '\'' +
				", zallaLinName='" + zallaLinName + '\'' +
				", zallaLinLat='" + zallaLinLat + '\'' +
				", zallaLinLng='" + zallaLinLng + '\'' +
				", zallaLinReason='" + zallaLinReason + '\'' +
				'}';
	}
}
