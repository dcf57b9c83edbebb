/*
 * Activity for the user's own work history. onCreate sets the layout and, outside leader mode,
 * records a favourite-menu count for the attendance history entry on the lifecycle scope. initView
 * styles the toolbar with theme colours, makes its text button open the approval history and its
 * back button finish the activity, then adds a MyWorkHistoryFragment.
 */
package me.obteno.io.architecture.users.detail

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.base.IODaggerBaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryFragment
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class MyWorkHistoryActivity : Hilt_MyWorkHistoryActivity() {
    lateinit var fragment: MyWorkHistoryFragment

    /**
     * Lazy, so findViewById first runs on first use, which has to come after setContentView in
     * onCreate; an earlier access would find no view.
     */
    private val toolbar: IOSubToolBarV2View by lazy {
        findToolbar()
    }

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    override fun initView() {

        toolbar.setTitleRes(R.string.myWorkHistoryTitle)
        toolbar.setToolbarBackground(IOApp.themeColor01)
        toolbar.setTitleColor(IOApp.themeColor09)

        toolbar.setTextClickListener {
            onRequestClick(it)
        }
        toolbar.textBtn.text = getString(R.string.requestButtonText)
        toolbar.textBtn.setTextColor(IOApp.themeColor09)


        toolbar.setBackClickListener {
            onBackClick(it)
        }
        toolbar.backBtn.setColorFilter(IOApp.themeColor09, PorterDuff.Mode.SRC_IN)

        // fragment is lateinit and assigned only here, so reading it before initView has run
        // throws.
        fragment = MyWorkHistoryFragment()
        addFragment(fragment)
    }

    override fun observeViewModel() {

    }

    override fun initListener() {

    }


    private fun onRequestClick(view: View) {
        Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Request)
        // The 6 is the request code that the result comes back with.
        AppNavigator.openUserApprovalHistoryForResult(this, 6)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun findToolbar() : IOSubToolBarV2View {
        return findViewById(ResourceIds.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_work_history)
        if(!Account.isLeaderMode()) {
            // The count is launched on lifecycleScope, so it is cancelled if the activity is
            // destroyed before it finishes.
            lifecycleScope.launch {
                // The menu entry is identified by the simple class name of
                // MenuModel.AttendanceHistory.
                countFavoriteMenu.invoke(
                    CountFavoriteMenu.RequestValues(
                        MenuModel.AttendanceHistory.javaClass.simpleName
                    )
                )
            }
        }
    }
}
