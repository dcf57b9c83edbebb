/*
 * Gson response wrapper whose BODY lists the schedule template entries reported under FAIL_LIST.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TempletResultList extends baseHead implements Serializable {

	private static final long serialVersionUID = -7737508469428772568L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "TempletResultList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		/**
		 * The JSON key FAIL_LIST maps to the Java field named list.
		 */
		@SerializedName("FAIL_LIST")
		public ArrayList<SCHTempletFailData> list;

		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					'}';
		}
	}
}
