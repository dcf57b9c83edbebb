/*
 * Carries a work schedule's attendance, quitting and break times and its holidays as raw strings,
 * plus the nested workplace, all mapped by Gson from upper-case JSON keys.
 */
package me.obteno.io.shared.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class BasicWorkInfo implements Serializable {

	private static final long serialVersionUID = -5636696189678899871L;

	@SerializedName("ATTENDANCE_TIME")
	public String ATTENDANCE_TIME;

	@SerializedName("QUITTING_TIME")
	public String QUITTING_TIME;

	@SerializedName("BREAK_TIME")
	public String BREAK_TIME;

	@SerializedName("HOLIDAYS")
	public String HOLIDAYS;

	@SerializedName("WORKPLACE_INFO")
	public WorkplaceLegacy WORKPLACE_INFO;
}
