/*
 * Describes a paging state read by Gson through the serialized names, with value equality over its
 * six fields. The Int and Boolean fields default to 0 and false when a key is absent, but sort is
 * lateinit and must be present in the JSON.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

class Pageable {
    @SerializedName("sort")
    lateinit var sort: SortX

    @SerializedName("offset")
    var offset: Int = 0

    @SerializedName("pageSize")
    var pageSize: Int = 0

    @SerializedName("pageNumber")
    var pageNumber: Int = 0

    @SerializedName("paged")
    var paged: Boolean = false

    @SerializedName("unpaged")
    var unpaged: Boolean = false

    /**
     * Compares sort first through SortX.equals, so two Pageables with equal numbers but different
     * sort flags are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Pageable) {
            return false
        }
        val pageable = other
        if (sort != pageable.sort) {
            return false
        }
        if (offset != pageable.offset) {
            return false
        }
        if (pageSize != pageable.pageSize) {
            return false
        }
        if (pageNumber != pageable.pageNumber) {
            return false
        }
        if (paged != pageable.paged) {
            return false
        }
        return unpaged == pageable.unpaged
    }

    override fun hashCode(): Int {
        // Reads sort before anything else, so hashing a Pageable whose sort Gson never set throws.
        var result = sort.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + pageNumber.hashCode()
        result = 31 * result + paged.hashCode()
        result = 31 * result + unpaged.hashCode()
        return result
    }

    override fun toString(): String {
        return "Pageable(sort=$sort, offset=$offset, pageSize=$pageSize, pageNumber=$pageNumber, paged=$paged, unpaged=$unpaged)"
    }
}
