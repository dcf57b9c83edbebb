/*
 * A Gson-mapped attribute record; each of its four fields has @Expose and a @SerializedName key
 * equal to its property name.
 */
package me.obteno.io.shared.attribute

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * value and optionId default to null, so only attrId and dataType must be passed; under
 * excludeFieldsWithoutExposeAnnotation, all four fields are still read and written.
 */
data class Attribute(
    @Expose
    @SerializedName(value ="attrId")
    val attrId: String?,
    @Expose
    @SerializedName(value ="dataType")
    val dataType: String?,
    @Expose
    @SerializedName(value ="value")
    val value: String? = null,
    @Expose
    @SerializedName(value ="optionId")
    val optionId: String? = null
)
