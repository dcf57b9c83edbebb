package card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * One workplace card of the managing-workplaces list and the explorer map's bottom sheet: its name
 * and code, and its address below. A tap opens the workplace's detail, except while the list is
 * refreshing.
 */
@Composable
fun ManagingWorkplaceCardContent(
    workplaceId: String,
    name: String,
    code: String,
    address: String,
    isRefreshing: Boolean,
    navigateWorkplaceDetail: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackground, RoundedCornerShape(16.dp))
            .clickable(enabled = !isRefreshing) { navigateWorkplaceDetail(workplaceId) }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = name,
                modifier = Modifier.weight(1f, fill = false),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (code.isNotEmpty()) {
                Spacer(Modifier.width(6.dp))
                IOText(text = code, color = ColorPalette.textSecondary, fontSize = 13.sp, maxLines = 1)
            }
        }
        if (address.isNotEmpty()) {
            IOText(
                text = address,
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
