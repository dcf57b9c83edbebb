/*
 * Holds one product group with its category, brand, collection value and rate, two counts and a
 * list of ProductData. It also has three boolean flags that start false. getCollectedLabel builds
 * a short label from CNT_COLLECTED and CNT_TOTAL.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.shared.telnolor.ProductData;

public class ProductGroupData implements Serializable {
    private static final long serialVersionUID = 1481707756983480572L;

    @SerializedName("CATEGORY_ID") public String CATEGORY_ID;
    @SerializedName("CATEGORY_NAME") public String CATEGORY_NAME;
    @SerializedName("PRODUCT_GROUP_ID") public String PRODUCT_GROUP_ID;
    @SerializedName("PRODUCT_GROUP_NAME") public String PRODUCT_GROUP_NAME;
    @SerializedName("BRAND_TYPE") public String BRAND_TYPE;
    @SerializedName("BRAND_ID") public String BRAND_ID;
    @SerializedName("BRAND_NAME") public String BRAND_NAME;
    @SerializedName("BRAND_LOGO") public String BRAND_LOGO;
    @SerializedName("COLLECT_VALUE") public String COLLECT_VALUE;
    /**
     * COLLECT_RATE is a string here, while the summary classes hold it as a float.
     */
    @SerializedName("COLLECT_RATE") public String COLLECT_RATE;
    @SerializedName("CNT_TOTAL") public int CNT_TOTAL;
    @SerializedName("CNT_COLLECTED") public int CNT_COLLECTED;

    @SerializedName("PRODUCT_LIST") public List<ProductData> PRODUCT_LIST;


    public boolean isCollapsed = false;
    public boolean isChecked = false;
    public boolean visibleCheck = false;

    /**
     * Joins the counts as "(collected/total)". For CNT_COLLECTED 3 and CNT_TOTAL 10 it gives
     * "(3/10)", and with both keys missing it gives "(0/0)".
     */
    public String getCollectedLabel(){
        return "(" + CNT_COLLECTED + "/" + CNT_TOTAL + ")";
    }
    @Override
    public String toString() {
        return "ProductGroupData{" +
                "PRODUCT_GROUP_ID='" + PRODUCT_GROUP_ID + '\'' +
                ", PRODUCT_GROUP_NAME='" + PRODUCT_GROUP_NAME + '\'' +
                ", COLLECT_VALUE='" + COLLECT_VALUE + '\'' +
                ", COLLECT_RATE='" + COLLECT_RATE + '\'' +
                ", CATEGORY_ID='" + CATEGORY_ID + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", BRAND_ID='" + BRAND_ID + '\'' +
                ", BRAND_NAME='" + BRAND_NAME + '\'' +
                '}';
    }
}
