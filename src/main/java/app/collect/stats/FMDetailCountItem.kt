/*
 * Holds a parcelable, serializable count entry with an optional logo; formatCount renders the
 * count through AppUtils.getCommaValue.
 */
package app.collect.stats

import android.os.Parcelable
import app.text.AppUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class FMDetailCountItem(
    val id : String,
    val title : String,
    val logo : String?,
    val count : Int) :Parcelable, java.io.Serializable {

    fun formatCount(): String = AppUtils.getCommaValue(count)
}
