/*
 * Describes one workplace attribute as a Serializable data class: identity, name and the three
 * type enums are constructor properties, while the chosen option and its value are body fields.
 * Only constructor properties take part in equals, hashCode, toString and copy.
 */
package me.obteno.io.shared.workplace

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * workplaceAttrOptionDataList has no Expose annotation, so a Gson built to exclude unexposed
 * fields skips it.
 */
data class WorkplaceAttr(
    @SerializedName("attrId")
    @Expose
    @JvmField
    var attrId:String? = null,

    @SerializedName("attrIdx")
    @Expose
    @JvmField
    var attrIdx:String? = null,

    @SerializedName("attrName")
    @Expose
    @JvmField
    var attrName:String? = null,

    @SerializedName("dataType")
    @Expose
    @JvmField
    var dataType:WorkplaceAttrDataType? = null,

    @SerializedName("editType")
    @Expose
    @JvmField
    var editType:WorkplaceAttrEditType? = null,

    @SerializedName("viewType")
    @Expose
    @JvmField
    var viewType:WorkplaceAttrViewType? = null,

    var workplaceAttrOptionDataList: List<WorkplaceAttrOptionData>? = null
) : Serializable {

    /**
     * copy() leaves these three body fields null in the new object, so they must be set again
     * after copying.
     */
    @SerializedName("optionId")
    @Expose
    @JvmField
    var optionId:String? = null

    @SerializedName("optionName")
    @Expose
    @JvmField
    var optionName:String? = null

    @SerializedName("value")
    @Expose
    @JvmField
    var value:String? = null
}
