/*
 * Holds one attribute that Gson reads from upper-case JSON keys; every field is nullable, so a
 * missing key leaves null.
 */
package me.obteno.io.architecture.data.attr

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The value field has no serialized name, so Gson maps it to the key "value".
 */
data class Attr (
        @SerializedName("ATTR_ID")
        var attrId: String? = null,       // 속성 id
        @SerializedName("ATTR_NAME")
        var attrName: String? = null,
        @SerializedName("ATTR_IDX")
        var attrIdx: Int? = null,           // 순번
        @SerializedName("DATA_TYPE")         // 입력 값 타입
        var dataType: String? = null,
        @SerializedName("OPTION_LIST")
        var optionList: MutableList<Option>? = null,

        var value: String? = null
): Serializable
