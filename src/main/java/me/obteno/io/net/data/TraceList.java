/*
 * Gson response wrapper for a user's tracked activity, with the header coming from baseHead. BODY
 * bundles the time totals, the user, the workplaces, the last state, the schedule, and two
 * AttTraceData lists: abnormal entries and the full trace.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.shared.attendance.AttTraceData;
import me.obteno.io.shared.attendance.UserState;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class TraceList extends baseHead implements Serializable {

	private static final long serialVersionUID = 7406060824737773047L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "TraceList{" +
				"header=" + header +
				", body=" + body +
				'}';
	}

	/**
	 * Unlike most BODY classes here, this one implements Serializable, so it can be serialized
	 * together with its outer TraceList.
	 */
	public class BODY implements Serializable {

		/**
		 * The totals are plain ints and stay 0 when the key is missing from the response.
		 */
		@SerializedName("TOTAL_WORKING_TIME")
		public int TOTAL_WORKING_TIME;

		@SerializedName("TOTAL_MOVING_TIME")
		public int TOTAL_MOVING_TIME;

		@SerializedName("TOTAL_AWAY_TIME")
		public int TOTAL_AWAY_TIME;

		@SerializedName("USER_INFO")
		public UserLegacy USER_INFO;

		/**
		 * A permission flag kept as a raw string.
		 */
		@SerializedName("MODIFY_PERMIT")
		public String MODIFY_PERMIT;

		@SerializedName("WORKPLACE_LIST")
		public List<WorkplaceLegacy> places;

		@SerializedName("LAST_STATUS")
		public UserState lastState;

		/**
		 * Uses the same element type as traceDatas but is read from the separate ABNORMAL_LIST
		 * key.
		 */
		@SerializedName("ABNORMAL_LIST")
		public List<AttTraceData> abNormals;

		@SerializedName("SCH_INFO")
		public ScheduleData scheduleData;

		/**
		 * The main trace list, read from the generic LIST key.
		 */
		@SerializedName("LIST")
		public List<AttTraceData> traceDatas;

		@Override
		public String toString() {
			return "BODY{" +
					"TOTAL_WORKING_TIME=" + TOTAL_WORKING_TIME +
					", TOTAL_MOVING_TIME=" + TOTAL_MOVING_TIME +
					", TOTAL_AWAY_TIME=" + TOTAL_AWAY_TIME +
					", USER_INFO=" + USER_INFO +
					", MODIFY_PERMIT=" + MODIFY_PERMIT +
					", places=" + places +
					", lastState=" + lastState +
					", abNormals=" + abNormals +
					", scheduleData=" + scheduleData +
					", traceDatas=" + traceDatas +
					'}';
		}
	}
}
