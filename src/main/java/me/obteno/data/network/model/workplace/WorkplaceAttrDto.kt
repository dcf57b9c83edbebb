package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * A workplace attribute definition. The three type fields hold enum names (WorkplaceAttrDataType,
 * WorkplaceAttrEditType, WorkplaceAttrViewType); Simple also carries the attribute's options.
 */
class WorkplaceAttrDto {

    data class Info(
        @SerializedName("attrId")
        val attrId: String?,
        @SerializedName("attrIdx")
        val attrIdx: String?,
        @SerializedName("attrName")
        val attrName: String?,
        @SerializedName("dataType")
        val dataType: String?,
        @SerializedName("editType")
        val editType: String?,
        @SerializedName("viewType")
        val viewType: String?
    )

    data class Simple(
        @SerializedName("attrId")
        val attrId: String?,
        @SerializedName("attrIdx")
        val attrIdx: String?,
        @SerializedName("attrName")
        val attrName: String?,
        @SerializedName("dataType")
        val dataType: String?,
        @SerializedName("editType")
        val editType: String?,
        @SerializedName("viewType")
        val viewType: String?,
        @SerializedName("workplaceAttrOptionList")
        val workplaceAttrOptionList: List<WorkplaceAttrOptionListDto.Info>?
    )
}
