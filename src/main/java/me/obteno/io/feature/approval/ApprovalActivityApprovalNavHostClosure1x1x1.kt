/*
 * Renders the approval nav host's delegate list destination as a composable lambda that forwards
 * to renderContent. It builds the list view model from screenArg through its assisted factory. The
 * selected delegate lives in remembered state that the filter dialog and position picks write. A
 * change of selection restarts a launched effect, and the screen's callbacks navigate to the
 * request and detail routes.
 */
package me.obteno.io.feature.approval

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import filter.ApprovalDelegate
import me.obteno.core.common.legacy_config.FilterBridge
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListViewModel
import me.obteno.io.ui.base.BaseView

class ApprovalActivityApprovalNavHostClosure1x1x1(
    private val screenArg: String?,
    private val activity: ApprovalActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        renderContent(
            scope,
            entry
        )
    }

    @Composable
    fun renderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Null until another destination stores the flag in this entry's saved state; it is passed
        // to the list screen unchanged.
        val refresh =
            entry.savedStateHandle.get<Boolean>("EXTRA_KEY_REFRESH")
        // Starts as null and survives recomposition; only the filter dialog result and
        // onPickDelegate write it.
        val currentDelegate = remember { mutableStateOf<ApprovalDelegate?>(null) }
        // Keyed on screenArg so the factory callback is rebuilt only when the argument changes; a
        // null argument reaches the factory as an empty string.
        val createDelegateListViewModel =
            remember(screenArg) {
                { factory: ApprovalDelegateListViewModel.Factory ->
                    factory.create(
                        screenArg ?: ""
                    )
                }
            }
        val model = hiltViewModel<ApprovalDelegateListViewModel, ApprovalDelegateListViewModel.Factory>(
            creationCallback = createDelegateListViewModel
        )
        // Reading the state value here makes this composition recompose whenever the selection
        // changes.
        val delegate = currentDelegate.value
        // Restarts each time the selected delegate changes
        LaunchedEffect(delegate, ApprovalActivityApprovalNavHostClosure1x1x1x1x1(model, currentDelegate))
        BaseView(
            activity = activity,
            eventFlow = model.eventFlow,
            onDismiss = { activity.dismiss() },
            onDone = { activity.done() },
        )
        // onPickDelegate stores null when the activity has no delegateAtPosition lookup; the
        // detail route carries the request id as the EXTRA_KEY_ID query argument.
        ApprovalDelegateListScreen(
            model = model,
            currentDelegate = currentDelegate.value,
            refresh = refresh,
            onClose = { activity.finish() },
            onHeaderPopupClick = {
                activity.filterDialog = activity.filterBridge.showFilterDialogFragment(
                    activity,
                    FilterBridge.Type.APPROVAL_DELEGATE
                ) { currentDelegate.value = it }
            },
            onPickDelegate = { pos ->
                currentDelegate.value = activity.delegateAtPosition?.invoke(pos)
            },
            onCreateDelegate = { navController.navigate(ApprovalDelegateRequestScreenRoute.route) },
            onRequestSelected = { request ->
                navController.navigate("${ApprovalDelegateDetailScreenRoute.route}?EXTRA_KEY_ID=${request.id}")
            },
        )
    }
}
