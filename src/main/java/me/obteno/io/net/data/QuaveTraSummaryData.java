/*
 * Summary read by Gson: two collection date strings, COLLECT_DATE and LW_COLLECT_DATE, a BrandData
 * for the brand and a list of SalesCategoryData. Each field is null when its key is absent.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.fm.SalesCategoryData;

public class QuaveTraSummaryData implements Serializable {
    private static final long serialVersionUID = 5286552996575736499L;

    @SerializedName("COLLECT_DATE")
    public String COLLECT_DATE;

    @SerializedName("LW_COLLECT_DATE")
    public String LW_COLLECT_DATE;

    @SerializedName("BRAND_INFO")
    public BrandData BRAND_INFO;

    @SerializedName("CATEGORY_LIST")
    public List<SalesCategoryData> CATEGORY_LIST;
}
