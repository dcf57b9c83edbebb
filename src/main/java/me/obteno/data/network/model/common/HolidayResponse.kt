/*
 * Wraps a list of date strings under the JSON key "list". The key is set on the backing field, so
 * renaming the property keeps it.
 */
package me.obteno.data.network.model.common

import com.google.gson.annotations.SerializedName

class HolidayResponse {
    data class DateList(
        @field:SerializedName("list")
        var list: List<String>
    )
}
