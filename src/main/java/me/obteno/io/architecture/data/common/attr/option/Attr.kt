/*
 * Models one option of an attribute as Gson fills it from JSON through the @SerializedName keys,
 * with the attribute's metadata nested as an AttrInfo. Only optionName is exposed, through
 * optionNameValue. equals, hashCode and toString all read every lateinit field, so each must have
 * been set first.
 */
package me.obteno.io.architecture.data.common.attr.option

import com.google.gson.annotations.SerializedName

class Attr() {
    @SerializedName("attrInfo")
    private lateinit var attrInfo: AttrInfo

    @SerializedName("optionId")
    private lateinit var optionId: String

    @SerializedName("optionIdx")
    private lateinit var optionIdx: String

    @SerializedName("optionName")
    private lateinit var optionName: String

    /**
     * Reading this before optionName has been set throws, because a lateinit property is then
     * uninitialized.
     */
    val optionNameValue get() = optionName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attr) return false

        // Uses AttrInfo's own equals, so two options are equal only if all thirteen of its fields
        // also match.
        if (attrInfo != other.attrInfo) return false
        if (optionId != other.optionId) return false
        if (optionIdx != other.optionIdx) return false
        if (optionName != other.optionName) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the same four fields that equals compares, so equal objects get equal hashes.
        var result = attrInfo.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + optionIdx.hashCode()
        result = 31 * result + optionName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attr(attrInfo=$attrInfo, optionId=$optionId, optionIdx=$optionIdx, optionName=$optionName)"
    }
}
