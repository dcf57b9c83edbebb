/*
 * Decodes a response whose BODY is a bare list of MaternityInfo records, null when BODY is
 * missing.
 */
package me.obteno.data.network.model.legacy

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.data.network.model.BaseHead

class UserMaternityListResponse: BaseHead(), Serializable {
    @SerializedName("BODY")
    var body: List<MaternityInfo>? = null

}
