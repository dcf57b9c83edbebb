/*
 * Hosts either the leader main fragment or the staff main fragment, chosen by an intent flag, in
 * the staff-menu layout. When the account is not in leader mode, it also calls the injected count
 * use case once on creation, with this menu item's class name.
 */
package me.obteno.io.architecture.ot

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.ot.leader.OTLeaderMainFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class OTActivity : Hilt_OTActivity() {

    /**
     * Hilt fills this through the generated base class; it stays uninitialised until injection
     * runs.
     */
    @Inject lateinit var countFavoriteMenu: CountFavoriteMenu

    override fun inject() {
        super.inject() // Hilt_OTActivity's injection (countFavoriteMenu)
    }

    override fun initFragment() {
        // If extras are missing or lack the flag, getBoolean yields false, and the staff fragment
        // gets all the extras.
        val fragment = if (intent.extras != null && intent.extras!!.getBoolean("EXTRA_KEY_FROM_LEADER"))
            OTLeaderMainFragment.newInstance()
        else
            OTMainFragment.newInstance(intent.extras)
        showFragment(fragment)
        // The approval history is started on this activity; its answer (8817, RESULT_OK: a
        // request changed there) goes to the staff's screen, which reads itself again.
        attachFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is in place while the base class creates itself.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_menu)
        if (!Account.isLeaderMode())
            // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed first;
            // the key is the simple class name of MenuModel.OverTimeWork.
            lifecycleScope.launch {
                countFavoriteMenu(CountFavoriteMenu.RequestValues(MenuModel.OverTimeWork.javaClass.simpleName))
            }
    }
}
