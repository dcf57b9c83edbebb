package me.obteno.io.ui.reorder.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import intent.ViewIntent
import jalderia.IOText
import me.obteno.design_system.IOToggle
import me.obteno.io.cps.R
import reorderstate.CategoryInfo

/** Where a row drag's pointer is, in root coordinates (null while nothing is dragged). */
private val LocalDragPosition = compositionLocalOf<MutableState<Float?>> { mutableStateOf(null) }

/**
 * The reorder screen's list: [header] items first, then [items] by id, the first of them (the
 * dummy) drawn as space. A drag on a row's handle selects it, and each row the pointer reaches
 * moves it there.
 */
@Composable
fun ReorderableLazyColumn(
    items: List<CategoryInfo>,
    sendIntent: (ViewIntent) -> Unit,
    modifier: Modifier = Modifier,
    header: LazyListScope.() -> Unit = {},
) {
    val dragPosition = remember { mutableStateOf<Float?>(null) }
    val key: (Int, Any?) -> Any = { _, item -> (item as CategoryInfo).id }
    CompositionLocalProvider(LocalDragPosition provides dragPosition) {
        LazyColumn(modifier = modifier) {
            header()
            items(
                count = items.size,
                key = ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x1(key, items),
                contentType = ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x2(items),
            ) { index ->
                ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x3(items, sendIntent)(this, index)
            }
        }
    }
}

/**
 * One row: icon, name, the switch when the row has one ([onToggle]), and the drag handle of a
 * selected row ([onDrag] when a drag starts on it); [onHandle] when a drag's pointer reaches the row.
 */
@Composable
fun ReorderableItemInternal(
    modifier: Modifier,
    rowModel: CategoryInfo,
    onToggle: (CategoryInfo) -> Unit,
    onDrag: (CategoryInfo) -> Unit,
    onHandle: (CategoryInfo) -> Unit,
) {
    val dragPosition = LocalDragPosition.current
    val bounds = remember { mutableStateOf(Rect.Zero) }
    val handleBounds = remember { mutableStateOf(Rect.Zero) }
    val row by rememberUpdatedState(rowModel)
    val position = dragPosition.value
    LaunchedEffect(position) {
        if (position != null && position >= bounds.value.top && position < bounds.value.bottom) {
            onHandle(row)
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { bounds.value = it.boundsInRoot() }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        rowModel.iconResId?.let {
            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        IOText(
            text = rowModel.name,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            fontSize = 15.sp,
        )
        if (rowModel.hasToggle) {
            IOToggle(checked = rowModel.isSelected, onCheckedChange = { onToggle(row) })
        }
        if (rowModel.isSelected) {
            Image(
                painter = painterResource(R.drawable.item_dragging_background),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .onGloballyPositioned { handleBounds.value = it.boundsInRoot() }
                    .pointerInput(rowModel.id) {
                        detectDragGestures(
                            onDragStart = { offset ->
                                onDrag(row)
                                dragPosition.value = handleBounds.value.top + offset.y
                            },
                            onDrag = { change, _ ->
                                dragPosition.value = handleBounds.value.top + change.position.y
                            },
                            onDragEnd = { dragPosition.value = null },
                            onDragCancel = { dragPosition.value = null },
                        )
                    },
            )
        }
    }
}
