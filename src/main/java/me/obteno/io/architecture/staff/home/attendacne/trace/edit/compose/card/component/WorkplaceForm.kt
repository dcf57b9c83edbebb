/*
 * Renders an attendance edit card with three parts: a time section that opens a time picker, a
 * workplace section, and a reason input. No chosen value is stored here; each change goes up
 * through onDateTimeChanged, onWorkplaceChanged or onCreateReasonChanged, and the shown values
 * come back in formUiState. A workplace is picked in one of two ways: a real-time search dialog
 * that returns a WorkplaceLegacy, or ZallaLinActivity launched for a result with a temp workplace
 * list loaded by the view model. Both ways end by calling onWorkplaceChanged with an id and a
 * display name. Local state holds only overlay visibility and a loading flag.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import components.CommonSection
import components.GeneralInput
import app.text.AppUtils
import attendance.mapping.FormUiState
import app.popup.IOProgressPopup
import app.resources2.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.TimeDropDownState
import me.obteno.design_system.ext.hideWithCallback
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.zallalin.ZallaLinActivity
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.base.asFragmentActivity
import unnamed.ShopLogger
import org.joda.time.DateTime
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkplaceForm(
    viewModel: WorkplaceFormViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    isRequestMode: Boolean = false,
    isZallaLinTarget: Boolean = false,
    @StringRes dateLabel: Int,
    selectedDate: DateTime,
    formUiState: FormUiState.WorkplaceForm,
    onDateTimeChanged: (DateTime) -> Unit,
    onWorkplaceChanged: (String, String) -> Unit, // (workplaceId, workplaceName)
    onCreateReasonChanged: (String) -> Unit,
) {
    // One sheet state is shared by the time picker and the workplace type sheet; the two are
    // driven by separate flags but use the same hide animation state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The activity is needed later to build the ZallaLin intent and to reach the support fragment
    // manager for the search dialog.
    val activity = context.asFragmentActivity()
    val focusManager = LocalFocusManager.current
    /**
     * Progressing
     */
    var isLoading by remember { mutableStateOf(false) }
    if (isLoading) {
        IOProgressPopup()
    }
    // The view model's UI events switch isLoading on and off, so the progress popup above follows
    // the view model's progress signals.
    TrackBaseViewEvent(
        context = context,
        uiEvents = viewModel.uiEvents,
        onShowProgress = { isLoading = true },
        onHideProgress = { isLoading = false }
    )

    // The launcher must be created during composition, so it is remembered here and passed down to
    // showZallaLinSelectPopup; its result is routed to onZallaLinResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onZallaLinResult(context, onWorkplaceChanged, result)
    }
    /**
     * Time picker visibility
     */
    var bottomSheetState by remember { mutableStateOf(false) }
    if (bottomSheetState) {
        TimePickerDialog(
            dismiss = { bottomSheetState = false },
            tipText = stringResource(id = dateLabel),
            sheetState = sheetState,
            timeType = formUiState.timePickerType,
            dateTime = selectedDate,
            currentDateTime = formUiState.dateTime,
            onTimePickerSelected = {
                onDateTimeChanged(it)
                sheetState.hideWithCallback(coroutineScope) {
                    bottomSheetState = false
                }
            },
        )
    }
    /**
     * Workplace type bottom sheet visibility
     */
    var visibleState by remember { mutableStateOf(false) }
    if (visibleState) {
        WorkplaceBottomSheet(
            sheetState = sheetState,
            dismiss = {
                visibleState = false
            },
            onWorkplaceTypeSelected = {
                sheetState.hideWithCallback(coroutineScope) {
                    visibleState = false
                }
                when (it) {
                    // The normal search path, the same one used when ZallaLin is not enabled.
                    WorkplaceType.WORKPLACE -> {
                        showWorkplaceSearchDialog(
                            focusManager, activity, context, onWorkplaceChanged
                        )
                    }

                    // The temp workplace path loads a list and starts ZallaLinActivity; its answer
                    // comes back through the launcher.
                    WorkplaceType.TEMP_WORKPLACE -> {
                        showZallaLinSelectPopup(
                            coroutineScope, viewModel, launcher, activity
                        )
                    }
                }
            }
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            CommonSection(
                data = stringResource(id = R.string.timeTitle),
                typeface = IOTypeface.REGULAR,
                isHeader = true,
                hasDropDown = true,
                description = stringResource(id = R.string.selectDescription),
                dropDownState = formUiState.timeDropDownState,
                value = formUiState.time,
                onClick = {
                    bottomSheetState = true
                    focusManager.clearFocus()
                },
            )
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                visible = formUiState.timeDropDownState == TimeDropDownState.Show,
            ) {
                ErrorText(error = formUiState.timeErrorReason.orEmpty())
            }
        }
        val workplaceTitle = stringResource(id = R.string.workplaceTitle)
        CommonSection(
            data = workplaceTitle,
            typeface = IOTypeface.REGULAR,
            isHeader = true,
            hasDropDown = false,
            description = stringResource(id = R.string.selectDescription),
            value = formUiState.workplaceName,
            onClick = {
                if (ClientConfig.isZallaLinTarget && isZallaLinTarget) {
                    visibleState = true
                } else {
                    showWorkplaceSearchDialog(focusManager, activity, context, onWorkplaceChanged)
                }
            }
        )
        GeneralInput(
            data = if (isRequestMode) stringResource(R.string.requestReasonTitle) else stringResource(R.string.createReasonTitle),
            isHeader = true,
            inputValue = formUiState.createReason,
            typeface = IOTypeface.REGULAR,
            description = "${stringResource(R.string.reasonDescription)}${
                if (isRequestMode) {
                    "(${stringResource(id = R.string.requestModeSuffix)})"
                } else ""
            }",
            onValueChange = onCreateReasonChanged,
        )
    }
}

