/*
 * Carries a server error's code, message and untyped errorData, converting errorData to a
 * caller-chosen class by writing it back to JSON with Gson and parsing it again.
 */
package me.obteno.core.common.legacy_config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class ErrorBody(
    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorMessage")
    val errorMessage: String,

    @SerializedName("errorData")
    val errorData: Any
) {

    fun parseErrorData(errorDataClass: Class<*>): Any? {
        val gson = Gson()
        return gson.fromJson(
            gson.toJson(errorData), errorDataClass
        )
    }

    fun toErrorDataList(errorDataClass: Class<*>): List<Any?> {
        val gson = Gson()
        // Reads a generic list first, then round-trips each element through JSON into
        // errorDataClass.
        return gson.fromJson<List<Any>>(
            gson.toJson(errorData),
            object : TypeToken<List<Any>>() {}.type
        ).map {
            gson.fromJson(gson.toJson(it), errorDataClass)
        }
    }
}
