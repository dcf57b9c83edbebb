/*
 * Open base for paged responses; every paging field stays null unless the JSON supplies it.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BasePageable: Serializable {
    @SerializedName("last") var last: Boolean? = null
    @SerializedName("empty") var empty: Boolean? = null
    @SerializedName("total") var total: Int? = null
    @SerializedName("size") var size: Int? = null
    @SerializedName("totalElements") var totalElements: Int? = null
}
