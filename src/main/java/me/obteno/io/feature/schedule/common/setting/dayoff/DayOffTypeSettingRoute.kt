package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import jalderia.IOText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.data.network.repository.CommonRepository
import me.obteno.design_system.IOToggle
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.data.network.model.common.DayoffTypeInfo
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import theme.ThemeColors

/**
 * The client's day-off types, each with a switch that turns it on or off for use in schedules.
 * A default type cannot be turned off, so its switch is not shown.
 */
@Composable
fun DayOffTypeSettingRoute(
    scheduleFeatureNavigation: LegacyFeatureNavigation,
    onBack: () -> Unit,
    model: DayOffTypeListViewModel = hiltViewModel(),
) {
    val types by model.types.collectAsStateWithLifecycle()
    val loading by model.loading.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = stringResource(R.string.dayOffTypeTitle),
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = onBack),
        )
        if (loading && types.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(types) { type ->
                    DayOffTypeRow(type = type, onToggle = { model.toggle(type) })
                }
            }
        }
    }
}

@Composable
private fun DayOffTypeRow(type: DayoffTypeInfo, onToggle: () -> Unit) {
    // The flags arrive as "1" / "0" strings.
    val isDisabled = type.isDisable == "1"
    val isDefault = type.isDefault == "1"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            IOText(
                text = type.dayoffTypeName ?: "",
                color = if (isDisabled) ThemeColors.textSecondary() else ThemeColors.textPrimary(),
                fontSize = 16.sp,
                typeface = IOTypeface.BOLD,
            )
            type.memo?.takeIf { it.isNotBlank() }?.let {
                IOText(text = it, color = ThemeColors.textSecondary(), fontSize = 13.sp)
            }
        }
        if (!isDefault) {
            IOToggle(checked = !isDisabled, onCheckedChange = onToggle)
        }
    }
}

@HiltViewModel
class DayOffTypeListViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
) : ViewModel() {

    private val typesState = MutableStateFlow<List<DayoffTypeInfo>>(emptyList())
    val types: StateFlow<List<DayoffTypeInfo>> = typesState

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            loadingState.value = true
            // Active and inactive types together, fetched fresh from the server.
            runCatching { commonRepository.getBasicInfoDayOffList(true) }
                .getOrNull()
                ?.let { response -> typesState.value = response.dayoffTypeInfoList }
            loadingState.value = false
        }
    }

    /** Turns the type off when it is on and on when it is off, then reloads the list. */
    fun toggle(type: DayoffTypeInfo) {
        val typeId = type.dayoffTypeId ?: return
        viewModelScope.launch {
            runCatching { commonRepository.setPushEnabled(typeId, type.isDisable != "1") }
            load()
        }
    }
}
