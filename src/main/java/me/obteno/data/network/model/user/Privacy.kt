package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * 로그인 정보 객체
 */
data class Privacy (
    @SerializedName("userName")
    val userName: String, // 유저 이름

    @SerializedName("userRegImg")
    val userRegImg: String?, // 유저 등록 이미지

    @SerializedName("email")
    val email: String?, // 유저 이메일

    @SerializedName("phone")
    val phone: String, // 유저 전화번호

    @SerializedName("snId")
    val snId: String? // 소셜로그인 시 snId
)
