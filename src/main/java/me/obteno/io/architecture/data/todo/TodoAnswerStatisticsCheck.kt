/*
 * Holds answer statistics for a checklist, which Gson fills from JSON and callers read through
 * getters while every backing field stays private. Each field's JSON key is fixed by its
 * @SerializedName, so renaming a Kotlin property leaves the wire format unchanged. Counts and
 * rates are nullable except totalCount, so a key missing from the payload reads as null rather
 * than zero. equals, hashCode and toString all cover the same fifteen fields, which keeps equal
 * instances hash-equal.
 */
package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import me.obteno.io.shared.todo.CheckItem

class TodoAnswerStatisticsCheck {
    @SerializedName("tdWorkCpntChecklistInfo")
    private var tdWorkCpntChecklistInfo: CheckItem? = null

    fun getTdWorkCpntChecklistInfo(): CheckItem? = tdWorkCpntChecklistInfo

    @SerializedName("tdWorkCpntSimpleChecklistInfo")
    private var tdWorkCpntSimpleChecklistInfo: CheckItem? = null

    fun getTdWorkCpntSimpleChecklistInfo(): CheckItem? = tdWorkCpntSimpleChecklistInfo

    /**
     * Unlike the other counts this is a non-null Int initialised to 0, so an absent totalCount key
     * reads as 0 and getTotalCount never returns null.
     */
    @SerializedName("totalCount")
    private var totalCount = 0

    fun getTotalCount(): Int = totalCount

    @SerializedName("answerCount")
    private var answerCount: Int? = null

    @SerializedName("skipCount")
    private var skipCount: Int? = null

    @SerializedName("yesCount")
    private var yesCount: Int? = null

    @SerializedName("noCount")
    private var noCount: Int? = null

    @SerializedName("yesRate")
    private var yesRate: Double? = null

    @SerializedName("noRate")
    private var noRate: Double? = null

    @SerializedName("answerRate")
    private var answerRate: Double? = null

    @SerializedName("skipRate")
    private var skipRate: Double? = null

    @SerializedName("checkCount")
    private var checkCount: Int? = null

    @SerializedName("noCheckCount")
    private var noCheckCount: Int? = null

    @SerializedName("checkRate")
    private var checkRate: Double? = null

    @SerializedName("noCheckRate")
    private var noCheckRate: Double? = null

    fun getCheckCount(): Int? = checkCount

    fun getCheckRate(): Double? = checkRate

    fun getNoCheckCount(): Int? = noCheckCount

    fun getNoCheckRate(): Double? = noCheckRate

    fun getNoCount(): Int? = noCount

    fun getNoRate(): Double? = noRate

    fun getSkipCount(): Int? = skipCount

    fun getSkipRate(): Double? = skipRate

    fun getYesCount(): Int? = yesCount

    fun getYesRate(): Double? = yesRate

    /**
     * Compares field by field in declaration order and returns false at the first difference. The
     * two CheckItem fields rely on CheckItem's own equals, and two nullable fields match when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodoAnswerStatisticsCheck) return false

        if (tdWorkCpntChecklistInfo != other.tdWorkCpntChecklistInfo) return false
        if (tdWorkCpntSimpleChecklistInfo != other.tdWorkCpntSimpleChecklistInfo) return false
        if (totalCount != other.totalCount) return false
        if (answerCount != other.answerCount) return false
        if (skipCount != other.skipCount) return false
        if (yesCount != other.yesCount) return false
        if (noCount != other.noCount) return false
        if (yesRate != other.yesRate) return false
        if (noRate != other.noRate) return false
        if (answerRate != other.answerRate) return false
        if (skipRate != other.skipRate) return false
        if (checkCount != other.checkCount) return false
        if (noCheckCount != other.noCheckCount) return false
        if (checkRate != other.checkRate) return false
        if (noCheckRate != other.noCheckRate) return false

        return true
    }

    /**
     * Folds every field with the multiply-by-31 scheme, and a null field adds 0. With all nullable
     * fields null and totalCount 0, every step gives 31 * 0 + 0, so the result is 0. Any field
     * added to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = tdWorkCpntChecklistInfo?.hashCode() ?: 0
        result = 31 * result + (tdWorkCpntSimpleChecklistInfo?.hashCode() ?: 0)
        result = 31 * result + totalCount.hashCode()
        result = 31 * result + (answerCount?.hashCode() ?: 0)
        result = 31 * result + (skipCount?.hashCode() ?: 0)
        result = 31 * result + (yesCount?.hashCode() ?: 0)
        result = 31 * result + (noCount?.hashCode() ?: 0)
        result = 31 * result + (yesRate?.hashCode() ?: 0)
        result = 31 * result + (noRate?.hashCode() ?: 0)
        result = 31 * result + (answerRate?.hashCode() ?: 0)
        result = 31 * result + (skipRate?.hashCode() ?: 0)
        result = 31 * result + (checkCount?.hashCode() ?: 0)
        result = 31 * result + (noCheckCount?.hashCode() ?: 0)
        result = 31 * result + (checkRate?.hashCode() ?: 0)
        result = 31 * result + (noCheckRate?.hashCode() ?: 0)

        return result
    }

    /**
     * Lists all fifteen fields in declaration order, and nested CheckItem values print through
     * their own toString.
     */
    override fun toString(): String {
        return "TodoAnswerStatisticsCheck(tdWorkCpntChecklistInfo=$tdWorkCpntChecklistInfo, tdWorkCpntSimpleChecklistInfo=$tdWorkCpntSimpleChecklistInfo, totalCount=$totalCount, answerCount=$answerCount, skipCount=$skipCount, yesCount=$yesCount, noCount=$noCount, yesRate=$yesRate, noRate=$noRate, answerRate=$answerRate, skipRate=$skipRate, checkCount=$checkCount, noCheckCount=$noCheckCount, checkRate=$checkRate, noCheckRate=$noCheckRate)"
    }
}
