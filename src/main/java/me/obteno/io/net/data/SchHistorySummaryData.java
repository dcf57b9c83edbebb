/*
 * Per-category day counts for a schedule summary, with sum() giving their total.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchHistorySummaryData implements Serializable {
	private static final long serialVersionUID = 7506606292346006631L;
	public SchHistorySummaryData(){
		
	}

	/**
	 * Boxed Float, so a key missing from the JSON stays null instead of becoming 0.
	 */
	@SerializedName("LEAVE_DAYS")
	public Float LEAVE_DAYS;

	@SerializedName("TRAINNIG_DAYS")
	public Float TRAINNIG_DAYS;

	@SerializedName("WORKING_DAYS")
	public Float WORKING_DAYS;

	@SerializedName("ETC_DAYS")
	public Float ETC_DAYS;

	@SerializedName("DAYOFF_DAYS")
	public Float DAYOFF_DAYS;

	/**
	 * Adds only the non-null counts, so an absent category counts as zero. For example, LEAVE_DAYS
	 * 1.5 and WORKING_DAYS 20 with the rest null gives 21.5.
	 */
	public float sum(){
		float result = 0.0f;

		if(LEAVE_DAYS != null){
			result += LEAVE_DAYS;
		}

		if(TRAINNIG_DAYS != null){
			result += TRAINNIG_DAYS;
		}

		if(WORKING_DAYS != null){
			result += WORKING_DAYS;
		}

		if(ETC_DAYS != null){
			result += ETC_DAYS;
		}

		if(DAYOFF_DAYS != null){
			result += DAYOFF_DAYS;
		}

		return result;
	}

	@Override
	public String toString() {
		return "SchHistorySummaryData{" +
				"LEAVE_DAYS='" + LEAVE_DAYS + '\'' +
				", TRAINNIG_DAYS='" + TRAINNIG_DAYS + '\'' +
				", WORKING_DAYS='" + WORKING_DAYS + '\'' +
				", ETC_DAYS='" + ETC_DAYS + '\'' +
				", DAYOFF_DAYS='" + DAYOFF_DAYS + '\'' +
				'}';
	}

}
