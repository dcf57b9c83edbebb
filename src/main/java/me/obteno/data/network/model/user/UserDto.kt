package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * 유저 정보
 */
data class UserDto(
    @SerializedName("userId")
    val userId: String, // 유저 iD

    @SerializedName("userName")
    val userName: String, // 이름

    @SerializedName("userGroupId")
    val userGroupId: String, // 그룹 iD

    @SerializedName("userGroupName")
    val userGroupName: String, // 그룹 Name

    @SerializedName("userRegImgPath")
    val userRegImgPath: String?, // 이미지 URL

    @SerializedName("userRoleType")
    val userRoleType: String, // 역할 Type

    @SerializedName("userPhone")
    val userPhone: String, // 휴대폰번호

    @SerializedName("userPositionId")
    val userPositionId: String?, // 직책 iD

    @SerializedName("userPositionName")
    val userPositionName: String?, // 직책 Name

    @SerializedName("userGradeId")
    val userGradeId: String?, // 직급 iD

    @SerializedName("userGradeName")
    val userGradeName: String?, // 직급 Name

    @SerializedName("userGradeIcon")
    val userGradeIcon: String?, // 직급 아이콘

    @SerializedName("workplaceId")
    val workplaceId: String?, // 사업장 iD

    @SerializedName("workplaceName")
    val workplaceName: String?, // 사업장 Name

    @SerializedName("workplaceCode")
    val workplaceCode: String?, // 사업장 코드

    @SerializedName("empId")
    val empId: String?, // 사번

    @SerializedName("isResigned")
    val isResigned: Boolean, // 퇴사 여부

    @SerializedName("isDeleted")
    val isDeleted: Boolean // 삭제 여부
)
