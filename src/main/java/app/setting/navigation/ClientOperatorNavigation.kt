package app.setting.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.injection3.Operator
import feature.editoperator.EditOperatorUiState.OperatorUiModel
import me.obteno.io.feature.setting.client_setting.client_operator.EditOperatorRoute
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.exitTransition

/**
 * Only one destination is registered; its callbacks open the operator picker (the picked user ids
 * go back through onResult), an operator's user detail, or an operator's profile.
 */
internal fun NavGraphBuilder.clientOperatorNavGraph(
    finishActivity: () -> Unit,
    onOpenOperatorSelectDialog: (onResult: (List<String>) -> Unit) -> Unit,
    navigateUserDetail: (operatorId: String) -> Unit,
    showProfileDialogFragment: (operator: OperatorUiModel) -> Unit,
) {
    // Check client operator info
    composable<Operator>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
    ) {
        EditOperatorRoute(
            finishActivity = finishActivity,
            onOpenOperatorSelectDialog = onOpenOperatorSelectDialog,
            navigateUserDetail = navigateUserDetail,
            showProfileDialogFragment = showProfileDialogFragment
        )
    }
}
