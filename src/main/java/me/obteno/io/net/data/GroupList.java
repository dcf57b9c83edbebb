/*
 * Gson response model for a group list: a baseHead header plus a BODY of GroupData entries.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupList extends baseHead implements Serializable {

	private static final long serialVersionUID = -5267331292692103965L;
	@SerializedName("BODY")
	public BODY body;

	public class BODY {
		/**
		 * Accepts responses keyed by either GROUP_LIST or LIST; if both keys appear, Gson keeps
		 * whichever it reads last.
		 */
		@SerializedName(alternate = {"LIST"}, value = "GROUP_LIST")
		public ArrayList<GroupData> groupDatas;

		@NonNull
		@Override
		public String toString() {
			return "BODY{"+
					"groupDatas="+groupDatas+
					'}';
		}
	}

	@NonNull
	@Override
	public String toString() {
		return  "GroupList{"+
				"HEADER="+ header +
				"BODY="+body+
				'}';
	}
}
