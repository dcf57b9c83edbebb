/*
 * Holds one attendance report summary as Gson maps it from JSON, with one public field per key and
 * no logic beyond a debug string. The int fields carry counts and averages, and the float fields
 * carry rates. The class is Serializable, so an instance can also be passed as a whole through
 * Java serialization. Because each field is a primitive, a key missing from the response leaves
 * its field at 0 or 0.0f, not null. Callers therefore cannot tell an absent value from a real
 * zero.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportData implements Serializable {

	@SerializedName("TOTAL_USER_CNT")
	public int TOTAL_USER_CNT;

	@SerializedName("STAFF_CNT")
	public int STAFF_CNT;

	@SerializedName("LEADER_CNT")
	public int LEADER_CNT;

	@SerializedName("LATE_CNT")
	public int LATE_CNT;

	@SerializedName("EARLY_CNT")
	public int EARLY_CNT;

	@SerializedName("WORKING_CNT")
	public int WORKING_CNT;

	@SerializedName("PUNCHOUT_CNT")
	public int PUNCHOUT_CNT;

	@SerializedName("AWAY_CNT")
	public int AWAY_CNT;

	@SerializedName("MOVE_CNT")
	public int MOVE_CNT;

	@SerializedName("NOSHOW_CNT")
	public int NOSHOW_CNT;

	@SerializedName("ATT_WAIT_CNT")
	public int ATT_WAIT_CNT;

	@SerializedName("TODAY_WORKER_CNT")
	public int TODAY_WORKER_CNT;

	@SerializedName("NOT_TODAY_WORKER_CNT")
	public int NOT_TODAY_WORKER_CNT;

	@SerializedName("SAME_WORKPLACE_ATT_CNT")
	public int SAME_WORKPLACE_ATT_CNT;

	@SerializedName("OTHER_WORKPLACE_ATT_CNT")
	public int OTHER_WORKPLACE_ATT_CNT;

	@SerializedName("NO_SCH_CNT")
	public int NO_SCH_CNT;

	@SerializedName("TARGET_USER_CNT")
	public int TARGET_USER_CNT;

	@SerializedName("TARGET_CNT")
	public int TARGET_CNT;

	@SerializedName("DAYOFF_CNT")
	public int DAYOFF_CNT;

	@SerializedName("LEAVE_CNT")
	public int LEAVE_CNT;

	@SerializedName("TRAINING_CNT")
	public int TRAINING_CNT;

	@SerializedName("ETC_CNT")
	public int ETC_CNT;

	/**
	 * The rate fields are float, not int, so the server's fractional values come through without
	 * truncation. The int averages below would lose any fraction.
	 */
	@SerializedName("ATTENDANCE_RATE")
	public float ATTENDANCE_RATE;

	@SerializedName("LATE_TIME_AVG")
	public int LATE_TIME_AVG;

	@SerializedName("EARLY_TIME_AVG")
	public int EARLY_TIME_AVG;

	@SerializedName("LATE_RATE")
	public float LATE_RATE;

	@SerializedName("EARLY_RATE")
	public float EARLY_RATE;

	@SerializedName("TARGET_PUNCHOUT_CNT")
	public int TARGET_PUNCHOUT_CNT;

	@SerializedName("AUTO_CHECKOUT_RATE")
	public float AUTO_CHECKOUT_RATE;

	@SerializedName("AUTO_CHECKOUT_CNT")
	public int AUTO_CHECKOUT_CNT;

	@SerializedName("AVG_STAY_RATE")
	public float AVG_STAY_RATE;

	@SerializedName("MIN_STAY_RATE")
	public float MIN_STAY_RATE;

	@SerializedName("MAX_STAY_RATE")
	public float MAX_STAY_RATE;

	/**
	 * The ABNORMAL_* counters are read straight from their keys. Nothing here relates them to the
	 * totals above.
	 */
	@SerializedName("ABNORMAL_NSA_CNT")
	public int ABNORMAL_NSA_CNT;

	@SerializedName("ABNORMAL_OWA_CNT")
	public int ABNORMAL_OWA_CNT;

	@SerializedName("ABNORMAL_TWA_CNT")
	public int ABNORMAL_TWA_CNT;

	@SerializedName("ABNORMAL_MOD_CNT")
	public int ABNORMAL_MOD_CNT;

	@SerializedName("ABNORMAL_ACO_CNT")
	public int ABNORMAL_ACO_CNT;

	/**
	 * TOTAL_DATE_CNT is the last mapped key and is read like the others.
	 */
	@SerializedName("TOTAL_DATE_CNT")
	public int TOTAL_DATE_CNT;

	@Override
	public String toString() {
		// Lists the fields in declaration order but leaves out ABNORMAL_TWA_CNT and
		// TOTAL_DATE_CNT, so those two never show in logged output.
		return "ReportData{" +
				"TOTAL_USER_CNT=" + TOTAL_USER_CNT +
				", STAFF_CNT=" + STAFF_CNT +
				", LEADER_CNT=" + LEADER_CNT +
				", LATE_CNT=" + LATE_CNT +
				", EARLY_CNT=" + EARLY_CNT +
				", WORKING_CNT=" + WORKING_CNT +
				", PUNCHOUT_CNT=" + PUNCHOUT_CNT +
				", AWAY_CNT=" + AWAY_CNT +
				", MOVE_CNT=" + MOVE_CNT +
				", NOSHOW_CNT=" + NOSHOW_CNT +
				", ATT_WAIT_CNT=" + ATT_WAIT_CNT +
				", TODAY_WORKER_CNT=" + TODAY_WORKER_CNT +
				", NOT_TODAY_WORKER_CNT=" + NOT_TODAY_WORKER_CNT +
				", SAME_WORKPLACE_ATT_CNT=" + SAME_WORKPLACE_ATT_CNT +
				", OTHER_WORKPLACE_ATT_CNT=" + OTHER_WORKPLACE_ATT_CNT +
				", NO_SCH_CNT=" + NO_SCH_CNT +
				", TARGET_USER_CNT=" + TARGET_USER_CNT +
				", TARGET_CNT=" + TARGET_CNT +
				", DAYOFF_CNT=" + DAYOFF_CNT +
				", LEAVE_CNT=" + LEAVE_CNT +
				", TRAINING_CNT=" + TRAINING_CNT +
				", ETC_CNT=" + ETC_CNT +
				", ATTENDANCE_RATE=" + ATTENDANCE_RATE +
				", LATE_TIME_AVG=" + LATE_TIME_AVG +
				", EARLY_TIME_AVG=" + EARLY_TIME_AVG +
				", LATE_RATE=" + LATE_RATE +
				", EARLY_RATE=" + EARLY_RATE +
				", TARGET_PUNCHOUT_CNT=" + TARGET_PUNCHOUT_CNT +
				", AUTO_CHECKOUT_RATE=" + AUTO_CHECKOUT_RATE +
				", AUTO_CHECKOUT_CNT=" + AUTO_CHECKOUT_CNT +
				", AVG_STAY_RATE=" + AVG_STAY_RATE +
				", MIN_STAY_RATE=" + MIN_STAY_RATE +
				", MAX_STAY_RATE=" + MAX_STAY_RATE +
				", ABNORMAL_NSA_CNT=" + ABNORMAL_NSA_CNT +
				", ABNORMAL_OWA_CNT=" + ABNORMAL_OWA_CNT +
				", ABNORMAL_MOD_CNT=" + ABNORMAL_MOD_CNT +
				", ABNORMAL_ACO_CNT=" + ABNORMAL_ACO_CNT +
				'}';
	}

	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after fields are added, as
	 * long as the new fields are compatible.
	 */
	private static final long serialVersionUID = 4823433017886210271L;

}
