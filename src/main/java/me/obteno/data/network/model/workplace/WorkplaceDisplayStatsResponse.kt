/*
 * Gson model of a response with its own HEADER, holding a message and status code, and a BODY
 * whose FM_DISPLAY pairs one category with a list of per-brand display figures.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceDisplayStatsResponse(@SerializedName("HEADER") var header: Header?,
                                         @SerializedName("BODY") var body: Body?) {

    /**
     * Unlike WorkplaceCity, this response declares its header itself instead of extending
     * BaseHead.
     */
    data class Header(@SerializedName("MSG") var message: String?,
                      @SerializedName("STATUS_CODE") var statusCode: String?)

    data class Body(@SerializedName("FM_DISPLAY") var fmDisplay: FMDisplay?)

    data class FMDisplay(@SerializedName("CATEGORY_INFO") var categoryInfo: CategoryInfo?,
                         @SerializedName("DISPLAY_LIST") var displayList: List<BrandDisplay>?)

    data class CategoryInfo(@SerializedName("CATEGORY_ID") var categoryId: String?,
                            @SerializedName("CATEGORY_NAME") var categoryName: String?)

    /**
     * Every figure is nullable, since Gson leaves any absent key null; PENT_RATE and COLLECT_RATE
     * parse as Double, while the counts and BRAND_IDX parse as Int.
     */
    data class BrandDisplay(@SerializedName("BRAND_ID") var brandId: String?,
                            @SerializedName("PENT_RATE") var penetrationRate: Double?,
                            @SerializedName("BRAND_NAME") var brandName: String?,
                            @SerializedName("COLLECT_CNT") var collectCount: Int?,
                            @SerializedName("BRAND_TYPE") var brandType: String?,
                            @SerializedName("BRAND_IDX") var brandIndex: Int?,
                            @SerializedName("WORKPLACE_CNT") var workplaceCount: Int?,
                            @SerializedName("COLLECT_RATE") var collectRate: Double?)
}
