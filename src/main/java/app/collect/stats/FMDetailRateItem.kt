/*
 * Holds a parcelable, serializable rate entry with an optional logo; getRateText appends a percent
 * sign to the one-decimal formatted rate.
 */
package app.collect.stats

import android.os.Parcelable
import app.text.AppUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class FMDetailRateItem(
    val id : String,
    val title : String,
    val logo : String?,
    val rate : Float)  : Parcelable, java.io.Serializable {

    fun getRateText() = "${AppUtils.formatFloatOneDecimal(rate)}%"
}
