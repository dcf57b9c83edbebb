/*
 * Serializable per-date count of scheduled workers, plus display fields that carry no JSON key
 * annotation.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkerData implements Serializable {
	private static final long serialVersionUID = -5309560883377673340L;

	@SerializedName("SCH_DATE")
	public String SCH_DATE;

	@SerializedName("SCH_USER_CNT")
	public String SCH_USER_CNT;

	public String day;

	public String week;

	public boolean isToday = false;

	@Override
	public String toString() {
		return "WorkerData{" +
				"SCH_DATE='" + SCH_DATE + '\'' +
				", SCH_USER_CNT='" + SCH_USER_CNT + '\'' +
				'}';
	}
}
