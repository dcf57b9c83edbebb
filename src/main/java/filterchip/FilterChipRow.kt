package filterchip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.cps.R

/** One applied filter shown as a chip: the filter's id and its label. */
data class FilterChipItem(val key: Int, val label: String)

/**
 * The applied filters as a horizontally scrolling row of chips; each chip's close mark hands it to
 * [onRemove]. Nothing is shown without chips.
 */
@Composable
fun FilterChipRow(
    chips: List<FilterChipItem>,
    onRemove: (FilterChipItem) -> Unit,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
) {
    if (chips.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        chips.forEach { chip ->
            Row(
                modifier = Modifier
                    .background(ColorPalette.primary.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                    .padding(start = 12.dp, end = 8.dp, top = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                IOText(chip.label, color = ColorPalette.primary, fontSize = 13.sp)
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).clickable { onRemove(chip) },
                    colorFilter = ColorFilter.tint(ColorPalette.primary)
                )
            }
        }
    }
}
