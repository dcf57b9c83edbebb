/*
 * Starts ZallaLinActivity through the activity result launcher, building an explicit intent from
 * the given context.
 */
package me.obteno.io.architecture.staff.menu.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import me.obteno.io.architecture.zallalin.ZallaLinActivity
import me.obteno.io.shared.user.User

internal class UserInfoZallaLinLauncher(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : (User) -> Unit {
    override fun invoke(user: User) {
        // The intent carries no extras, so the user passed in does not reach the activity this
        // way.
        launcher.launch(Intent(context, ZallaLinActivity::class.java))
    }
}
