/*
 * Holds one category from CategoryList: its id and name, three string settings for price and sales
 * uploads, and four nested lists of brands, options, prices and sales. Gson binds each field to
 * the key of the same name, and any list whose key is missing stays null.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.telnolor.PriceData;
import me.obteno.io.shared.telnolor.Sales;
import me.obteno.io.shared.fm.BrandData;

public class CategoryData implements Serializable {
    private static final long serialVersionUID = 7388302433090597043L;

    @SerializedName("CATEGORY_ID") public String CATEGORY_ID;
    @SerializedName("CATEGORY_NAME") public String CATEGORY_NAME;

    /**
     * PRICE_IMG_REQUIRED, SALES_IMG_REQUIRED and SALES_IMEI_UPLOAD are kept as raw strings and are
     * not parsed here, so callers compare the text themselves.
     */
    @SerializedName("PRICE_IMG_REQUIRED") public String PRICE_IMG_REQUIRED;
    @SerializedName("SALES_IMG_REQUIRED") public String SALES_IMG_REQUIRED;
    @SerializedName("SALES_IMEI_UPLOAD") public String SALES_IMEI_UPLOAD;

    @SerializedName("BRAND_LIST") public ArrayList<BrandData> BRAND_LIST;
    @SerializedName("OPTION_LIST") public ArrayList<OptionData> OPTION_LIST;
    @SerializedName("PRICE_LIST") public ArrayList<PriceData> PRICE_LIST;
    @SerializedName("SALES_LIST") public ArrayList<Sales> SALES_LIST;

    /**
     * SALES_LIST is left out of this string.
     */
    @Override
    public String toString() {
        return "CategoryData{" +
                "CATEGORY_ID='" + CATEGORY_ID + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", PRICE_IMG_REQUIRED='" + PRICE_IMG_REQUIRED + '\'' +
                ", SALES_IMG_REQUIRED='" + SALES_IMG_REQUIRED + '\'' +
                ", SALES_IMEI_UPLOAD='" + SALES_IMEI_UPLOAD + '\'' +
                ", BRAND_LIST=" + BRAND_LIST +
                ", OPTION_LIST=" + OPTION_LIST +
                ", PRICE_LIST=" + PRICE_LIST +
                '}';
    }
}
