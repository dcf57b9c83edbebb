/*
 * Gson response wrapper whose BODY carries the template groups and an edit-permission flag.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TempletList extends baseHead implements Serializable {

	private static final long serialVersionUID = 8561454305906150420L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "TempletList{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		@SerializedName("LIST")
		public ArrayList<TempletGroup> list;

		/**
		 * Kept as a raw string; it is not included in toString.
		 */
		@SerializedName("IS_EDIT_PERMIT")
		public String IS_EDIT_PERMIT;

		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					'}';
		}
	}
}
