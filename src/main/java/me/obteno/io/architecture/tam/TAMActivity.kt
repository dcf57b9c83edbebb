package me.obteno.io.architecture.tam

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.FilterFragment
import javax.inject.Inject
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.architecture.staff.MenuUsage
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.tam.filter.TAMFilterVO
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainFragment
import me.obteno.io.architecture.tam.staff.main.TAMStaffMainRoute
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.data.Account
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint
class TAMActivity : Hilt_TAMActivity() {
    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    private var leaderMainFragment: TAMLeaderMainFragment? = null
    /**
     * Defaults to the account's leader flag when the launching intent carries no mode extra, so an
     * explicit extra can override the account role.
     */
    val isLeaderMode: Boolean by lazy { intent.getBooleanExtra("EXTRA_KEY_MODE", Account.isLeader()) }

    override fun showFilter() {
        val dialog = FilterFragment.newInstance(null)
        dialog.setFilterGroup(TAMFilterVO.getInstance(mContext))
        // Refreshes the leader list only when the dialog reports false; a true result leaves the
        // data as is. In staff mode the fragment is null and nothing refreshes.
        dialog.setListener { result -> if (!result) leaderMainFragment?.refreshData() }
        AppUtils.showDialogIfAbsent(supportFragmentManager, dialog)
    }

    override fun setupEmptyState() {}

    override fun setLayout() {
        if (isLeaderMode) {
            setToolbarTitle(getString(R.string.tamLeaderTitle))
            leaderMainFragment = TAMLeaderMainFragment()
            // Kept in a field so the filter callback can reach the same instance later.
            addFragment(leaderMainFragment!!)
        } else {
            setContent { TAMStaffMainRoute(onBackClick = { finish() }, legacyFeatureNavigation = legacyFeatureNavigation) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracked before the base onCreate runs.
        trackScreen(9503000)
        super.onCreate(savedInstanceState)
        if (isLeaderMode) setContentView(LayoutIds.activityTamLeader) else setContentView(LayoutIds.activityTamStaff)
        // Usage is recorded by the account's real role, not by the displayed mode, so a leader
        // viewing staff mode records nothing.
        if (!Account.isLeader()) MenuUsage.recordUsage(MenuModel.TAM.instance)
    }

    override fun onDestroy() {
        // The filter group is fetched per context here, so its state is released when this screen
        // goes away.
        TAMFilterVO.getInstance(mContext).destroy()
        super.onDestroy()
    }
}
