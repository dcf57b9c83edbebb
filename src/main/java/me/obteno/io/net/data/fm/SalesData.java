/*
 * One sales record as exchanged with the server. It covers client, category, product, brand,
 * collected value and date, the registering user, retailer type, workplace and a list of IMEIData
 * items. Fields map to upper-case JSON keys through @SerializedName. Every value except ITEM_LIST
 * is kept as a string, so parsing numbers and dates is left to callers.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesData implements Serializable {

	private static final long serialVersionUID = 5211891336453001170L;
	@SerializedName("CLIENT_ID")
	public String CLIENT_ID;

	@SerializedName("CATEGORY_ID")
	@Expose
	public String CATEGORY_ID;
	@SerializedName("CATEGORY_NAME")
	public String CATEGORY_NAME;
	@SerializedName("PRODUCT_ID")
	@Expose
	public String PRODUCT_ID;
	@SerializedName("PRODUCT_NAME")
	public String PRODUCT_NAME;
	@SerializedName("PRODUCT_MODEL")
	public String PRODUCT_MODEL;

	@SerializedName("BRAND_ID")
	public String BRAND_ID;
	@SerializedName("BRAND_NAME")
	public String BRAND_NAME;
	@SerializedName("BRAND_TYPE")
	public String BRAND_TYPE;

	/**
	 * The collected value is stored as raw text, so a numeric reading such as "5" must be
	 * converted by the caller.
	 */
	@SerializedName("COLLECT_VAL")
	public String COLLECT_VAL;
	@SerializedName("COLLECT_DATE")
	@Expose
	public String COLLECT_DATE;

	@SerializedName("REG_DT")
	public String REG_DT;
	@SerializedName("REG_USER_ID")
	public String REG_USER_ID;
	@SerializedName("REG_USER_NAME")
	public String REG_USER_NAME;
	@SerializedName("REG_USER_IMG")
	public String REG_USER_IMG;

	@SerializedName("RETAILER_TYPE")
	public String RETAILER_TYPE;

	@SerializedName("WORKPLACE_ID")
	@Expose
	public String WORKPLACE_ID;

	/**
	 * Declared as an ArrayList, so Gson creates an ArrayList here. A missing ITEM_LIST key leaves
	 * the field null rather than empty, so callers should check for null before iterating.
	 */
	@SerializedName("ITEM_LIST")
	@Expose
	public ArrayList<IMEIData> ITEM_LIST;

	@Override
	public String toString() {
		return "SalesData{" + "CLIENT_ID='" + CLIENT_ID + '\''
				+ ", CATEGORY_ID='" + CATEGORY_ID + '\'' + ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' + ", PRODUCT_ID='" + PRODUCT_ID + '\''
				+ ", PRODUCT_NAME='" + PRODUCT_NAME + '\'' + ", PRODUCT_MODEL='" + PRODUCT_MODEL + '\'' + ", BRAND_ID='" + BRAND_ID + '\''
				+ ", BRAND_NAME='" + BRAND_NAME + '\'' + ", BRAND_TYPE='" + BRAND_TYPE + '\'' + ", COLLECT_VAL='" + COLLECT_VAL + '\''
				+ ", COLLECT_DATE='" + COLLECT_DATE + '\'' + ", REG_DT='" + REG_DT + '\'' + ", REG_USER_ID='" + REG_USER_ID + '\''
				+ ", REG_USER_NAME='" + REG_USER_NAME + '\'' + ", REG_USER_IMG='" + REG_USER_IMG + '\'' + ", RETAILER_TYPE='" + RETAILER_TYPE + '\''
				+ ", ITEM_LIST='" + ITEM_LIST + '\'' + '}';
	}
}
