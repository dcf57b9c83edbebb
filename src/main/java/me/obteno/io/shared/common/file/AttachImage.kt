/*
 * Gson-mapped, serializable image attachment whose action defaults to NONE. Its explicit equals
 * and hashCode replace the data-class versions, so equality rests on imgId and attachImg alone,
 * while name, size, match and action have no effect.
 */
package me.obteno.io.shared.common.file

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AttachImage(
    @Expose
    @SerializedName(value = "imgId")
    var imgId: Int? = null,
    @Expose
    @SerializedName(value = "attachImg")
    var attachImg: String? = null,
    @Expose
    @SerializedName(value = "attachImgName")
    var attachImgName: String? = null,
    @Expose
    @SerializedName(value = "attachImgSize")
    var attachImgSize: Int? = null,
    @Expose
    @SerializedName(value = "match")
    var match: String? = null,
    @Expose
    @SerializedName(value = "action")
    var action: Attach.Action = Attach.Action.NONE
) : Serializable {

    override fun equals(o: Any?): Boolean {
        return if (o is AttachImage) {
            // Equal imgId values, both null included, together with equal paths make two images
            // equal; any mismatch falls back to reference equality.
            if (imgId == o.imgId && attachImg == o.attachImg) {
                true
            } else {
                super.equals(o)
            }
        } else {
            super.equals(o)
        }
    }

    override fun hashCode(): Int {
        // Mirrors equals by hashing imgId then attachImg, with nulls counted as 0.
        var result = imgId?.hashCode() ?: 0
        result = 31 * result + (attachImg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AttachImage(imgId=$imgId, attachImg=$attachImg, attachImgName=$attachImgName, attachImgSize=$attachImgSize, match=$match, action=$action)"
    }

}
