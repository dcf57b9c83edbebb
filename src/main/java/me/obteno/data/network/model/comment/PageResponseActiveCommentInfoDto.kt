/*
 * Holds one page of active-comment results as Gson reads them from a paged JSON response, and
 * gives the page value equality over all seven fields. Gson fills each field by its serialized
 * name. A key missing from the JSON leaves the field at its initializer, so page and total fall
 * back to 0 and the nullable fields to null.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

class PageResponseActiveCommentInfoDto {
    @SerializedName("empty")
    var empty: Boolean? = null

    /**
     * Stays uninitialized if the JSON has no content key, and equals, hashCode and toString all
     * read it, so each of them then throws.
     */
    @SerializedName("content")
    lateinit var content: List<ActiveCommentInfoDto>

    @SerializedName("page")
    var page: Int = 0

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("last")
    var last: Boolean? = null

    @SerializedName("totalElements")
    var totalElements: Int? = null

    @SerializedName("total")
    var total: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PageResponseActiveCommentInfoDto) {
            return false
        }
        val dto = other
        if (total != dto.total) {
            return false
        }
        if (content != dto.content) {
            return false
        }
        if (page != dto.page) {
            return false
        }
        if (size != dto.size) {
            return false
        }
        if (last != dto.last) {
            return false
        }
        if (totalElements != dto.totalElements) {
            return false
        }
        if (empty != dto.empty) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the order equals checks them, with 31 as multiplier and 0 for a
        // null; an Int hashes to itself and an empty list to 1, so total 3 with empty content
        // gives 94 before page is added.
        var result = total.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (last?.hashCode() ?: 0)
        result = 31 * result + (totalElements?.hashCode() ?: 0)
        result = 31 * result + (empty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageResponseActiveCommentInfoDto(total=$total, content=$content, page=$page, size=$size, last=$last, totalElements=$totalElements, empty=$empty)"
    }
}
