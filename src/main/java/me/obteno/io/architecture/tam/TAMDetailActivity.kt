package me.obteno.io.architecture.tam

import android.os.Bundle
import app.injection.UseCaseProvider
import dagger.hilt.android.AndroidEntryPoint
import hc.StaffDetailFragmentSetters
import hc.StaffDetailPresenterImpl
import hc.StaffDetailPresenterSetters
import javax.inject.Inject
import me.obteno.io.architecture.tam.domain.usecase.GetSegments
import me.obteno.io.architecture.tam.domain.usecase.GetTarget
import me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailFragment
import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment
import me.obteno.io.base.IOBaseActivity
import me.obteno.io.net.data.TargetData

/**
 * A target's detail (AppNavigator.openTamDetail, LegacyFeatureNavigation.navigateTAMDetailActivity:
 * the TAM lists' cards). EXTRA_KEY_DATA is the target (TargetData; its TAM_ID at least),
 * EXTRA_KEY_WORKPLACE_ID the workplace to show it for (or none), EXTRA_KEY_COLOR the card's status
 * colour for the status bar until the page sets its own, EXTRA_KEY_MODE true for the leader's page
 * (TAMLeaderDetailFragment: the target's counts, each opening its ranking). The staff member's page is
 * TAMStaffDetailFragment over StaffDetailPresenterImpl (the target's progress, its rank among the
 * target's users, its workplaces and segments).
 */
@AndroidEntryPoint(IOBaseActivity::class)
class TAMDetailActivity : Hilt_TAMDetailActivity() {

    @Inject
    lateinit var getTarget: GetTarget

    @Inject
    lateinit var getSegments: GetSegments

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenId(9503000)
        val color = intent.getIntExtra("EXTRA_KEY_COLOR", 0)
        if (color != 0) themeColor = color
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val target = intent.getSerializableExtra("EXTRA_KEY_DATA") as? TargetData
        if (target?.TAM_ID == null) {
            finish()
            return
        }
        // A leader (AppNavigator.openTamDetail from the leader list, EXTRA_KEY_MODE) gets the
        // leader's page, whose tiles open the ranking; the staff page is made anew each time (its
        // presenter is not kept across a re-creation).
        if (intent.getBooleanExtra("EXTRA_KEY_MODE", false)) {
            showFragment(TAMLeaderDetailFragment.newInstance(target))
        } else {
            showFragment(staffDetail(target))
        }
    }

    private fun staffDetail(target: TargetData): TAMStaffDetailFragment {
        val presenter = StaffDetailPresenterImpl(UseCaseProvider.getArchitectureInstance())
        StaffDetailPresenterSetters.setGetTarget(presenter, getTarget)
        StaffDetailPresenterSetters.setGetSegments(presenter, getSegments)
        StaffDetailPresenterSetters.setTargetData(presenter, target)
        StaffDetailPresenterSetters.setSelectedWorkplaceId(presenter, intent.getStringExtra("EXTRA_KEY_WORKPLACE_ID"))
        val fragment = TAMStaffDetailFragment()
        StaffDetailFragmentSetters.setPresenter(fragment, presenter)
        StaffDetailFragmentSetters.setTargetData(fragment, target)
        return fragment
    }

    /** The page's status colour (TAMStaffDetailFragment.setStatusIcon). */
    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun applyThemeColor() {
        if (themeColor != 0) window.statusBarColor = themeColor
    }
}
