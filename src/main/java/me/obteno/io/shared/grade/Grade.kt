package me.obteno.io.shared.grade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A user's grade (rank) with its icon; defaults make a no-argument constructor.
 */
data class Grade(
    @field:SerializedName("userGradeId")
    var userGradeId: String? = "",

    @field:SerializedName("userGradeName")
    var userGradeName: String? = "",

    @field:SerializedName("userGradeIcon")
    var userGradeIcon: String? = ""
) : Serializable
