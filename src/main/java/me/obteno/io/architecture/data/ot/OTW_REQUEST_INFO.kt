/*
 * Extends OTW_REQUEST with the requesting user and a list of APRV_STEP_INFO entries. Both stay
 * null until they are set or filled by Gson.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.user.UserLegacy

data class OTW_REQUEST_INFO(

    @SerializedName("REQUEST_USER_INFO")
    var REQUEST_USER_INFO: UserLegacy? = null,

    @SerializedName("APRV_INFOS")
    var APRV_INFOS: List<APRV_STEP_INFO>? = null
) : OTW_REQUEST(), Serializable {

    /**
     * Prints only the two fields declared here, leaving out anything inherited.
     */
    override fun toString(): String {
        return "OTW_REQUEST_INFO(REQUEST_USER_INFO=$REQUEST_USER_INFO, APRV_INFOS=$APRV_INFOS)"
    }

    companion object {
        private const val serialVersionUID = -34L
    }
}
