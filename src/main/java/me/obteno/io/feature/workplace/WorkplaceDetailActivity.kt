/*
 * Hosts the workplace detail screens in a Compose navigation host and hands them the workplace id
 * from the launching intent, the injected navigation helpers, three callbacks and a view model
 * shared with those screens. The shared view model's loading flag steers back presses: while it is
 * true, the activity returns an OK result carrying an empty WorkplaceLegacy.
 */
package me.obteno.io.feature.workplace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.navigation.WorkplaceNavHost
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.base.BaseActivity
import me.obteno.io.cps.R

@AndroidEntryPoint(BaseActivity::class)
class WorkplaceDetailActivity : Hilt_WorkplaceDetailActivity() {

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation
    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    /**
     * Read lazily on first use; when the intent lacks the extra, the id falls back to an empty
     * string.
     */
    private val workplaceId by lazy { intent.getStringExtra("EXTRA_KEY_WORKPLACE_ID") ?: "" }

    private val sharedViewModel: WorkplaceDetailSharedViewModel by viewModels()

    override fun onBackPressed() {
        // After setting the result and calling finish, execution still continues to
        // super.onBackPressed below, so the default back handling runs whether or not the flag is
        // set.
        if (sharedViewModel.loadingFlow.value) {
            val intentExtra = Intent()
            intentExtra.putExtra("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy())
            setResult(Activity.RESULT_OK, intentExtra)
            finish()
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = getColor(R.color.status_bar_color)

        setContent {
            val navController = rememberNavController()

            // The callbacks are passed positionally: one opens another detail activity with the
            // value the host supplies, one calls finishView, and one calls hideLoading.
            WorkplaceNavHost(
                navController,
                workplaceId,
                legacyFeatureNavigation,
                { workplaceNavigation.navigateWorkplaceDetailActivity(this, it) },
                { finishView() },
                { hideLoading() },
                sharedViewModel
            )
        }
    }
}
