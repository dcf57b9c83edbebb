/*
 * Renders the user cell at an index, passing that user and the selection callback; the index must
 * be within users.
 */
package me.obteno.io.feature.schedule.excel

import androidx.compose.runtime.Composable
import me.obteno.io.shared.user.User

class UserCellContent(
    private val users: List<User>,
    private val onSelect: (User) -> Unit
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        ScheduleExcelUserCellContent(
            users[index],
            onSelect
        )
    }
}
