package me.obteno.io.architecture.data.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * exr_id, expense_date and aprv_info have no defaults, so they are required on construction; if
 * the JSON lacks them, a reflective parser can still leave them null despite the non-null types.
 */
data class ExpenseData(
    @SerializedName("DIV_ID")
    var div_id : String? = null,        //선택한 분류 ID
    @SerializedName("DIV_NAME")
    var div_name: String? = null,       //선택한 분류 이름
    @SerializedName("CATEGORY_ID")
    var category_id: String? = null,    //선택한 카테고리 ID
    @SerializedName("CATEGORY_NAME")
    var category_name: String? = null,  // 선택한 카테고리 이름
    @SerializedName("EXR_ID")
    var exr_id:String,                  // 지출결의서 ID
    @SerializedName("EXPENSE_DATE")
    var expense_date: String,           // 비용발생일
    @SerializedName("EXPENSE")
    var expense: String? = null,        // 비용
    @SerializedName("INVOICE_NUM")
    var invoice_num: String? = null,    // 결제수단 번호
    @SerializedName("PROVIDER")
    var provider: String? = null,       // 거래처명
    @SerializedName("FILE_TYPE")
    var file_type: String? = null,      // 파일 타입
    @SerializedName("FILE_PATH")
    var file_path: String? = null,      // 파일 경로
    @SerializedName("MEMO")
    var memo: String? = null,           // 메모
    @SerializedName("APRV_STATE")
    var aprv_state: String? = null,     // 지출결의서 상태
    @SerializedName("APRV_INFO")
    var aprv_info: ExpenseApproveData,  //결재처리 정보
    @SerializedName("CANCEL_DT")
    var cancel_dt: String? = null,      //반려, 취소일자
    @SerializedName("REG_DT")
    var reg_dt: String? = null,
      ) : Serializable
