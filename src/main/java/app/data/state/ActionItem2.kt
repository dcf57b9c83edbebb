package app.data.state

import app.text.AppUtils

/**
 * A past day's stay-rate row: average, highest and lowest stay rate of the day's workers, in
 * percent.
 */
class ActionItem2(val stayAvg: Float, val stayMax: Float, val stayMin: Float) {

    fun getAvgText(): String = "${AppUtils.formatOneDecimal(stayAvg)}%"

    fun getMaxText(): String = "${AppUtils.formatOneDecimal(stayMax)}%"

    fun getMinText(): String = "${AppUtils.formatOneDecimal(stayMin)}%"
}
