/*
 * Gson response wrapper for a validity check: BODY holds a string flag and the list of strings
 * reported as invalid.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ValidPassData extends baseHead implements Serializable {

	private static final long serialVersionUID = -7853382899572524145L;

	@SerializedName("BODY")
	public BODY body;

	@Override
	public String toString() {
		return "ValidPassData{" +
				"HEADER=" + header +
				"BODY=" + body +
				"}";
	}

	public class BODY {

		/**
		 * Kept as a raw string, so callers interpret its value themselves.
		 */
		@SerializedName("IS_VALID")
		public String IS_VALID;

		/**
		 * Null when the response omits INVALID_LIST, so callers should check before iterating.
		 */
		@SerializedName("INVALID_LIST")
		public List<String> INVALID_LIST;

		@Override
		public String toString() {
			return "BODY{" +
					", IS_VALID=" + IS_VALID +
					", INVALID_LIST=" + INVALID_LIST +
					'}';
		}
	}
}
