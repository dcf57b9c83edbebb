package com.example.client_setting

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep

/**
 * Opens the client settings screens; each result comes back through the caller's launcher.
 */
@Keep
interface ClientSettingNavigation {
    fun navigateClientInformation(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun navigateClientOperator(context: Context, launcher: ActivityResultLauncher<Intent>)

    fun navigateClientSecurity(context: Context, launcher: ActivityResultLauncher<Intent>)
}
