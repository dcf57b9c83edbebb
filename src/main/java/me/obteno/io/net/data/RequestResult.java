/*
 * Wraps the server's answer to a submitted request, with the header inherited from baseHead and a
 * BODY of result fields. Gson fills the BODY from the "BODY" key. The toString methods give a
 * short form for logging.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.schedule.valid.ERROR_DATA;

public class RequestResult  extends baseHead implements Serializable {

	private static final long serialVersionUID = -6329588341996634896L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		// Header and body are joined with no separator between them.
		return "RequestResult{HEADER=" + header + "BODY=" + body +"}";
	}

	/**
	 * BODY is a non-static inner class, so it is tied to an enclosing RequestResult instance.
	 */
	public class BODY implements Serializable {

		/**
		 * Reads the JSON key IS_AUTO_APRV into a field with the longer name IS_AUTO_APPROVAL.
		 */
		@SerializedName("IS_AUTO_APRV")
		public String IS_AUTO_APPROVAL;

		@SerializedName("ERROR_DATA")
		public ERROR_DATA ERROR_DATA;

		@SerializedName("CHECK_TIME")
		public String CHECK_TIME;

		@SerializedName("RECORD_TIME")
		public String RECORD_TIME;

		@SerializedName("INOUT_TYPE")
		public String INOUT_TYPE;

		@SerializedName("AWAY_TYPE")
		public String AWAY_TYPE;

		@Override
		public String toString() {
			// Shows only IS_AUTO_APPROVAL and CHECK_TIME; the other four fields are left out of
			// the string.
			return "BODY{" +
					"IS_AUTO_APPROVAL='" + IS_AUTO_APPROVAL + '\'' +
					", CHECK_TIME='" + CHECK_TIME + '\'' +
					'}';
		}
	}
}
