/*
 * Maps one holiday entry from JSON through Gson; all three fields are nullable strings left null
 * when their key is missing, and the date is kept as unparsed text.
 */
package me.obteno.data.network.model.legacy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SCHEDULE_HOLIDAY: Serializable {
   @SerializedName("DATE")
   @JvmField
   var DATE: String? = null	//공휴일 날짜
   @SerializedName("HOLIDAY_KIND")
   @JvmField
   var HOLIDAY_KIND: String? = null	//공휴일 종류
   @SerializedName("HOLIDAY_NAME")
   @JvmField
   var HOLIDAY_NAME: String? = null	//공휴일 이름
   companion object {
      private const val serialVersionUID = -98L
   }
}
