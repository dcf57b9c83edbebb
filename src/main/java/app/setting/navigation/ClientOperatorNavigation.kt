package app.setting.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.injection3.Operator
import me.obteno.io.feature.setting.client_setting.client_operator.EditOperatorRoute
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.exitTransition

/**
 * Only one destination is registered; its callbacks pass the client name, the operator id, or a
 * nullable profile image URL on to the caller.
 */
internal fun NavGraphBuilder.clientOperatorNavGraph(
    finishActivity: () -> Unit,
    navigateAddOperator: (clientName: String) -> Unit,
    navigateUserDetail: (operatorId: String) -> Unit,
    showProfileDialogFragment: (imageUrl: String?) -> Unit,
) {
    // Check client operator info
    composable<Operator>(
        enterTransition = { enterTransition },
        exitTransition = { exitTransition },
    ) {
        EditOperatorRoute(
            finishActivity = finishActivity,
            navigateAddOperator = navigateAddOperator,
            navigateUserDetail = navigateUserDetail,
            showProfileDialogFragment = showProfileDialogFragment
        )
    }
}
