/*
 * Holds one billing record that Gson fills from JSON by matching each SerializedName key, keeping
 * dates as raw strings and leaving fee's unit to currency.
 */
package me.obteno.data.network.model.feature

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * The JSON key regUserinfo differs in case from the property regUserInfo, so the property can be
 * renamed freely but the annotation must keep the lowercase i to match.
 */
data class Info(
    @SerializedName("id")
    val id: String,

    @SerializedName("startDt")
    val startDt: String,    // 사용시작일

    @SerializedName("ratePlan")
    val ratePlan: String,   // 요금제

    @SerializedName("fee")
    val fee: Double?,       // 월 요금제금액

    @SerializedName("currency")
    val currency: String?,  // 화폐단위

    @SerializedName("regDt")
    val regDt: String,          // 계약체결일

    @SerializedName("trialExpiredDate")
    val trialExpiredDate: String?, // 무료 체험 만료일

    @SerializedName("freeTrialDays")
    val freeTrialDays: Int?, // 무료 체험 가능일수

    @SerializedName("remainExpireDate")
    val remainExpireDate: Int?, // 만료일 남은 일수

    @SerializedName("reason")
    val reason: String?,      // 미납사유

    @SerializedName("regUserinfo")
    val regUserInfo: UserInfoDto.Simple?,
)
