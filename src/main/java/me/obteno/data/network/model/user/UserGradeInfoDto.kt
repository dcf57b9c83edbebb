/*
 * Gson model for a user's grade as id, name and icon.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

class UserGradeInfoDto {
    /**
     * Defaults are empty strings, yet the types stay nullable because an explicit JSON null still
     * overwrites them.
     */
    data class Simple(@SerializedName("userGradeId") var userGradeId: String? = "",
                      @SerializedName("userGradeName") var userGradeName: String? = "",
                      @SerializedName("userGradeIcon") var userGradeIcon: String? = "")
}
