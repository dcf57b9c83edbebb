/*
 * Gson envelope for one notice detail: baseHead supplies header, and BODY.data is filled from the
 * C2E_INFO key as a NoticeDetailData. BODY.data stays null if that key is missing.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeDetail extends baseHead implements Serializable {

	private static final long serialVersionUID = -6009975561173772540L;

	@SerializedName("BODY")
	public BODY body;

	public class BODY {
		@SerializedName("C2E_INFO")
		public NoticeDetailData data;

		@Override
		public String toString() {
			return "BODY{" +
					"data=" + data +
					'}';
		}
	}

	@Override
	public String toString() {
		return "NoticeDetail{" +
				"HEADER=" +
				header +
				"BODY=" +
				body +
				'}';
	}
}
