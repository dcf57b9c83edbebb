/*
 * Defines the reason choices, each carrying its label string resource id as code. A displayed
 * label is mapped back to its type by comparing it against the context's localized strings.
 */
package attendance.mapping

import android.content.Context
import app.resources2.StringIds
import me.obteno.io.cps.R

/** 사유 타입 (휴식, 식사, 기타) */
sealed class ReasonType(val code: Int) {
    data object Rest : ReasonType(R.string.rest)
    data object Meal : ReasonType(R.string.meal)
    data class Etc(val reason: String?) : ReasonType(R.string.etc)

    companion object {
        /**
         * Etc is listed with a null reason, so its free text is filled in later.
         */
        val allTypes = listOf(Rest, Meal, Etc(null))
        fun fromLabel(context: Context, label: String): ReasonType = when (label) {
            context.getString(R.string.rest) -> Rest
            context.getString(R.string.meal) -> Meal
            // Etc built from a label always has a null reason. A label matching none of the three
            // throws IllegalArgumentException.
            context.getString(R.string.etc) -> Etc(null)
            else -> throw IllegalArgumentException("$label 은 ReasonType이 아닙니다.")
        }
    }
}
