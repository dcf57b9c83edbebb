/*
 * Builds explicit Intents that open the workplace detail, managing-workplaces and explorer
 * activities. Each method packs its arguments as string-keyed extras, and the target activity must
 * read them under the same keys. One detail overload hands the Intent to an ActivityResultLauncher
 * instead of starting it directly.
 */
package me.obteno.io.feature.workplace.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import me.obteno.core.common.enums.ManagingWorkplaceType
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.WorkplaceDetailActivity
import me.obteno.io.feature.workplace.WorkplaceExplorerActivity
import me.obteno.io.feature.workplace.managing.ManagingWorkplacesActivity

class WorkplaceNavigationImpl : WorkplaceNavigation {
    override fun navigateWorkplaceDetailActivity(context: Context, workplaceId: String) {
        val intent = Intent(context, WorkplaceDetailActivity::class.java).apply {
            // NEW_TASK allows this start to happen from a Context that is not an Activity, such as
            // the application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        Bundle().apply {
            putString("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        }.also {
            intent.putExtras(it)
        }
        context.startActivity(intent)
    }


    /**
     * With this overload the result goes to whatever callback the launcher was registered with,
     * and no NEW_TASK flag is added.
     */
    override fun navigateWorkplaceDetailActivity(
        context: Context,
        workplaceId: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, WorkplaceDetailActivity::class.java)
        Bundle().apply {
            putString("EXTRA_KEY_WORKPLACE_ID", workplaceId)
        }.let {
            intent.putExtras(it)
        }
        launcher.launch(intent)
    }

    override fun navigateManagingWorkplaces(context: Context, isManaging: Boolean, userId: String?) {
        val intent = Intent(context, ManagingWorkplacesActivity::class.java).apply {
            // The Boolean is converted to a ManagingWorkplaceType through fromFlag before it is
            // stored. userId may be null.
            putExtra("EXTRA_KEY_MANAGING_WORKPLACE_TYPE", ManagingWorkplaceType.fromFlag(isManaging))
            putExtra("EXTRA_KEY_USER_ID", userId)
        }

        context.startActivity(intent)
    }

    override fun navigateWorkplaceExplorerActivity(context: Context) {
        context.startActivity(Intent(context, WorkplaceExplorerActivity::class.java))
    }

}
