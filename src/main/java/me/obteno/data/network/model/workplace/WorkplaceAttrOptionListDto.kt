/*
 * One choice of an option-type attribute, decoded by Gson, tying its id, position index and name
 * back to the attribute's info.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceAttrOptionListDto {

    data class Info(
        @SerializedName("attrInfo")
        val attrInfo: WorkplaceAttrDto.Info?,
        @SerializedName("optionId")
        val optionId: String?,
        @SerializedName("optionIdx")
        val optionIdx: Int?,
        @SerializedName("optionName")
        val optionName: String?
    )
}
