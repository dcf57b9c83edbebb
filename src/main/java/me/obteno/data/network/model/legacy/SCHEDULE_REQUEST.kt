/*
 * Carries one schedule request between JSON and Java callers: Gson fills the @JvmField properties
 * from the upper-case keys, and Java serialization can store the object whole. Times, dates and
 * flags stay as raw strings with no parsing or checks here, so callers must handle formats and
 * nulls themselves.
 */
package me.obteno.data.network.model.legacy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SCHEDULE_REQUEST: Serializable {
   @SerializedName("REQUEST_ID")
   @JvmField
   var REQUEST_ID: String? = null	//일정 신청 ID
   @SerializedName("USER_ID")
   @JvmField
   var USER_ID: String? = null	//사용자 ID
   @SerializedName("SCH_DATE")
   @JvmField
   var SCH_DATE: String? = null	//날짜
   @SerializedName("SCH_ATTENDANCE_TIME")
   @JvmField
   var SCH_ATTENDANCE_TIME: String? = null	//출근시간
   @SerializedName("SCH_QUITTING_TIME")
   @JvmField
   var SCH_QUITTING_TIME: String? = null	//퇴근시간
   @SerializedName("SCH_BREAK_TIME")
   @JvmField
   var SCH_BREAK_TIME: String? = null	//휴게시간
   @SerializedName("SCH_WORKPLACE_ID")
   @JvmField
   var SCH_WORKPLACE_ID: String? = null	//근무지 ID
   @SerializedName("SCH_WORKPLACE_CODE")
   @JvmField
   var SCH_WORKPLACE_CODE: String? = null	//근무지 Code
   @SerializedName("SCH_WORKPLACE_NAME")
   @JvmField
   var SCH_WORKPLACE_NAME: String? = null	//근무지명
   @SerializedName("SCH_TYPE")
   @JvmField
   var SCH_TYPE: String? = null	//일정 종류
   @SerializedName("SCH_TYPE_NAME")
   @JvmField
   var SCH_TYPE_NAME: String? = null	//일정 종류명
   /**
    * This is the only numeric field in the request; as a Float it keeps fractional amounts, and it
    * is null rather than zero when the key is absent.
    */
   @SerializedName("USAGE_UNIT")
   @JvmField
   var USAGE_UNIT: Float? = null	//휴가 사용량
   @SerializedName("SCH_IS_HALF_LEAVE")
   @JvmField
   var SCH_IS_HALF_LEAVE: String? = null	//반차 여부
   @SerializedName("SCH_ETC_MEMO")
   @JvmField
   var SCH_ETC_MEMO: String? = null


   companion object {
      private const val serialVersionUID = -112L
   }
}
