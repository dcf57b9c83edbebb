/*
 * Gson envelope for a page of attribute photos: baseHead supplies header, and BODY holds
 * AttachImageData entries from the shared workplace package. IS_LAST and TOTAL_CNT arrive as
 * strings that callers must parse.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.AttachImageData;

public class PlaceAttrPhotoList extends baseHead implements Serializable {

	private static final long serialVersionUID = 5799366016191462735L;

	@SerializedName("BODY")
	public BODY body;


	/**
	 * Implements Serializable, so Java serialization can write this body together with the
	 * enclosing response.
	 */
	public class BODY implements Serializable {
		@SerializedName("LIST")
		public ArrayList<AttachImageData> LIST;

		@SerializedName("IS_LAST")
		public String IS_LAST;

		@SerializedName("TOTAL_CNT")
		public String TOTAL_CNT;

		@Override
		public String toString() {
			return "BODY{" +
					", LIST=" + LIST +
					", IS_LAST=" + IS_LAST +
					", TOTAL_CNT=" + TOTAL_CNT +
					'}';
		}
	}



	@Override
	public String toString() {
		return "PlaceAttrPhotoList{" +
				"body=" + body +
				", header=" + header +
				'}';
	}
}
