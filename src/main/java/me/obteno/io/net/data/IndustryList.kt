/*
 * One industry entry as Gson reads it: a code and a name, both strings.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON leaves that field as an empty
 * string.
 */
data class IndustryList(
    @SerializedName("code") var code: String = "",
    @SerializedName("name") var name: String = "",
) : Serializable {
    override fun toString(): String {
        return "industryInfoList{code=$code, name=$name}"
    }
    companion object {
        private const val serialVersionUID = -127L
    }
}
