/*
 * Holds one maternity record as Gson reads it from JSON: each field is bound to an upper-case key
 * by @SerializedName, and @JvmField exposes it to Java as a plain public field. Every field is
 * nullable and starts null, so absent keys stay null.
 */
package me.obteno.data.network.model.legacy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MaternityInfo: Serializable {
   @SerializedName("MATERNITY_ID")
    @JvmField
    var MATERNITY_ID: String? = null	//출산휴가 ID
   @SerializedName("ELAPSED_DAYS")
   @JvmField
   var ELAPSED_DAYS: Int? = null	//경과 일자
   @SerializedName("START_DATE")
   @JvmField
   var START_DATE: String? = null	//시작일자
   @SerializedName("END_DATE")
   @JvmField
   var END_DATE: String? = null	//종료일자
   @SerializedName("MEMO")
   @JvmField
   var MEMO: String? = null	//비고
   @SerializedName("MATERNITY_POST_PERIOD_OVER_TIME")
   @JvmField
   var MATERNITY_POST_PERIOD_OVER_TIME: Int? = null
   @SerializedName("MATERNITY_STATUS")
   @JvmField
   var MATERNITY_STATUS: String? = null
   companion object {
      private const val serialVersionUID = -2677642L
   }
}
