/*
 * Shows a users fragment built from the launching intent's extras. A Group extra takes precedence
 * over a mode extra, and a missing or wrongly typed value falls back to a default fragment. In
 * onCreate, the theme colour is set, then the layout is inflated, and then the favourite-menu
 * count use case is launched.
 */
package me.obteno.io.architecture.users

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.shared.group.Group
import app.di.ResourceIds2
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class UsersActivity : Hilt_UsersActivity() {

    /**
     * Assigned only in initFragment, so reading it before that call throws.
     */
    lateinit var usersFragment: UsersFragmentV2

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    override fun initFragment() {
        usersFragment = if (intent.hasExtra("EXTRA_KEY_DATA")) {
            // If the extra is present but is not a Group, the safe cast yields null and the
            // default fragment is used.
            val group = intent.getSerializableExtra("EXTRA_KEY_DATA") as? Group
            group?.let { UsersFragmentV2.newInstance(it) } ?: UsersFragmentV2()
        } else if (intent.hasExtra("EXTRA_KEY_MODE")) {
            // From API 33 the typed overload is used; older versions use the untyped call followed
            // by a safe cast.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("EXTRA_KEY_MODE", UsersViewModelV2.UserMode::class.java)
            else
                intent.getSerializableExtra("EXTRA_KEY_MODE") as? UsersViewModelV2.UserMode
            mode?.let { UsersFragmentV2.newInstance(it) } ?: UsersFragmentV2()
        } else {
            UsersFragmentV2()
        }
        showFragment(usersFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_users)
        // The call runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes.
        lifecycleScope.launch {
            countFavoriteMenu(CountFavoriteMenu.RequestValues("MemberManagement"))
        }
    }

    override fun inject() {
        super.inject() // Hilt_UsersActivity's injection (countFavoriteMenu)
    }
}
