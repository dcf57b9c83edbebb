/*
 * Gson reads one page of workplace user entries from the content key. Equality and hashing
 * consider only that list, not anything inherited from BasePageable.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

class PageWorkplaceUserResponse : BasePageable() {
    /**
     * Starts as an empty list, which stays in place when the key is absent from the JSON.
     */
    @SerializedName("content")
    var content: List<WorkplaceUserContentResponse> = emptyList()

    override fun toString(): String {
        return "PageWorkplaceUserResponse(content=$content)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageWorkplaceUserResponse) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
