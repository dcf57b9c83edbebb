/*
 * Holds one policy record decoded by Gson. It has five string settings, for the target, request
 * use, group id and name, and management type, plus three integer limits, one monthly and two
 * weekly. toString prints every field for logging.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTWPolicyInfo implements Serializable {

	private static final long serialVersionUID = 8737349012463238629L;

	@SerializedName("OTW_TARGET")
	public String OTW_TARGET;
	
	@SerializedName("OTW_REQ_USE")
	public String OTW_REQ_USE;
	
	@SerializedName("OTW_GROUP_ID")
	public String OTW_GROUP_ID;
	
	@SerializedName("OTW_GROUP_NAME")
	public String OTW_GROUP_NAME;
	
	@SerializedName("OTW_MGMT_TYPE")
	public String OTW_MGMT_TYPE;
	
	/**
	 * These limits are primitive ints, so a missing key leaves 0, which cannot be told apart from
	 * an explicit 0 in the payload.
	 */
	@SerializedName("OTW_MAX_WEEK_OT")
	public int OTW_MAX_WEEK_OT;
	
	@SerializedName("OTW_MAX_WEEK_WT")
	public int OTW_MAX_WEEK_WT;
	
	@SerializedName("OTW_MAX_MONTH_OT")
	public int OTW_MAX_MONTH_OT;

	@Override
	public String toString() {
		return "OTWPolicyInfo{" +
				"OTW_TARGET='" + OTW_TARGET + '\'' +
				", OTW_REQ_USE='" + OTW_REQ_USE + '\'' +
				", OTW_GROUP_ID='" + OTW_GROUP_ID + '\'' +
				", OTW_GROUP_NAME='" + OTW_GROUP_NAME + '\'' +
				", OTW_MGMT_TYPE='" + OTW_MGMT_TYPE + '\'' +
				", OTW_MAX_WEEK_OT=" + OTW_MAX_WEEK_OT +
				", OTW_MAX_WEEK_WT=" + OTW_MAX_WEEK_WT +
				", OTW_MAX_MONTH_OT=" + OTW_MAX_MONTH_OT +
				'}';
	}
}
