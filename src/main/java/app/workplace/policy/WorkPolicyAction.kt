/*
 * Models, as a sealed set, the actions a work-policy selection flow can emit, so a when over them
 * can be exhaustive. Data classes carry a chosen policy id and name, the checked state of the none
 * option, or a start date with an optional end date; the objects carry nothing.
 */
package app.workplace.policy

import org.joda.time.DateTime

sealed interface WorkPolicyAction {
    data class SelectWorkPolicy(val workPolicyId : String,
                                val workPolicyName : String
    ) : WorkPolicyAction

    data object ClickSelectWorkPolicy : WorkPolicyAction

    data class ClickWorkPolicyNone(val isChecked : Boolean) : WorkPolicyAction

    data class SelectDate(val startDate : DateTime,
                          val endDate : DateTime?
    ) : WorkPolicyAction

    data object ClickEndDateSetting : WorkPolicyAction

    data object ClickEndDateInfo : WorkPolicyAction

    data object ClickClose : WorkPolicyAction

    data object ClickConfirm : WorkPolicyAction
}
