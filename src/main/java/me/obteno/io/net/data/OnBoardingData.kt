/*
 * Gson model for the onboarding tutorial status response: the "body" object becomes BODY, whose
 * "clientTutorialInfoList" array becomes TutorialStatus items.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.onboarding.TutorialStatus

/**
 * 新手引导状态数据
 *
 */
data class OnBoardingData(@SerializedName("body") var body: BODY) : baseHead(), Serializable {

    /**
     * Prints the header inherited from baseHead, followed by the body.
     */
    override fun toString(): String {
        return "clientTutorialInfoList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}'
    }

    class BODY {
        /**
         * Stays null, not empty, when the JSON omits this key.
         */
        @SerializedName("clientTutorialInfoList")
        var clientTutorialInfoList: ArrayList<TutorialStatus>? = null

        override fun toString(): String {
            return "body{" +
                    "clientTutorialInfoList=" + clientTutorialInfoList +
                    '}'
        }
    }


}
