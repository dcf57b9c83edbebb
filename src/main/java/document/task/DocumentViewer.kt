/*
 * Describes a document viewer as an optional user, workplace, group and position; any of them may
 * be null.
 */
package document.task

import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

data class DocumentViewer(
    val user: User?,
    val workplace: Workplace?,
    val group: Group?,
    val position: Position?
)