/**
 * Turns a ZallaLinActivity result into a workplace change. Any result code other than RESULT_OK or
 * 17 is ignored, as is a result with no temp workplace extra.
 */
private fun onZallaLinResult(
    context: Context,
    onWorkplaceSelected: (String, String) -> Unit,
    result: ActivityResult
) {
    // Result code 17 is handled the same way as RESULT_OK
    when (result.resultCode) {
        Activity.RESULT_OK,
        17,
        -> {
            ShopLogger.instance.logDebugMessage("RESULT_OK")
            // Comparing with true also treats a null result intent as "no extra", so nothing is
            // reported.
            if (result.data?.hasExtra("EXTRA_KEY_TEMP_WORKPLACE") == true) {
                result.data?.let { intent ->
                    val zallaLin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("EXTRA_KEY_TEMP_WORKPLACE", TEMP_WORKPLACE::class.java)
                    }
                    // Before API LEVEL 33
                    else intent.getSerializableExtra("EXTRA_KEY_TEMP_WORKPLACE") as? TEMP_WORKPLACE
                    zallaLin?.let {
                        // The display name is the zallaLinPrefix string followed by the temp name
                        // in parentheses, for example a name "North" gives "<prefix>(North)". A
                        // null id is sent as an empty string.
                        val workplaceNameKey =
                            "${context.getString(R.string.zallaLinPrefix)}(${it.TEMP_WORKPLACE_NAME})"
                        val workplaceId = it.TEMP_WORKPLACE_ID
                        onWorkplaceSelected(workplaceId.orEmpty(), workplaceNameKey)
                    }
                }
            }
        }
    }
}

private fun showZallaLinSelectPopup(
    coroutineScope: CoroutineScope,
    viewModel: WorkplaceFormViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: AppCompatActivity
) {
    // The list is loaded inside the coroutine, and the intent is built and launched only after
    // loading ends, so the activity always receives the loaded list.
    coroutineScope.launch {
        val zallaLinList = viewModel.loadTempWorkplaces()
        val intent = Intent(activity, ZallaLinActivity::class.java)
        // The extras tell ZallaLinActivity to open its select page, in attendance modification
        // auth mode, with the list to choose from.
        intent.putExtra("EXTRA_KEY_PAGE", "PAGE_SELECT")
        intent.putExtra("EXTRA_KEY_TEMP_WORKPLACE_LIST", zallaLinList)
        intent.putExtra("EXTRA_KEY_AUTH_MODE", AUTH_MODE.ATTENDANCE_MODIFICATION)
        launcher.launch(intent)
    }
}

private fun showWorkplaceSearchDialog(
    focusManager: FocusManager,
    activity: AppCompatActivity,
    context: Context,
    onWorkplaceSelected: (String, String) -> Unit,
) {
    focusManager.clearFocus()
    // Builds a place search item with a localized title. The dialog's callback passes whatever the
    // user picks to onWorkplaceSearchResult.
    val item = SearchItem(SearchType.PLACE(true, false))
    item.title = context.getString(R.string.workplaceSearchTitle)
    val searchDialogFragment = SearchRealTimeDialogFragment.newInstance(item)
    searchDialogFragment.callback = { data ->
        onWorkplaceSearchResult(onWorkplaceSelected, data)
    }
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, searchDialogFragment)
}

/**
 * Only a WorkplaceLegacy is treated as a selection; any other value, including null, is ignored.
 */
private fun onWorkplaceSearchResult(onWorkplaceSelected: (String, String) -> Unit, data: Any?) {
    if (data is WorkplaceLegacy) {
        var workplaceNameType = data.WORKPLACE_NAME
        // A non-blank code is appended in parentheses, so name "Main" with code "A1" gives
        // "Main(A1)". A null or blank code leaves just "Main".
        if (data.WORKPLACE_CODE?.isNotBlank() == true) {
            workplaceNameType = "${data.WORKPLACE_NAME}(${data.WORKPLACE_CODE})"
        }
        onWorkplaceSelected(data.WORKPLACE_ID, workplaceNameType!!)
    }
}
