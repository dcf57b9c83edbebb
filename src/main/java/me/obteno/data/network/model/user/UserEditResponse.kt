/*
 * Gson models for a user edit response: the nested Edit carries optional editability flags and
 * user info.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserEditResponse: Serializable {

    companion object {
        /**
         * Fixed Java serialization version for the outer class; changing it breaks reading
         * previously serialized instances.
         */
        private const val serialVersionUID: Long = -19455
    }

    data class Edit(
        @SerializedName("userInfoEditable")
        val userInfoEditable: Boolean? = null,
        @SerializedName("scheduleEditable")
        val scheduleEditable: Boolean? = null,
        @SerializedName("userInfo")
        val userInfo: UserInfoDto.Default? = null
    ) : Serializable
}
