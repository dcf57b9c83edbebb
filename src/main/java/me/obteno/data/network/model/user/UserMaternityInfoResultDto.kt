package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, bypassing the null initialisers; missing keys stay null.
 */
class UserMaternityInfoResultDto {
    @SerializedName("maternityId")
    val maternityId: String? = null

    @SerializedName("maternityStatus")
    val maternityStatus: String? = null

    @SerializedName("startDate")
    val startDate: String? = null

    @SerializedName("endDate")
    val endDate: String? = null

    @SerializedName("memo")
    val memo: String? = null

    @SerializedName("elapsedDays")
    val elapsedDays: Int? = null

    /**
     * Gson does not enforce lateinit, so if the response lacks this key the field stays unset and
     * hashCode and toString throw.
     */
    @SerializedName("fileList")
    private lateinit var fileList: List<UserMaternityAttachResultDto>

    /**
     * Holds a single history object despite the list-like key, so the JSON value must be an
     * object, not an array.
     */
    @SerializedName("historyList")
    private lateinit var historyList: UserMaternityHistoryResultDto

    @SerializedName("maternityPostPeriodOverTime")
    val maternityPostPeriodOverTime: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMaternityInfoResultDto) return false

        if (maternityId != other.maternityId) return false
        if (maternityStatus != other.maternityStatus) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (memo != other.memo) return false
        if (elapsedDays != other.elapsedDays) return false
        // Reading an unset lateinit field here throws rather than returning false.
        if (fileList != other.fileList) return false
        if (historyList != other.historyList) return false
        if (maternityPostPeriodOverTime != other.maternityPostPeriodOverTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maternityId?.hashCode() ?: 0
        result = 31 * result + (maternityStatus?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (memo?.hashCode() ?: 0)
        result = 31 * result + (elapsedDays?.hashCode() ?: 0)
        // No null fallback, unlike the other fields, because lateinit is assumed initialised.
        result = 31 * result + fileList.hashCode()
        result = 31 * result + historyList.hashCode()
        result = 31 * result + (maternityPostPeriodOverTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserMaternityInfoResultDto(maternityId=$maternityId, maternityStatus=$maternityStatus, startDate=$startDate, endDate=$endDate, memo=$memo, elapsedDays=$elapsedDays, fileList=$fileList, historyList=$historyList, maternityPostPeriodOverTime=$maternityPostPeriodOverTime)"
    }
}
