/*
 * Serializable group of schedule templates, read by Gson as an id, a name and the list of
 * templates in that group.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.schedule.SCHTempletData;

public class TempletGroup implements Serializable {

	private static final long serialVersionUID = 808987630846259604L;
	@SerializedName("GROUP_ID")
	public String GROUP_ID;
	@SerializedName("GROUP_NAME")
	public String GROUP_NAME;
	/**
	 * Gson accepts either TMPL_LIST or TEMPLET_LIST when reading, and writes the primary name
	 * TMPL_LIST.
	 */
	@SerializedName(value = "TMPL_LIST", alternate = "TEMPLET_LIST")
	public ArrayList<SCHTempletData> TEMPLET_LIST;

	@Override
	public String toString() {
		return "TempletGroup{" +
				"GROUP_ID='" + GROUP_ID + '\'' +
				", GROUP_NAME='" + GROUP_NAME + '\'' +
				", TEMPLET_LIST=" + TEMPLET_LIST +
				'}';
	}
}
