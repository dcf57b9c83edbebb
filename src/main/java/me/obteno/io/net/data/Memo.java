/*
 * Carries one memo entry that Gson maps from the REG_DT, USER_ID, USER_NAME and MEMO keys. Every
 * value, the registration time included, stays an unparsed string, and toString prints each one
 * quoted.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Memo implements Serializable {

	private static final long serialVersionUID = -5436907443871719243L;
	
	@SerializedName("REG_DT")
	public String REG_DT;
	
	@SerializedName("USER_ID")
	public String USER_ID;
	
	@SerializedName("USER_NAME")
	public String USER_NAME;
	
	@SerializedName("MEMO")
	public String MEMO;

	@Override
	public String toString() {
		return "Memo{" +
				"REG_DT='" + REG_DT + '\'' +
				", USER_ID='" + USER_ID + '\'' +
				", USER_NAME='" + USER_NAME + '\'' +
				", MEMO='" + MEMO + '\'' +
				'}';
	}
}
