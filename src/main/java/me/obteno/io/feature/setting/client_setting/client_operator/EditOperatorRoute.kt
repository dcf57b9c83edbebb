package me.obteno.io.feature.setting.client_setting.client_operator

import android.widget.Toast
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.popup.IOProgressPopup
import feature.editoperator.EditOperatorUiState.OperatorUiModel
import feature.editoperator.OperatorsEvent
import feature.editoperator.SearchEvent
import jalderia.IOText
import me.obteno.design_system.IODialogLayout
import me.obteno.io.cps.R

/**
 * The operator list of the client settings: the view model's events drive the list, the search,
 * the selection and the add/delete requests; the one-shot events it emits are carried out here
 * (paging reloads, popups, toasts, navigation).
 */
@Composable
fun EditOperatorRoute(
    viewModel: EditOperatorViewModel = hiltViewModel(),
    finishActivity: () -> Unit,
    onOpenOperatorSelectDialog: (onResult: (List<String>) -> Unit) -> Unit,
    navigateUserDetail: (operatorId: String) -> Unit,
    showProfileDialogFragment: (operator: OperatorUiModel) -> Unit,
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val operators = viewModel.pages.collectAsLazyPagingItems()
    val listState = rememberLazyListState()

    var showTooltip by remember { mutableStateOf(false) }
    var showDeleteConfirm by remember { mutableStateOf(false) }
    var showAddSuccessTip by remember { mutableStateOf(false) }

    // The first page's load state becomes the screen's load events; the total comes with every
    // item, so the first loaded one gives it.
    val refresh = operators.loadState.refresh
    LaunchedEffect(refresh, operators.itemCount) {
        when (refresh) {
            is LoadState.Loading -> viewModel.sendEvent(OperatorsEvent.LoadedOperatorLoading)
            is LoadState.Error -> viewModel.sendEvent(OperatorsEvent.LoadedOperatorError)
            is LoadState.NotLoading -> {
                val first = operators.itemSnapshotList.items.firstOrNull()
                if (first == null) {
                    viewModel.sendEvent(OperatorsEvent.LoadedOperatorEmpty)
                } else {
                    viewModel.sendEvent(OperatorsEvent.LoadedOperatorSuccess(first.totalCount))
                }
            }
        }
    }

    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                SearchEvent.LoadData,
                SearchEvent.Search,
                SearchEvent.Refresh -> viewModel.loadOperators()

                SearchEvent.ScrollToTop -> listState.animateScrollToItem(0)
                is SearchEvent.SaveSearchQueryToStateHandle -> viewModel.setSearchQuery(effect.query)
                SearchEvent.ShowTooltipPopup -> showTooltip = true
                SearchEvent.CloseTooltipPopup -> showTooltip = false
                SearchEvent.NavigateAddOperator ->
                    onOpenOperatorSelectDialog { userIds -> viewModel.addOperators(userIds) }

                SearchEvent.ShowDeleteConfirmPopup -> showDeleteConfirm = true
                SearchEvent.CloseDeleteConfirmPopup -> showDeleteConfirm = false
                is SearchEvent.ShowProfilePopup -> showProfileDialogFragment(effect.user)
                is SearchEvent.NavigateUserDetail -> navigateUserDetail(effect.userId)
                SearchEvent.ShowAddSuccessTipPopup -> showAddSuccessTip = true
                SearchEvent.CloseAddSuccessTipPopup -> showAddSuccessTip = false
                SearchEvent.Finish -> finishActivity()
                SearchEvent.Remove -> viewModel.deleteOperators()
                is SearchEvent.ShowToastMessage ->
                    Toast.makeText(context, context.getString(effect.messageId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    EditOperatorScreen(
        uiState = uiState,
        sendEvent = viewModel::sendEvent,
        operators = operators,
        listState = listState,
    )

    if (uiState.isAddLoading || uiState.isRemoveLoading) {
        IOProgressPopup(busy = true)
    }

    if (showTooltip) {
        OperatorMessagePopup(
            message = stringResource(R.string.operatorTooltipMessage),
            onClose = { viewModel.sendEvent(OperatorsEvent.ConfirmTooltip) },
        )
    }

    if (showAddSuccessTip) {
        OperatorMessagePopup(
            message = stringResource(R.string.operatorAddSuccessTip),
            onClose = { viewModel.sendEvent(OperatorsEvent.ConfirmAddOperatorTip) },
        )
    }

    if (showDeleteConfirm) {
        Dialog(onDismissRequest = { viewModel.sendEvent(OperatorsEvent.DeleteCancel) }) {
            IODialogLayout(
                confirmText = stringResource(R.string.delete),
                onDismiss = { viewModel.sendEvent(OperatorsEvent.DeleteCancel) },
                onConfirm = { viewModel.sendEvent(OperatorsEvent.DeleteConfirm) },
            ) {
                IOText(text = stringResource(R.string.operatorDeleteConfirmMessage, uiState.selectedOperatorCount))
            }
        }
    }
}

/** A message with one button; both it and a tap outside close the popup. */
@Composable
private fun OperatorMessagePopup(message: String, onClose: () -> Unit) {
    Dialog(onDismissRequest = onClose) {
        IODialogLayout(
            showCloseIcon = false,
            cancelText = stringResource(R.string.close),
            confirmText = stringResource(R.string.confirm),
            onDismiss = onClose,
            onConfirm = onClose,
        ) {
            IOText(text = message)
        }
    }
}
