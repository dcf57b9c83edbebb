/*
 * Chooses the list for a pager page: page 0 shows the submitted list and page 1 the not-submitted
 * list fed by refreshEvents, while any other index leaves the box empty.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow

@Composable
internal fun PagerPageContent(page: Int, refreshEvents: Flow<HashMap<String, String>?>) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (page) {
            0 -> SubmitListView()
            1 -> NotSubmitListView(refreshFlow = refreshEvents)
        }
    }
}
