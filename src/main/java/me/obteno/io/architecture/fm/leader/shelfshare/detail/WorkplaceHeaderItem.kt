/*
 * Composable list item that draws an empty-state block from a drawable and a string resource with
 * a 40 dp value, then adds a 40 dp spacer below it.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class WorkplaceHeaderItem(
    private val searchText: MutableState<String>,
) {

    @Composable
    @NonRestartableComposable
    operator fun invoke(
        columnScope: LazyItemScope,
    ) {
        // 讀取搜尋字串，結果未使用
        getSearchText(searchText = searchText).isNullOrEmpty()

        // The icon and message come from R resource ids, and the block is followed by a fixed 40
        // dp gap whatever the search text holds.
        IOBasicEmpty(
            R.drawable.emptyIcon,
            R.string.emptyMessage,
            40.dp
        )

        Spacer(
            modifier = Modifier.height(40.dp)
        )
    }
}
