package me.obteno.data.network.model.feature

import com.google.gson.annotations.SerializedName

/**
 * Gson response model for the billing info and per-feature switches, filled by field name through
 * each SerializedName, so renaming a property is safe but changing a key string breaks parsing.
 * Every field is nullable because Gson can leave absent keys null even when Kotlin types say
 * otherwise. The feature flags stay raw strings, so callers must compare the value themselves
 * instead of relying on a boolean.
 */
data class BillingAndOptions(
    @SerializedName("clientBillingInfo")
    val clientBillingInfo: Info?,    // 요금정보

    // 기능 옵션
    @SerializedName("attUse")
    val attUse: String?,    // 출퇴근 사용여부
    @SerializedName("attCloseUse")
    val attCloseUse: String?,    // 출퇴근 강제업무종료
    @SerializedName("schUse")
    val schUse: String?,    // 스케쥴관리 사용여부
    @SerializedName("jpUse")
    val jpUse: String?,     // 방문관리 사용여부
    @SerializedName("tdUse")
    val tdUse: String?,     // 거래처관리 사용여부
    @SerializedName("c2eUse")
    val c2eUse: String?,      // 사원재자 사용여부
    @SerializedName("lgrUse")
    val lgrUse: String?,      // 장거리운행 사용여부
    @SerializedName("frUse")
    val frUse: String?,       // 무장해제신고 사용여부
    @SerializedName("chatUse")
    val chatUse: String?,     // 채팅 사용여부
    @SerializedName("quaveTraUse")
    val quaveTraUse: String?,  // 매출관리 사용여부
    @SerializedName("fmPriceUse")
    val fmPriceUse: String?,  // 단가관리 사용여부
    @SerializedName("fmInventoryUse")
    val fmInventoryUse: String?,  // 재고관리 사용여부
    @SerializedName("fmDisplayUse")
    val fmDisplayUse: String?,    // 크리에이티브 관리 사용여부
    @SerializedName("tamUse")
    val tamUse: String?,    // 추적추작 사용여부
    @SerializedName("exrUse")
    val exrUse: String?,    // 다녀왔어요 사용여부
    @SerializedName("documentUse")
    val documentUse: String?,   // 문서관리 사용여부
    @SerializedName("aiChatbotUse")
    val aiChatbotUse: String?,  // AI Chat Bot 사용여부
    @SerializedName("locationCheckUse")
    val locationCheckUse: String?,    // 위치확인 사용여부
)
