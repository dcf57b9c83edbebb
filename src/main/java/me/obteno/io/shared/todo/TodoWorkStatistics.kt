package me.obteno.io.shared.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Open so subclasses can add fields; every count and rate stays null when the server omits it, so
 * no zero should be assumed.
 */
open class TodoWorkStatistics : Serializable {

    /**
     * 전체 업무 (업무 수행 + 업무 확인)
     */
    @SerializedName("taskTotalCnt")
    @JvmField var taskTotalCnt: Int? = null

    /**
     * 업무 수행 완료
     */
    @SerializedName("workCompleteCnt")
    @JvmField var workCompleteCnt: Int? = null

    /**
     * 업무 수행 미완료
     */
    @SerializedName("workIncompleteCnt")
    @JvmField var workIncompleteCnt: Int? = null

    /**
     * 업무 수행 완료율
     */
    @SerializedName("workCompleteRate")
    @JvmField var workCompleteRate: Double? = null

    /**
     * 업무 수행 미완료율
     */
    @SerializedName("workIncompleteRate")
    @JvmField var workIncompleteRate: Double? = null

    /**
     * 확인 완료
     */
    @SerializedName("confirmCompleteCnt")
    @JvmField var confirmCompleteCnt: Int? = null

    /**
     * 확인 미완료
     */
    @SerializedName("confirmIncompleteCnt")
    @JvmField var confirmIncompleteCnt: Int? = null

    /**
     * 확인 재요청
     */
    @SerializedName("confirmReRequiredCnt")
    @JvmField var confirmReRequiredCnt: Int? = null

    /**
     * 확인 완료율
     */
    @SerializedName("confirmCompleteRate")
    @JvmField var confirmCompleteRate: Double? = null

    /**
     * 확인 미완율
     */
    @SerializedName("confirmIncompleteRate")
    @JvmField var confirmIncompleteRate: Double? = null

    /**
     * 확인 재요청율
     */
    @SerializedName("confirmReRequiredRate")
    @JvmField var confirmReRequiredRate: Double? = null

    companion object {
        /**
         * Changing this value makes stored serialized statistics fail to load.
         */
        private const val serialVersionUID = -1171L
    }
}
