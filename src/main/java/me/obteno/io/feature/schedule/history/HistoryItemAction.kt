/*
 * Binds one User to an avatar click callback, so invoking this action calls onClick with that
 * user.
 */
package me.obteno.io.feature.schedule.history

import kotlin.jvm.functions.Function0
import me.obteno.io.shared.user.User

class HistoryItemAction(
    private val onClick: (user: User) -> Unit,
    private val user: User
) : Function0<Unit> {
    override fun invoke() {
        return onClick(user)
    }

}
