/*
 * Sealed set of row click callbacks: one receives a FEATURES value, one a PLAN_TYPE, and one takes
 * no argument.
 */
package plan.ui

import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.data.G.PlanAndFeatures.PLAN_TYPE

sealed class DialogAction {
    data class OpenFeature(val action: (FEATURES) -> Unit): DialogAction()
    data class OpenGarriNixDialog(val action: (PLAN_TYPE) -> Unit): DialogAction()
    data class OpenDashBoardLinkDialog(val action: () -> Unit): DialogAction()
}
