/*
 * Extends OTW with the user the status belongs to, which Gson reads from the USER_INFO key. The
 * class stays open for subclasses.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.user.UserLegacy

open class OTW_STATUS : OTW(), Serializable {

    /**
     * JvmField makes this a public JVM field, with no generated getter or setter.
     */
    @SerializedName("USER_INFO")
    @JvmField
    var USER_INFO: UserLegacy? = null

    override fun toString(): String {
        return "OTW_STATUS(USER_INFO=$USER_INFO)"
    }

    companion object {
        private const val serialVersionUID = -3406553L
    }
}
