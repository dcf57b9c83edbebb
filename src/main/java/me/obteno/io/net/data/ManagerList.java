/*
 * Wraps a manager list response: baseHead supplies header, and BODY.list receives the LIST array
 * as ManagerData objects. The list stays null when the LIST key is absent.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerList extends baseHead implements Serializable {

	private static final long serialVersionUID = 6037815688841058254L;


	@SerializedName("BODY")
	public BODY body;

	public class BODY {
		@SerializedName("LIST")
		public ArrayList<ManagerData> list;

		@Override
		public String toString() {
			return "BODY{" +
					"list=" + list +
					'}';
		}
	}

	@Override
	public String toString() {
		return "ManagerList{" +
				"HEADER=" +
				header +
				"BODY=" +
				body +
				'}';
	}
}
