/*
 * Hosts the client settings screen as a Compose navigation host and connects its callbacks to
 * legacy screens and dialogs. The starting destination comes from the launching intent. Each
 * callback goes through the injected LegacyFeatureNavigation, either directly or through a private
 * helper. Results from the operator picker flow back into Compose as a list of user ids.
 */
package me.obteno.io.feature.setting.client_setting

import me.obteno.io.ui.base.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import feature.editoperator.toUser
import javax.inject.Inject
import me.obteno.core.common.legacy_config.DashboardGuide.GuideItem
import me.obteno.core.common.legacy_config.DashboardGuide.TYPE
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.user.User

@AndroidEntryPoint(BaseActivity::class)
class ClientSettingActivity : Hilt_ClientSettingActivity() {

    /**
     * Read lazily when setContent first uses it; a missing extras bundle or key gives an empty
     * string, which is passed to the nav host unchanged.
     */
    private val destination: String by lazy {
        intent.extras?.getString("EXTRA_KEY_DESTINATION")
            ?: ""
    }

    /**
     * The callbacks below all use this field, so they rely on Hilt having injected it during
     * super.onCreate.
     */
    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Picked users whose userId is null are dropped by mapNotNull, and the detail screen
            // gets a User that holds only the operator id.
            ClientSettingNavHost(
                destination = destination,
                onBackPressed = { finish() },
                onGuideItemClick = { type, item ->
                    showDashboardGuideDialog(type, item)
                },
                onGuideLinkClick = { url ->
                    showGuideLinkDialog(url)
                },
                onOpenOperatorSelectDialog = { onResult ->
                    showOperatorSelectDialog { users ->
                        onResult(users.mapNotNull { it.userId })
                    }
                },
                onUserDetailClick = { operatorId ->
                    val user = User().apply { userId = operatorId }
                    legacyFeatureNavigation.navigateUserDetailActivity(
                        this@ClientSettingActivity,
                        user,
                        6
                    )
                },
                onProfileDialog = { operator ->
                    legacyFeatureNavigation.showProfileDialogFragment(
                        supportFragmentManager,
                        operator.toUser
                    ) { }
                }
            )
        }
    }

    private fun showDashboardGuideDialog(type: TYPE, item: GuideItem) {
        legacyFeatureNavigation.showDashboardGuideDialogFragment(this, type, item, null)
    }

    /**
     * The argument is a string resource id, resolved with getString before the link dialog gets
     * the text.
     */
    private fun showGuideLinkDialog(url: Int) {
        legacyFeatureNavigation.showDashboardGuideLinkDialog(this, getString(url))

    }

    private fun showOperatorSelectDialog(onDataCallback: (List<User>) -> Unit) {
        // Because of the check below, onResult from the operator picker is never called for a null
        // or empty pick.
        legacyFeatureNavigation.showOperatorSelectDialogFragment(this, { rawUsers ->
            val rawUserList = rawUsers as List<User>?
            // A missing or empty selection is ignored
            if (!rawUserList.isNullOrEmpty()) {
                onDataCallback(rawUserList)
            }
        }, null)
    }

    companion object

}
