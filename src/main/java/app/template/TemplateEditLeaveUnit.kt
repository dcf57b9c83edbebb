package app.template

import app.callbacks.ResultListener

/**
 * The leave unit row (`ChoiceViewHolder`): [unit] "0" a whole day, "1" a half day, "2" a quarter day.
 * The half and quarter choices show only when the chosen leave code allows them ([isUnitHalf],
 * [isUnitQuarter]).
 */
class TemplateEditLeaveUnit(val listener: ResultListener) {
    var unit: String? = null
    var isUnitHalf: Boolean = false
    var isUnitQuarter: Boolean = false

    /** Takes the tapped unit and returns this row, which the holder hands to the listener. */
    fun withUnit(unit: String): TemplateEditLeaveUnit {
        this.unit = unit
        return this
    }
}
