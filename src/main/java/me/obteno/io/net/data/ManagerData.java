/*
 * Holds one manager entry that Gson decodes from a LIST element of ManagerList. The group name,
 * user id, name and profile image all stay plain strings, and toString prints all four for
 * logging.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManagerData implements Serializable {

	private static final long serialVersionUID = 1612557756177006773L;


	@SerializedName("GROUP_NAME")
	public String GROUP_NAME;
	@SerializedName("USER_ID")
	public String USER_ID;
	@SerializedName("USER_NAME")
	public String USER_NAME;
	@SerializedName("USER_REG_IMG")
	public String USER_REG_IMG;

	@Override
	public String toString() {
		return "ManagerData{" +
				"GROUP_NAME='" + GROUP_NAME + '\'' +
				", USER_ID='" + USER_ID + '\'' +
				", USER_NAME='" + USER_NAME + '\'' +
				", USER_REG_IMG='" + USER_REG_IMG + '\'' +
				'}';
	}
}
