/*
 * Supplies a lazy-list item that inserts vertical spacing. The companion holds one shared lambda
 * and one shared instance, and the instance method returns that same lambda.
 */
package approval.history.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WorkplaceApprovalHistoryComposables {
    companion object {
        /**
         * Shared instance, so callers need not construct their own.
         */
        val instance = WorkplaceApprovalHistoryComposables()

        // List item that only adds 10.dp of vertical space
        val itemContent: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(10.dp))
        }
    }

    /**
     * Returns the companion's single lambda whichever instance it is called on.
     */
    fun itemContentLambda(): @Composable LazyItemScope.() -> Unit = itemContent
}
