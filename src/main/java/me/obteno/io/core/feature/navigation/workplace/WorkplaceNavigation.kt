/*
 * Declares the calls that open workplace screens: a list that can run in select mode, a detail
 * screen looked up by workplace id, and an explorer. The detail call has an overload with an
 * Intent result launcher so the caller can receive a result.
 */
package me.obteno.io.core.feature.navigation.workplace

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep

@Keep
interface WorkplaceNavigation {

    fun navigateManagingWorkplaces(context: Context, isSelectMode: Boolean, pickWorkplaceFor: String?)
    fun navigateWorkplaceDetailActivity(context: Context, workplaceId: String)
    fun navigateWorkplaceDetailActivity(context: Context, workplaceId: String, launcher: ActivityResultLauncher<Intent>)
    fun navigateWorkplaceExplorerActivity(context: Context)
}
