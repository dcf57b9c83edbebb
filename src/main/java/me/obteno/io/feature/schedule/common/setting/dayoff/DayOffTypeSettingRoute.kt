package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.popup.IOPopup
import app.popup.showConfirmPopupWithTitle
import app.reorder.ReorderResultContract
import app.schedule.state.ScheduleState
import app.widget.action.WidgetAction
import jalderia.IOText
import me.obteno.design_system.IOToggle
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import app.documentdownload.detail.DetailEvent as DayOffTypeAddIntent
import me.obteno.io.feature.schedule.common.setting.dayoff.add.DayOffTypeAddScreen
import me.obteno.io.feature.schedule.common.setting.dayoff.add.DayOffTypeAddViewModel
import me.obteno.io.feature.workplace.detail.ToastMessageCollector
import theme.ThemeColors

/**
 * The client's day-off types in two tabs, the active and the inactive ones (DayOffTypeSettingViewModel
 * loads the tab's types and its count), each with a switch that turns it off or on after a
 * confirmation; the tab row's reorder opens the reorder screen. A default type cannot be turned
 * off, so its switch is not shown. The top bar's add and a tapped row open the add page
 * (DayOffTypeAddScreen) empty or with the row's type; a save there, once confirmed, reloads the list.
 */
@Composable
fun DayOffTypeSettingRoute(
    scheduleFeatureNavigation: LegacyFeatureNavigation,
    onBack: () -> Unit,
    model: DayOffTypeSettingViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The type waiting for its confirmation, with true when it is to be turned on.
    var confirm by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // The type open in the add page: "" for a new one, null while the page is closed.
    var editing by remember { mutableStateOf<String?>(null) }
    // The add page's save waiting for its confirmation.
    var saveConfirm by remember { mutableStateOf(false) }
    val addModel: DayOffTypeAddViewModel = hiltViewModel()
    val reorderLauncher = rememberLauncherForActivityResult(ReorderResultContract()) { result ->
        if (result != null) model.sendIntent(WidgetAction.Reorder(result.map { it.id }))
    }
    LaunchedEffect(model) {
        model.sideEffects.collect(
            SideEffectCollector(
                onClose = onBack,
                // The route opens no profile popup: nothing here sends it.
                onShowProfile = {},
                onShowInActiveConfirm = { typeId -> confirm = typeId to false },
                onShowActiveConfirm = { typeId -> confirm = typeId to true },
                onReset = { editing = "" },
                context = context,
                onShowReorder = reorderLauncher::launch,
                onShowEdit = { editing = it },
            ),
        )
    }
    LaunchedEffect(model) { model.toastEvents.collect(ToastMessageCollector(context)) }
    LaunchedEffect(addModel) { addModel.toastEvents.collect(ToastMessageCollector(context)) }
    LaunchedEffect(addModel) {
        addModel.sideEffects.collect { effect ->
            when (effect) {
                DayOffTypeAddViewModel.SideEffect.Close -> editing = null
                DayOffTypeAddViewModel.SideEffect.OpenSaveConfirm -> saveConfirm = true
                DayOffTypeAddViewModel.SideEffect.Refresh -> {
                    editing = null
                    model.sendIntent(WidgetAction.Refresh(false))
                }
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background())
        ) {
            IOTopBar(
                title = stringResource(R.string.dayOffTypeTitle),
                navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = { model.sendIntent(WidgetAction.ClickClose) }),
                actions = listOf(TopBarAction.Icon(icon = R.drawable.ic_add, onClick = { model.sendIntent(WidgetAction.ClickAdd) })),
            )
            when (val state = uiState) {
                ScheduleState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                is ScheduleState.Success -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // A composable lambda at the call site: the item class passed itself has no
                    // bridge for its composable invoke (AbstractMethodError).
                    item { DayOffToggleItem(state, model::sendIntent).invoke(this) }
                    items(state.dayOffTypes.filterIsInstance<DayOffType>()) { type ->
                        DayOffTypeRow(type = type, onToggle = ToggleDayOffTypeAction(type, model::sendIntent),
                            onClick = SelectDayOffTypeAction(model::sendIntent, type))
                    }
                }
            }
        }
        editing?.let { typeId ->
            LaunchedEffect(typeId) { addModel.sendIntent(DayOffTypeAddIntent.UpdateType(typeId)) }
            DayOffTypeAddScreen(addModel.uiState.collectAsStateWithLifecycle().value, addModel::sendIntent)
        }
        if (saveConfirm) {
            showConfirmPopupWithTitle(
                title = stringResource(R.string.saveConfirmMessage),
                confirmText = stringResource(R.string.saveConfirmButton),
                onClickConfirm = { saveConfirm = false; addModel.sendIntent(DayOffTypeAddIntent.ConfirmSave) },
                onClickCancel = { saveConfirm = false },
            )
        }
        confirm?.let { (typeId, toActive) ->
            IOPopup(backgroundShow = true, closeButtonClick = { confirm = null }) {
                IOText(
                    text = stringResource(if (toActive) R.string.dayOffTypeActiveConfirm else R.string.dayOffTypeInActiveConfirm),
                    color = ThemeColors.textPrimary(),
                    fontSize = 16.sp,
                )
                IOText(
                    text = stringResource(R.string.confirm),
                    color = ThemeColors.textPrimary(),
                    fontSize = 15.sp,
                    typeface = IOTypeface.BOLD,
                    modifier = Modifier
                        .clickable {
                            confirm = null
                            model.sendIntent(
                                if (toActive) WidgetAction.ChangeStatusToActive(typeId) else WidgetAction.ChangeStatusToInActive(typeId),
                            )
                        }
                        .padding(top = 16.dp, start = 8.dp, end = 8.dp),
                )
            }
        }
    }
}

/**
 * The active and inactive tabs, the selected one with its count, and the reorder entry
 * (DayOffToggleItem's tab row).
 */
@Composable
fun DayOffActiveTabRow(
    isActiveTabSelected: Boolean,
    count: Int,
    onActiveTabClick: (Boolean) -> Unit,
    onResetClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        listOf(true, false).forEach { isActive ->
            val selected = isActive == isActiveTabSelected
            val label = stringResource(if (isActive) R.string.dayOffTypeActiveTab else R.string.dayOffTypeInActiveTab)
            IOText(
                text = if (selected) "$label $count" else label,
                color = if (selected) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
                fontSize = 15.sp,
                typeface = if (selected) IOTypeface.BOLD else IOTypeface.REGULAR,
                modifier = Modifier
                    .clickable { onActiveTabClick(isActive) }
                    .padding(end = 16.dp),
            )
        }
        Box(modifier = Modifier.weight(1f))
        IOText(
            text = stringResource(R.string.reorderTitle),
            color = ThemeColors.textSecondary(),
            fontSize = 14.sp,
            modifier = Modifier.clickable(onClick = onResetClick),
        )
    }
}

@Composable
private fun DayOffTypeRow(type: DayOffType, onToggle: () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            IOText(
                text = type.typeName.orEmpty(),
                color = if (type.isDisable) ThemeColors.textSecondary() else ThemeColors.textPrimary(),
                fontSize = 16.sp,
                typeface = IOTypeface.BOLD,
            )
            type.memo?.takeIf { it.isNotBlank() }?.let {
                IOText(text = it, color = ThemeColors.textSecondary(), fontSize = 13.sp)
            }
        }
        if (!type.isDefault) {
            IOToggle(checked = !type.isDisable, onCheckedChange = onToggle)
        }
    }
}
