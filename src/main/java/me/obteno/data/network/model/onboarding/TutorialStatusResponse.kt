/*
 * Models a tutorial-status response that Gson builds from JSON: a header inherited from BaseHead
 * plus a body whose list holds one Status per tutorial. Equality and hashing look only at the body
 * and ignore the header.
 */
package me.obteno.data.network.model.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.data.network.model.BaseHead

data class TutorialStatusResponse(
    @SerializedName(value = "body")
    var body: BODY
) : BaseHead(), Serializable {
    /**
     * BODY is a plain class with no equals override, so two bodies match only when they are the
     * same instance.
     */
    class BODY {
        @SerializedName(value = "clientTutorialInfoList")
        val clientTutorialInfoList: List<Status>? = null
        override fun toString(): String {
            return "body{" +
                    "clientTutorialInfoList=" + clientTutorialInfoList +
                    '}'
        }
    }

    /**
     * isComplete is kept as a string, not a Boolean, and step starts at 0 when no value is set.
     */
    data class Status(
        @SerializedName(value = "tutorialId")
        var tutorialId: String = "",
        @SerializedName(value = "clientTutorialType")
        var clientTutorialType: String = "",
        @SerializedName(value = "step")
        var step: Int = 0,
        @SerializedName(value = "isComplete")
        var isComplete: String = ""
    ) : Serializable

    /**
     * Because BODY compares by identity, two responses parsed separately from identical JSON are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TutorialStatusResponse) return false
        if (body != other.body) return false
        return true
    }

    override fun hashCode(): Int {
        return body.hashCode()
    }

    override fun toString(): String {
        return "clientTutorialInfoList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}'
    }
}
