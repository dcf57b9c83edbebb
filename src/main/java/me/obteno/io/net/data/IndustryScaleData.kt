/*
 * Gson model for the company scale response: the "body" object is read into BODY, whose
 * "companyScaleList" holds the scale labels as plain strings.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 企业规模数据
 *
 */
data class IndustryScaleData(@SerializedName("body") var body: BODY) : baseHead(), Serializable {

    /**
     * BODY does not override equals, so the data class's equality compares bodies by reference.
     */
    class BODY {
        @SerializedName("companyScaleList")
        var companyScaleList: ArrayList<String>? = null

        override fun toString(): String {
            return "body{" +
                    "companyScaleList=" + companyScaleList +
                    '}'
        }
    }

    override fun toString(): String {
        return "companyScaleList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}'
    }
}
