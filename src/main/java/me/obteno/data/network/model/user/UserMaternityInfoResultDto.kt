/*
 * Carries one maternity record decoded by Gson: status, a start and end date, a memo, day counts,
 * attached files and one nested history entry. Reading fileList or historyList directly when Gson
 * never set it throws UninitializedPropertyAccessException, so all three overrides read them only
 * through the two helper methods.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

class UserMaternityInfoResultDto {
    /**
     * These val fields start as null and Gson overwrites them by reflection when the key is
     * present, so a missing key leaves null.
     */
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
     * Gson does not enforce lateinit, so if the response lacks this key the field stays unset;
     * equals, hashCode and toString read it and historyList through the OrNull helpers and treat
     * an unset field as absent.
     */
    @SerializedName("fileList")
    private lateinit var fileList: List<UserMaternityAttachResultDto>

    /**
     * The isInitialized check on the property reference does not read the value, so this helper
     * never throws; it is private and usable only inside this class.
     */
    private fun fileListOrNull(): List<UserMaternityAttachResultDto>? =
        if (::fileList.isInitialized) fileList else null

    @SerializedName("historyList")
    private lateinit var historyList: UserMaternityHistoryResultDto

    private fun historyListOrNull(): UserMaternityHistoryResultDto? =
        if (::historyList.isInitialized) historyList else null

    @SerializedName("maternityPostPeriodOverTime")
    val maternityPostPeriodOverTime: Int? = null

    /**
     * An unset lateinit field counts as null here, so two records both missing fileList are equal,
     * while one missing it and one holding an empty list are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMaternityInfoResultDto) return false

        if (maternityId != other.maternityId) return false
        if (maternityStatus != other.maternityStatus) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (memo != other.memo) return false
        if (elapsedDays != other.elapsedDays) return false
        if (fileListOrNull() != other.fileListOrNull()) return false
        if (historyListOrNull() != other.historyListOrNull()) return false
        if (maternityPostPeriodOverTime != other.maternityPostPeriodOverTime) return false

        return true
    }

    /**
     * Folds fields as 31 * result + hash in equals' order, with null or unset adding 0, so equal
     * records hash alike; for example, if elapsedDays = 3 is the only value present, the result is
     * 3, then 93, 2883 and finally 89373 after the last three fields.
     */
    override fun hashCode(): Int {
        var result = maternityId?.hashCode() ?: 0
        result = 31 * result + (maternityStatus?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (memo?.hashCode() ?: 0)
        result = 31 * result + (elapsedDays?.hashCode() ?: 0)
        result = 31 * result + (fileListOrNull()?.hashCode() ?: 0)
        result = 31 * result + (historyListOrNull()?.hashCode() ?: 0)
        result = 31 * result + (maternityPostPeriodOverTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Unset lateinit fields print as null instead of throwing.
     */
    override fun toString(): String {
        return "UserMaternityInfoResultDto(maternityId=$maternityId, maternityStatus=$maternityStatus, startDate=$startDate, endDate=$endDate, memo=$memo, elapsedDays=$elapsedDays, fileList=${fileListOrNull()}, historyList=${historyListOrNull()}, maternityPostPeriodOverTime=$maternityPostPeriodOverTime)"
    }
}
