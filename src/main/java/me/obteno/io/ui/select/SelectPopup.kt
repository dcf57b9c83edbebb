package me.obteno.io.ui.select

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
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
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.Flow
import app.resources2.ResourceIds
import app.resources2.StringIds
import theme.AppColors
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.io.ui.select.user.SelectUserContent
import me.obteno.io.ui.select.user.SelectUserViewModel

@Composable
fun SelectPopup(
    selectType: SelectType,
    isActive: Boolean? = null,
    onMenuClick: (() -> Unit)? = null,
    onDismiss: (List<Any>) -> Unit,
    content: (@Composable () -> Unit)? = null,
    dataSource: Flow<*>? = null
)
{
    val context = LocalContext.current

    // Seeded from the type's preselected items, so confirming unchanged still returns them and the
    // title shows their count from the start.
    var selectedItems by remember { mutableStateOf(selectType.selectedItems) }
    var selectedUserCount by remember { mutableStateOf(selectType.selectedItems.size) }
    var title by remember { mutableStateOf(context.getString(selectType.titleResId)) }

    val menuItems: MutableList<MenuItem2> = mutableListOf(
        MenuItem2.CommonMenu(resId = ResourceIds.close, onClick = {
            onDismiss(listOf())
        })
    )
    if (selectType is SelectType.FilterableType) {
        if (selectType.useFilter) {
            // Inserted at index 0 so the filter icon sits before the close item.
            menuItems.add(
                0,
                MenuItem2.CanvasMenuItem(resId = ResourceIds.filter, onClick = { onMenuClick?.invoke() }, isActive = isActive ?: false)
            )
        }
    }

    // Rebuilds the title from the resource each time the count changes, so the suffix never
    // stacks, e.g. count 3 gives "title(3)" and 0 gives the bare title.
    LaunchedEffect(selectedUserCount) {
        title = context.getString(selectType.titleResId)
        if (selectedUserCount > 0) {
            title = "${title}(${selectedUserCount})"
        }
    }

    Scaffold(
        topBar = {
            topNaviBasic(title, menuItems = menuItems)
        },
        backgroundColor = AppColors.background,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                if (null != content) {
                    content()
                }
                when (selectType) {
                    is SelectType.FilterableType.User -> {
                        // Resolves to the view-model-backed overload below, which receives the
                        // type once and forwards every selection change here.
                        SelectUserContent(selectType, dataSource) { items ->
                            selectedItems = items
                            selectedUserCount = selectedItems.size
                            // In single-select mode the first non-empty pick closes the popup at
                            // once, so there is no confirm button to wait for.
                            if (!selectType.isMultiSelect && selectedItems.isNotEmpty()) {
                                onDismiss(selectedItems)
                            }
                        }
                    }
                    is SelectType.DropBox -> {}
                }
            }
            if (selectType.isMultiSelect) {
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    IOBottomButton(
                        stringResource(StringIds.confirm),
                        padding = PaddingValues(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                    ) {
                        onDismiss(selectedItems)
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectUserContent(
    type: SelectType,
    dataSource: Flow<*>?,
    onSelected: (List<Any>) -> Unit
)
{
    // Tracked in remembered state so setType runs once per composition lifetime, not on every
    // recomposition.
    var isFirst by remember { mutableStateOf(true) }

    // The view model outlives this composition, so setType is not called again when the popup
    // returns.
    val viewModel = viewModel<SelectUserViewModel>()
    // Hand the select type to the view model only on the first composition
    if (isFirst) {
        viewModel.setType(type)
        isFirst = false
    }

    SelectUserContent(
        viewModel = viewModel,
        isMultiSelect = type.isMultiSelect,
        dataSource = dataSource,
        onSelected = onSelected
    )
}
