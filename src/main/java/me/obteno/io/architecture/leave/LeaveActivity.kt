/*
 * Hosts the leave screens and chooses which one to show first. On creation it applies the app
 * theme color, inflates its layout and, outside leader mode, records one use of the Leave menu
 * through the injected counter. The counting call runs in a coroutine tied to the activity
 * lifecycle. initFragment opens the history fragment when the launching intent's leader flag is
 * true, and the main fragment otherwise.
 */
package me.obteno.io.architecture.leave

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import app.di.ResourceIds2
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class LeaveActivity : Hilt_LeaveActivity() {

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    override fun initView() {}

    override fun initFragment() {
        val data = intent.extras
        if (data != null) {
            // getBoolean yields false when the key is absent, so a missing extra falls through to
            // the main fragment.
            val isFollow = data.getBoolean("EXTRA_KEY_FROM_LEADER")
            if (isFollow) {
                showFragment(LeaveHistoryFragment.newInstance())
                return
            }
        }
        showFragment(LeaveMainFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // creation code runs.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityLeave)

        // Leader mode skips the count entirely.
        if (!Account.isLeaderMode()) {
            // count the use of this menu for the favorite menus
            lifecycleScope.launch {
                // The key is the simple name of MenuModel.Leave's runtime class.
                val key = MenuModel.Leave.javaClass.simpleName
                countFavoriteMenu(
                    CountFavoriteMenu.RequestValues(key)
                )
            }
        }
    }
}
