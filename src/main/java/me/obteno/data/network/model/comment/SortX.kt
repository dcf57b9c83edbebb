/*
 * Holds the sorted, unsorted and empty flags that Pageable carries as its sort field, compared by
 * value.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

class SortX {
    @SerializedName("sorted")
    var sorted: Boolean = false

    @SerializedName("unsorted")
    var unsorted: Boolean = false

    @SerializedName("empty")
    var empty: Boolean = false

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is SortX) {
            return false
        }
        val sortX = o
        if (empty != sortX.empty) {
            return false
        }
        if (unsorted != sortX.unsorted) {
            return false
        }
        return sorted == sortX.sorted
    }

    override fun hashCode(): Int {
        // Booleans hash to 1231 for true and 1237 for false, so empty false, unsorted false and
        // sorted true give 31*(31*1237+1237)+1231 = 1228335.
        var result = empty.hashCode()
        result = 31 * result + unsorted.hashCode()
        result = 31 * result + sorted.hashCode()
        return result
    }

    override fun toString(): String {
        return "SortX(empty=$empty, unsorted=$unsorted, sorted=$sorted)"
    }
}
