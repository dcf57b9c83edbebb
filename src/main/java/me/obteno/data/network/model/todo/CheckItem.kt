/*
 * Checklist item mapped to JSON by Gson and kept Serializable. A Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes only the @Expose fields, skipping cklIdx,
 * cklName, pictureCode and descriptionCode. Because every property has a null default, Kotlin
 * emits a no-arg constructor.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.data.network.model.file.AttachInfoDto

data class CheckItem (
    @SerializedName("cklIdx")
    var cklIdx: Int? = null,

    @Expose
    @SerializedName("cpntId")
    var cpntId: String? = null,

    @Expose
    @SerializedName("cklId")
    var cklId: String? = null,

    @Expose
    @SerializedName("value")
    var value: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @SerializedName("cklName")
    var cklName: String? = null,

    @SerializedName("pictureCode")
    var pictureCode: String? = null,

    @SerializedName("descriptionCode")
    var descriptionCode: String? = null,

    @Expose
    @SerializedName("attachImgList")
    var attachImgList: List<AttachInfoDto>? = null,
): Serializable {
    companion object {
        /**
         * Fixed serialization version; changing it makes previously serialized CheckItem instances
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = -71
    }
}
