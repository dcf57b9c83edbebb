/*
 * Wraps one flag from the server telling whether a file-type attribute exists.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class WorkplaceAttrResponse {

    data class ExistAttrFileType(
        @SerializedName("isExistAttrFileType")
        val isExistAttrFileType: Boolean
    )
}
