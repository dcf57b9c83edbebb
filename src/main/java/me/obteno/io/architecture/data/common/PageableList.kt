/*
 * Base type for Gson-deserialized page responses, holding page flags, counts, the page number and
 * nested Pageable and Sort objects, each bound to its JSON key through @SerializedName. Every
 * field is nullable and starts null, so a key missing from the payload leaves null instead of a
 * default such as false or 0. @JvmField exposes each one to Java as a plain field, without getters
 * or setters.
 */
package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

abstract class PageableList : Serializable {

    @SerializedName("empty")
    @JvmField
    var empty: Boolean? = null

    @SerializedName("first")
    @JvmField
    var first: Boolean? = null

    @SerializedName("last")
    @JvmField
    var last: Boolean? = null

    @SerializedName("number")
    @JvmField
    var number: Int? = null

    @SerializedName("numberOfElements")
    @JvmField
    var numberOfElements: Int? = null

    @SerializedName("pageable")
    @JvmField
    var pageable: Pageable? = null

    @SerializedName("size")
    @JvmField
    var size: Int? = null

    @SerializedName("sort")
    @JvmField
    var sort: Sort? = null

    @SerializedName("totalElements")
    @JvmField
    var totalElements: Int? = null

    @SerializedName("totalPages")
    @JvmField
    var totalPages: Int? = null

    /**
     * Being inner, each Sort keeps a reference to its enclosing PageableList, which Java
     * serialization writes out along with it.
     */
    inner class Sort : Serializable {

        @SerializedName("empty")
        @JvmField
        var empty: Boolean? = null

        @SerializedName("sorted")
        @JvmField
        var sorted: Boolean? = null

        @SerializedName("unsorted")
        @JvmField
        var unsorted: Boolean? = null

    }

    inner class Pageable : Serializable {

        @SerializedName("offset")
        @JvmField
        var offset: Int? = null

        @SerializedName("pageNumber")
        @JvmField
        var pageNumber: Int? = null

        @SerializedName("pageSize")
        @JvmField
        var pageSize: Int? = null

        @SerializedName("paged")
        @JvmField
        var paged: Boolean? = null

        /**
         * Same Sort shape as the top-level sort field, nested inside the page request data.
         */
        @SerializedName("sort")
        @JvmField
        var sort: Sort? = null

        @SerializedName("unpaged")
        @JvmField
        var unpaged: Boolean? = null

    }

    companion object {
        /**
         * Fixes the Java serialization version, so saved instances stay readable while this value
         * is unchanged; const in the companion makes it a static field of PageableList.
         */
        private const val serialVersionUID = -25063L
    }

}
