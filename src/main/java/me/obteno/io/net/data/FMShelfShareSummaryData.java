/*
 * Pairs one category's info, held as the fm package's CategoryData, with a list of BrandSummary
 * entries; Gson reads both from the CATEGORY_INFO and DISPLAY_LIST keys.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.net.data.fm.BrandSummary;

public class FMShelfShareSummaryData implements Serializable {
    private static final long serialVersionUID = 4353791553623882259L;

    @SerializedName("CATEGORY_INFO")
    public me.obteno.io.net.data.fm.CategoryData CATEGORY_INFO;

    @SerializedName("DISPLAY_LIST")
    public List<BrandSummary> DISPLAY_LIST;
}
