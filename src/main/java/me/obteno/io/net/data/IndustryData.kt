/*
 * Gson model for the industry list response, mapping the JSON "body" array to IndustryList
 * entries.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 行业名单
 *
 */
data class IndustryData(@SerializedName("body"        ) var body        : ArrayList<IndustryList>): baseHead(), Serializable {
    /**
     * Prints only body; the header inherited from baseHead is left out.
     */
    override fun toString(): String {
        return "IndustryData(body=$body)"
    }

    companion object{
        private const val serialVersionUID = - 26338L
    }
}
