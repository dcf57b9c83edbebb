package me.obteno.io.architecture.data.todo

import app.resources2.StringIds
import com.google.gson.annotations.SerializedName
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.attr.option.Attr
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.data.G
import me.obteno.io.shared.grade.Grade
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.cps.R

data class TodoUserStatistics(
    @SerializedName("assignTotalCnt") private val assignTotalCnt: Int,
    @SerializedName("collectRate") val collectRate: Double,
    @SerializedName("collectValue") val collectValue: Int,
    @SerializedName("groupInfo") private val groupInfo: Group?,
    @SerializedName("positionInfo") private val positionInfo: Position?,
    @SerializedName("userGradeInfo") private val userGradeInfo: Grade?,
    @SerializedName("attrOptionListInfo") private val attrOptionListInfo: Attr?
) : TodoBaseStatistics {

    override val rate: Double
        get() = collectRate

    override val value: Int
        get() = collectValue

    /**
     * Each branch reads one nullable info object through a safe call, so a missing object and a
     * missing name both reach orIfEmpty. USER_ATTR and GROUP use the generic fallbackLabel, while
     * GRADE and POSITION have their own resource. Any other type goes to the else branch, which
     * returns the generic label without reading any field.
     */
    override fun formatStatistic(type: G.TODO.STATISTICS): String {
        return when (type) {
            G.TODO.STATISTICS.USER_ATTR -> attrOptionListInfo?.optionNameValue.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.fallbackLabel))
            G.TODO.STATISTICS.GRADE -> userGradeInfo?.userGradeName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.gradeFallbackLabel))
            G.TODO.STATISTICS.POSITION -> positionInfo?.positionName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.positionFallbackLabel))
            G.TODO.STATISTICS.GROUP -> groupInfo?.groupName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.fallbackLabel))
            else -> IOApp.getLocalizedContext().getString(R.string.fallbackLabel)
        }
    }
}
