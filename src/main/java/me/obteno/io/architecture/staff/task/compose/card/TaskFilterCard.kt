package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.cps.R
import theme.ThemeColors

/**
 * The task header's filter row (TaskHeader's FilterCard): while a filter is applied a reset action
 * leads, then one chip a filter, drawn selected while its filter is on; a chip's tap goes through
 * FilterClickHandler. Nothing is shown while the filters are hidden.
 */
@Composable
fun FilterCard(
    taskFilterData: List<TaskFilterState>,
    isFiltered: Boolean,
    isFilterVisible: Boolean,
    onClickFilterReset: () -> Unit,
    onClickFilter: ((TaskFilterState) -> Unit)?,
) {
    if (!isFilterVisible) return
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        item {
            if (isFiltered) {
                Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(PaddingValues(start = 20.dp))
                        .size(32.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickableWithRipple(true) { onClickFilterReset() }
                        .padding(6.dp)
                )
                Spacer(Modifier.width(8.dp))
            } else {
                Spacer(Modifier.width(20.dp))
            }
        }
        items(taskFilterData) { state ->
            val selected by state.loadingFlow.collectAsState()
            val onClick = remember(state, onClickFilter) { FilterClickHandler(state, onClickFilter) }
            IOText(
                text = state.keyword,
                modifier = Modifier
                    .padding(PaddingValues(end = 8.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .border(1.dp, if (selected) ThemeColors.primary else ThemeColors.lightGray, RoundedCornerShape(16.dp))
                    .background(if (selected) ThemeColors.badgeBackground() else ThemeColors.white)
                    .clickableWithRipple(true) { onClick() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) ThemeColors.primary else ThemeColors.black,
                fontSize = 13.sp,
                typeface = if (selected) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
                maxLines = 1,
            )
        }
    }
}
