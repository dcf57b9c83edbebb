/*
 * Holds one product row: client, brand, product and category ids and names, the collected value
 * with its date, memo and image, the registering user, the retailer, and the price list, history
 * and sales. Gson maps these from upper-case keys, while unannotated fields such as isChecked, the
 * counters and originCollectValue hold extra state under their own names. isSameValue compares the
 * collected value with a baseline, and update overwrites the product-level fields from another
 * instance.
 */
package me.obteno.io.shared.telnolor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ProductData implements Serializable, Checkable {
    
    @SerializedName("CLIENT_ID")
    public String      CLIENT_ID;
    @SerializedName("BRAND_ID")
    public String       BRAND_ID;
    @SerializedName("BRAND_NAME")
    public String       BRAND_NAME;
    @SerializedName("BRAND_LOGO")
    public String       BRAND_LOGO;
    @SerializedName("BRAND_TYPE")
    public String       BRAND_TYPE;
    @Expose
    @SerializedName("PRODUCT_ID")
    public String       PRODUCT_ID;
    @SerializedName("PRODUCT_NAME")
    public String       PRODUCT_NAME;
    @SerializedName("PRODUCT_MODEL")
    public String       PRODUCT_MODEL;
    @Expose
    @SerializedName("CATEGORY_ID")
    public String       CATEGORY_ID;
    @SerializedName("COLLECT_VAL")
    public String       COLLECT_VAL;
    @SerializedName("COLLECT_RATE")
    public String       COLLECT_RATE;
    @SerializedName("COLLECT_VALUE")
    public String       COLLECT_VALUE;
    @SerializedName("REG_DT")
    public String       REG_DT;
    @SerializedName("REG_USER_ID")
    public String       REG_USER_ID;
    @SerializedName("REG_USER_NAME")
    public String       REG_USER_NAME;
    @SerializedName("REG_USER_IMG")
    public String       REG_USER_IMG;
    @SerializedName("RETAILER_TYPE")
    public String       RETAILER_TYPE;
    @SerializedName("COLLECT_ID")
    public String       COLLECT_ID;
    @SerializedName("RETAILER_ID")
    public String       RETAILER_ID;
    @Expose
    @SerializedName("PRICE_LIST")
    public ArrayList<PriceData> PRICE_LIST;
    @SerializedName("HISTORY")
    public ArrayList<HistoryData> HISTORY;
    @Expose
    @SerializedName("COLLECT_DATE")
    public String COLLECT_DATE;
    
    @Expose
    @SerializedName("COLLECT_MEMO")
    public String COLLECT_MEMO;
    
    @Expose
    @SerializedName("COLLECT_IMG")
    public String COLLECT_IMG;
    
    /**
     * Stays false when the key is missing, but an explicit JSON null sets it to null.
     */
    @SerializedName("REG_USER_IS_LEADER")
    public Boolean regUserIsLeader = false;
    
    @Expose
    @SerializedName("WORKPLACE_ID")
    public String WORKPLACE_ID;
    
    @Expose
    @SerializedName("SALES_LIST")
    public ArrayList<Sales> SALES_LIST;
    
    public String regDtLabel;
    public boolean isChecked = false;
    public boolean isSubTitle = false;
    public int total = 0;
    public int check = 0;
    public int none = 0;
    public int subTitleIndex = -1;
    
    /**
     * This is the baseline for isSameValue, and update does not change it.
     */
    public String originCollectValue;
    /**
     * Replaces a null COLLECT_VAL or a null baseline with an empty string before comparing, so
     * null and "" count as equal. For example, COLLECT_VAL null with baseline "" returns true and
     * leaves COLLECT_VAL set to "".
     */
    public boolean isSameValue() {
        if (COLLECT_VAL == null) COLLECT_VAL = "";
        if (originCollectValue == null) originCollectValue = "";
        return Objects.equals(COLLECT_VAL, originCollectValue);
    }
    
    /**
     * Makes the same comparison against the given value, but only COLLECT_VAL is rewritten in the
     * object; the null check turns the parameter into "" and leaves the originCollectValue field
     * untouched.
     */
    public boolean isSameValue( String originCollectValue) {
        if (COLLECT_VAL == null) COLLECT_VAL = "";
        if (originCollectValue == null) originCollectValue = "";
        return Objects.equals(COLLECT_VAL, originCollectValue);
    }
    
    public boolean isEnable = true;
    public boolean isUseImei = false;
    
    public boolean isChecked() {
        return isChecked;
    }
    
    @Override
    public void setChecked( boolean checked ) {
        isChecked = checked;
    }
    
    
    private static final long serialVersionUID = 3349721582356171313L;
    
    @Override
    public String toString() {
        return "ProductData{" + "CLIENT_ID='" + CLIENT_ID + '\'' + ", CATEGORY_ID='" + CATEGORY_ID + '\'' + ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' + ", PRODUCT_ID='" + PRODUCT_ID + '\'' + ", PRODUCT_NAME='" + PRODUCT_NAME + '\'' + ", PRODUCT_MODEL='" + PRODUCT_MODEL + '\'' + ", BRAND_ID='" + BRAND_ID + '\'' + ", BRAND_NAME='" + BRAND_NAME + '\'' + ", BRAND_TYPE='" + BRAND_TYPE + '\'' + ", COLLECT_VAL='" + COLLECT_VAL + '\'' + ", COLLECT_DATE='" + COLLECT_DATE + '\'' + ", COLLECT_MEMO='" + COLLECT_MEMO + '\'' + ", COLLECT_IMG='" + COLLECT_IMG + '\'' + ", REG_DT='" + REG_DT + '\'' + ", REG_USER_ID='" + REG_USER_ID + '\'' + ", REG_USER_NAME='" + REG_USER_NAME + '\'' + ", REG_USER_IMG='" + REG_USER_IMG + '\'' + ", RETAILER_TYPE='" + RETAILER_TYPE + '\'' + ", RETAILER_ID='" + RETAILER_ID + '\'' + ", PRICE_LIST=" + PRICE_LIST + ", HISTORY=" + HISTORY + ", isSubTitle=" + isSubTitle + ", total=" + total + ", check=" + check + ", none=" + none + ", subTitleIndex=" + subTitleIndex + '}';
    }
    
    @SerializedName("CATEGORY_NAME")
    public String CATEGORY_NAME;
    
    /**
     * Copies the brand, product, category, collected value, date, memo, image, registering user,
     * history, price and sales fields by reference, so the lists are shared with data. CLIENT_ID,
     * COLLECT_RATE, COLLECT_VALUE, COLLECT_ID, the retailer fields, WORKPLACE_ID, regUserIsLeader
     * and all unannotated state keep their current values.
     */
    public void update(final ProductData data) {
        
        BRAND_ID = data.BRAND_ID;
        BRAND_NAME = data.BRAND_NAME;
        BRAND_LOGO = data.BRAND_LOGO;
        BRAND_TYPE = data.BRAND_TYPE;
        PRODUCT_ID = data.PRODUCT_ID;
        PRODUCT_NAME = data.PRODUCT_NAME;
        PRODUCT_MODEL = data.PRODUCT_MODEL;
        CATEGORY_ID = data.CATEGORY_ID;
        CATEGORY_NAME = data.CATEGORY_NAME;
        COLLECT_VAL = data.COLLECT_VAL;
        REG_DT = data.REG_DT;
        REG_USER_ID = data.REG_USER_ID;
        REG_USER_NAME = data.REG_USER_NAME;
        REG_USER_IMG = data.REG_USER_IMG;
        HISTORY = data.HISTORY;
        PRICE_LIST = data.PRICE_LIST;
        COLLECT_DATE = data.COLLECT_DATE;
        COLLECT_MEMO = data.COLLECT_MEMO;
        COLLECT_IMG = data.COLLECT_IMG;
        SALES_LIST = data.SALES_LIST;
    }
    
}
