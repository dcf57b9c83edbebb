package filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterSummarySource
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R

/**
 * The Compose filter bar of a screen set up with setupFilterForCompose: the filter button opens
 * the filter dialog (the view model's showFilter, which the screen's filter collector answers) and
 * is tinted while [filteredPanels] has a filter applied; each applied filter is a chip from the
 * view model's filter summaries, and tapping a chip clears that filter and reloads, as the View
 * filter bar's removal does.
 */
@Composable
fun FilterPanel(
    paramsViewModel: KotlinBaseViewModel,
    filteredPanels: FilterGroup,
    filters: FilterSummarySource,
) {
    val summaries by paramsViewModel.filterSummaries.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { paramsViewModel.showFilter() },
            colorFilter = ColorFilter.tint(
                if (filteredPanels.isFiltered) ColorPalette.accent else ColorPalette.textSecondary
            ),
        )
        summaries.forEach { summary ->
            IOText(
                text = summary.title + "  \u2715",
                modifier = Modifier
                    .background(ColorPalette.inputBackground, RoundedCornerShape(16.dp))
                    .clickable {
                        // The chip's id is the filter it came from: that filter is cleared, then
                        // the chips and the list follow.
                        filters.refresh(summary.id)
                        paramsViewModel.setFilterSummaries(filters.filteredSummary ?: emptyList())
                        paramsViewModel.reload()
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}
