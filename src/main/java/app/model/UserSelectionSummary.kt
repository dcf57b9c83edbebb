/*
 * Builds the label for a list of chosen users, shown as the first name plus "+N" for the others.
 */
package app.model

import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.shared.user.User

class UserSelectionSummary(
    val model: List<User>,
    val dialogTitle: String
) {
    val firstUser: User? = model.firstOrNull()

    val userLabel: CharSequence?
        get() {
            // Unlike the group and position labels, an empty list gives null, not a placeholder
            // string.
            return when {
                model.size == 1 -> model.first().userName
                model.size > 1 -> {
                    val remainder = "+${model.size - 1}"
                    (model.first().userName + remainder).createStyledText(1, remainder)
                }
                else -> null
            }
        }
}
