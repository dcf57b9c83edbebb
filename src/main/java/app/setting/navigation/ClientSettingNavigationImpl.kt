/*
 * Implements ClientSettingNavigation by starting ClientSettingActivity through a caller-supplied
 * ActivityResultLauncher. The three methods differ only in the destination object whose toString
 * text they store in the Intent extras under EXTRA_KEY_DESTINATION.
 */
package app.setting.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.injection3.ClientInformation
import app.injection3.Operator
import app.injection3.Security
import com.example.client_setting.ClientSettingNavigation
import me.obteno.io.feature.setting.client_setting.ClientSettingActivity

class ClientSettingNavigationImpl : ClientSettingNavigation {
    override fun navigateClientInformation(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, ClientSettingActivity::class.java).apply {
            // The extras are built in a separate Bundle and added with putExtras. The key literal
            // must match the one the reading side looks up.
            Bundle().let {
                it.putString(
                    "EXTRA_KEY_DESTINATION",
                    ClientInformation.toString()
                )

                putExtras(it)
            }
        }

        // The activity is started for a result, which arrives in the callback registered with this
        // launcher, not here.
        launcher.launch(intent)
    }

    override fun navigateClientOperator(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, ClientSettingActivity::class.java).apply {
            Bundle().let {
                it.putString(
                    "EXTRA_KEY_DESTINATION",
                    Operator.toString()
                )

                putExtras(it)
            }
        }

        launcher.launch(intent)
    }

    override fun navigateClientSecurity(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, ClientSettingActivity::class.java).apply {
            Bundle().let {
                it.putString(
                    "EXTRA_KEY_DESTINATION",
                    Security.toString()
                )

                putExtras(it)
            }
        }

        launcher.launch(intent)
    }

}
