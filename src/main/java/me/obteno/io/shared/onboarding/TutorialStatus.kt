/*
 * A Gson-mapped, serializable record of onboarding tutorial progress: id, type, step and
 * completion flag. Every parameter has a default, so a no-argument constructor exists. The
 * completion flag is text rather than a Boolean, and equals compares it as an exact string.
 */
package me.obteno.io.shared.onboarding

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TutorialStatus(
    @field:SerializedName("tutorialId")
    var tutorialId: String = "",
    @field:SerializedName("clientTutorialType")
    var clientTutorialType: String = "",
    @field:SerializedName("step")
    var step: Int = 0,
    @field:SerializedName("isComplete")
    var isComplete: String = ""
) : Serializable {
    /**
     * All four fields take part, in the same order that hashCode combines them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TutorialStatus) return false

        if (tutorialId != other.tutorialId) return false
        if (clientTutorialType != other.clientTutorialType) return false
        if (step != other.step) return false
        if (isComplete != other.isComplete) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tutorialId.hashCode()
        result = 31 * result + clientTutorialType.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + isComplete.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is labelled clientTutorialInfoList, not with the class name, for example
        // clientTutorialInfoList{tutorialId=a, clientTutorialType=b, step=2, isComplete=Y}.
        return "clientTutorialInfoList{" +
            "tutorialId=" + tutorialId +
            ", clientTutorialType=" + clientTutorialType  +
            ", step=" + step  +
            ", isComplete=" + isComplete + '}'
    }
}
