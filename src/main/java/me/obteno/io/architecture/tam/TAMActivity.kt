/*
 * Shows one of two screens, chosen once from the "EXTRA_KEY_MODE" intent extra, with
 * Account.isLeaderMode() as the fallback. Leader mode inflates the leader layout and adds a
 * TAMLeaderMainFragment. Staff mode sets Compose content with TAMStaffMainRoute. Only leader mode
 * gets a filter action, which opens a FilterFragment dialog over the shared TAMFilterVO instance.
 * The shared filter group is destroyed together with the activity.
 */
package me.obteno.io.architecture.tam

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.FilterFragment
import javax.inject.Inject
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.architecture.staff.MenuUsage
import me.obteno.io.base.IOBaseActivity
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.tam.filter.TAMFilterVO
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainFragment
import me.obteno.io.architecture.tam.staff.main.TAMStaffMainRoute
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.data.Account
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(IOBaseActivity::class)
class TAMActivity : Hilt_TAMActivity() {
    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    private var leaderMainFragment: TAMLeaderMainFragment? = null
    /**
     * Lazy, so the extra is read on first use and the mode then stays fixed for the activity's
     * lifetime.
     */
    val isLeaderMode: Boolean by lazy { intent.getBooleanExtra("EXTRA_KEY_MODE", Account.isLeaderMode()) }

    fun showFilter() {
        val dialog = FilterFragment.newInstance(null)
        dialog.setFilterGroup(TAMFilterVO.getInstance(mContext))
        // The leader list reloads only when the dialog reports false. In staff mode the field
        // stays null, so nothing reloads.
        dialog.setListener { result -> if (!result) leaderMainFragment?.refreshData() }
        AppUtils.showDialogIfAbsent(supportFragmentManager, dialog)
    }

    fun setupEmptyState() {}

    /** Whether a TAM filter is set; the filter action shows it. */
    private var filtered = false

    /** Called by the leader list when the filter changes, so the filter action shows the state. */
    fun setFiltered(filtered: Boolean) {
        this.filtered = filtered
        // Rebuilds the menu, so onCreateOptionsMenu runs again and picks the icon that matches the
        // new state.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the leader list is filtered here.
        if (isLeaderMode) {
            // With filtered true the action shows filter_circle. With false it shows ic_filter.
            menu.add(Menu.NONE, R.id.filter, Menu.NONE, R.string.tamFilter)
                .setIcon(if (filtered) R.drawable.filter_circle else R.drawable.ic_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            showFilter()
            // Returning true marks the filter tap as handled, so the base class never sees it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        if (isLeaderMode) {
            setToolbarTitle(getString(R.string.tamLeaderTitle))
            leaderMainFragment = TAMLeaderMainFragment()
            addFragment(leaderMainFragment!!)
        } else {
            setContent { TAMStaffMainRoute(onBackClick = { finish() }, legacyNavigation = legacyFeatureNavigation) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenId(9503000)
        super.onCreate(savedInstanceState)
        if (isLeaderMode) setContentView(LayoutIds.activity_tam_leader) else setContentView(LayoutIds.activity_tam_staff)
        // Usage is recorded only for accounts that are not management.
        if (!Account.isManagement()) MenuUsage.recordUsage(MenuModel.TAM)
    }

    override fun onDestroy() {
        // Ends the lifetime of the shared filter group that showFilter hands to the dialog, before
        // the base teardown runs.
        TAMFilterVO.getInstance(mContext).destroy()
        super.onDestroy()
    }
}
