/*
 * Gson model for a server time response: the inherited header plus a BODY with the server's UTC
 * time and local time as strings.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerTime extends baseHead implements Serializable {
	private static final long serialVersionUID = -4516841389996607009L;


	
	public class BODY implements Serializable {
		@SerializedName("SERVER_TIME_UTC")
		public String SERVER_TIME_UTC;

		@Expose
		@SerializedName("LOCAL_TIME")
		public String LOCAL_TIME;


		@Override
		public String toString() {
			return "BODY{" +
					"SERVER_TIME_UTC='" + SERVER_TIME_UTC + '\'' +
					"LOCAL_TIME='" + LOCAL_TIME + '\'' +
					'}';
		}
		
	}
	

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		// The output is labelled "AppInfo" rather than with this class's name.
		return "AppInfo{" +
				"HEADER=" + header +
				"BODY=" + body +
				'}';
	}

}
