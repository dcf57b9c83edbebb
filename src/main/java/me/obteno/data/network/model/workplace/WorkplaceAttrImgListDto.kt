/*
 * One image attached to a workplace attribute, read from JSON by Gson; each field is nullable, so
 * a missing key arrives as null.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceAttrImgListDto {

    data class Default(
        @SerializedName("imgId")
        val imgId: String?,
        @SerializedName("imgPath")
        val imgPath: String?,
        @SerializedName("imgName")
        val imgName: String?,
        @SerializedName("regDt")
        val regDt: String?
    )
}
