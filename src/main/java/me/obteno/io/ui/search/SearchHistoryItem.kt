package me.obteno.io.ui.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.cps.R
import me.obteno.io.shared.search.SearchHistory

/**
 * One stored search (HistoryItemRenderer's row): the option's icon and the searched text, which
 * searches again when tapped, and a delete button.
 */
@Composable
fun SearchHistoryItem(
    modifier: Modifier,
    searchHistory: SearchHistory,
    @DrawableRes icon: Int,
    onItemClicked: (SearchHistory) -> Unit,
    onDeleteClicked: (SearchHistory) -> Unit,
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        IOText(
            text = searchHistory.content,
            modifier = Modifier.weight(1f).clickable { onItemClicked(searchHistory) },
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            maxLines = 1,
        )
        Image(
            painter = painterResource(R.drawable.icClose),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clickable { onDeleteClicked(searchHistory) },
        )
    }
}
