/*
 * Lets an inner scrolling child hand drag distance to an outer ScrollState before the child
 * scrolls itself.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollStateNestedScrollConnection(scrollState: ScrollState) :
    NestedScrollConnection {
    private val scrollState: ScrollState

    init {
        this.scrollState = scrollState
    }

    // Upward drags scroll the outer column first; downward drags are left to the page content.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y > 0.0f) {
            return Offset.Zero
        }
        // dispatchRawDelta returns how much the outer state actually scrolled. For a drag of y =
        // -30 with only 10 pixels of scroll left, it scrolls 10 and this returns -10 as consumed,
        // which leaves -20 for the child.
        return Offset(
            0.0f,
            -scrollState.dispatchRawDelta(-available.y)
        )
    }
}
