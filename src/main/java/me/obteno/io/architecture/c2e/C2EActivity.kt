/*
 * Hosts the C2E main list screen and reports one use of the C2E menu. onCreate sets the theme
 * color before calling super.onCreate, then sets the layout. In non-leader mode it starts a
 * favorite-menu count. initFragment builds the list fragment from the intent extras: the auth mode
 * flag and the filter index. It adds that fragment and attaches it.
 */
package me.obteno.io.architecture.c2e

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.ResourceIds2
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.c2e.main.C2EMainFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class C2EActivity : Hilt_C2EActivity() {
    private lateinit var mainFragment: C2EMainFragment

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    override fun initView() {

    }

    override fun initFragment() {

        // With no extras at all, no fragment is created and mainFragment stays uninitialized. When
        // extras exist, a missing key falls back to false for auth mode and 0 for the filter.
        if (intent.extras != null) {
            val b = intent.getBooleanExtra(C2EMainFragment.EXTRA_KEY_AUTH_MODE, false)
            val f = intent.getIntExtra(C2EMainFragment.EXTRA_KEY_FILTER, 0)
            mainFragment = C2EMainFragment.newInstance(b, f)
            addFragment(mainFragment)
            // The detail is started on this activity; its answer (8817: a survey answered) goes to
            // the list, which reads itself again.
            attachFragment(mainFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so anything the base class reads during creation
        // already sees the new color.
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_c2e)
        if (!Account.isLeaderMode()) {
            // Runs in lifecycleScope, so the count is cancelled if the activity is destroyed
            // first. It is keyed by the simple class name of MenuModel.C2E.
            lifecycleScope.launch {
                countFavoriteMenu.invoke(CountFavoriteMenu.RequestValues(MenuModel.C2E.javaClass.simpleName))
            }
        }
    }
}
