/*
 * Shows the empty-list placeholder for the task list, choosing its message from the current search
 * query, then adds a fixed 40 dp gap below it.
 */
package me.obteno.io.feature.document.status

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.IOBasicEmpty
import me.obteno.io.cps.R

class SearchHintItem(
    private val queryText: MutableState<String>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
        IOBasicEmpty(
            R.drawable.emptyIcon,
            if (!readQueryText(queryText).isNullOrEmpty()) {
                R.string.noSearchResult
            } else {
                R.string.noTasks
            },
            40.dp,
        )

        Spacer(
            modifier = Modifier
                .height(40.dp)
        )
    }
}
