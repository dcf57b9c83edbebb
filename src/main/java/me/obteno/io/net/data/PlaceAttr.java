/*
 * Models one custom profile attribute as Gson maps it. The id, name, edit-permit flag, data type
 * and count are strings, alongside a text value, a list of option choices with a selected option
 * name and id, and file and image lists. Every payload field stays null unless the JSON supplies
 * it.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.AttachImageData;

/**
 * 프로파일 커스텀 속성
 */
public class PlaceAttr implements Serializable{

	private static final long serialVersionUID = -5318438708499229503L;
	@SerializedName("ATTR_ID")
	public String ATTR_ID;

	@SerializedName("ATTR_NAME")
	public String ATTR_NAME;

	@SerializedName("IS_EDIT_PERMIT")
	public String IS_EDIT_PERMIT;

	@SerializedName("DATA_TYPE")
	public String DATA_TYPE;

	@SerializedName("TOTAL_CNT")
	public String TOTAL_CNT;

	@SerializedName("VALUE")
	public String VALUE;

	@SerializedName("OPTION_LIST")
	public ArrayList<AttachRadioData> OPTION_LIST;

	@SerializedName("OPTION_NAME")
	public String OPTION_NAME;

	@SerializedName("OPTION_ID")
	public String OPTION_ID;

	@SerializedName("FILE_LIST")
	public ArrayList<AttachFileData> FILE_LIST;

	@SerializedName("IMG_LIST")
	public ArrayList<AttachImageData> IMG_LIST;

	/**
	 * Sets only ATTR_ID and leaves every other field null. The class has no no-argument
	 * constructor, so Gson does not run this one when decoding, and decoded instances get ATTR_ID
	 * only from the JSON.
	 */
	public PlaceAttr(String attrId) {
		super();
		this.ATTR_ID = attrId;

	}
}
