/*
 * Holds the metadata of one attribute as Gson reads it from JSON under the @SerializedName keys,
 * with User objects for the registering and modifying users. equals and hashCode both cover all
 * thirteen fields, so instances compare by value, including when compared as the attrInfo inside
 * Attr. Flag and type fields such as isDelete and isRegImg stay as raw strings and are not parsed
 * here.
 */
package me.obteno.io.architecture.data.common.attr.option

import com.google.gson.annotations.SerializedName
import me.obteno.io.shared.user.User

/**
 * delDt, modDt and modUserInfo may be missing (never deleted or modified) and stay null; every
 * lateinit field must arrive in the JSON, or equals or hashCode throws.
 */
class AttrInfo() {
    @SerializedName("attrId")
    private lateinit var attrId: String

    /**
     * Defaults to 0 when the JSON omits attrIdx, so a missing index and an explicit 0 compare
     * equal.
     */
    @SerializedName("attrIdx")
    private var attrIdx: Int = 0

    @SerializedName("attrName")
    private lateinit var attrName: String

    @SerializedName("dataType")
    private lateinit var dataType: String

    @SerializedName("delDt")
    private var delDt: String? = null

    @SerializedName("editType")
    private lateinit var editType: String

    /**
     * Kept as the exact string from the JSON rather than a Boolean, so equality compares that
     * text.
     */
    @SerializedName("isDelete")
    private lateinit var isDelete: String

    @SerializedName("isRegImg")
    private lateinit var isRegImg: String

    @SerializedName("modDt")
    private var modDt: String? = null

    @SerializedName("modUserInfo")
    private var modUserInfo: User? = null

    @SerializedName("regDt")
    private lateinit var regDt: String

    @SerializedName("regUserInfo")
    private lateinit var regUserInfo: User

    @SerializedName("viewType")
    private lateinit var viewType: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttrInfo) return false

        if (attrId != other.attrId) return false
        if (attrIdx != other.attrIdx) return false
        if (attrName != other.attrName) return false
        if (dataType != other.dataType) return false
        // Nullable fields compare with ==, so two nulls count as equal while null against a value
        // does not.
        if (delDt != other.delDt) return false
        if (editType != other.editType) return false
        if (isDelete != other.isDelete) return false
        if (isRegImg != other.isRegImg) return false
        if (modDt != other.modDt) return false
        if (modUserInfo != other.modUserInfo) return false
        if (regDt != other.regDt) return false
        if (regUserInfo != other.regUserInfo) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, so field
        // order changes the result; the fields must stay in step with equals.
        var result = attrId.hashCode()
        result = 31 * result + attrIdx.hashCode()
        result = 31 * result + attrName.hashCode()
        result = 31 * result + dataType.hashCode()
        // A null field adds 0 instead of calling hashCode, in line with equals treating two nulls
        // as equal.
        result = 31 * result + (delDt?.hashCode() ?: 0)
        result = 31 * result + editType.hashCode()
        result = 31 * result + isDelete.hashCode()
        result = 31 * result + isRegImg.hashCode()
        result = 31 * result + (modDt?.hashCode() ?: 0)
        result = 31 * result + (modUserInfo?.hashCode() ?: 0)
        result = 31 * result + regDt.hashCode()
        result = 31 * result + regUserInfo.hashCode()
        result = 31 * result + viewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttrInfo(attrId=$attrId, attrIdx=$attrIdx, attrName=$attrName, dataType=$dataType, delDt=$delDt, editType=$editType, isDelete=$isDelete, isRegImg=$isRegImg, modDt=$modDt, modUserInfo=$modUserInfo, regDt=$regDt, regUserInfo=$regUserInfo, viewType=$viewType)"
    }
}
