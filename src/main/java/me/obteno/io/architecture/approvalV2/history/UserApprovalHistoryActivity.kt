/*
 * Hosts the approval history screen for a menu id read from the launching intent. It shows
 * ApprovalHistoryFragment inside the base fragment layout.
 */
package me.obteno.io.architecture.approvalV2.history

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import base.R
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp

@AndroidEntryPoint(IODaggerBaseActivity::class)
class UserApprovalHistoryActivity : Hilt_UserApprovalHistoryActivity() {

    /**
     * Stays -1 when the intent has no EXTRA_KEY_MENU extra, and that value makes initFragment
     * finish the activity.
     */
    var menuId: Int = -1

    override fun initView() {}

    override fun initFragment() {
        // When menuId is negative the activity finishes and returns before any fragment is
        // replaced.
        if (menuId < 0) {
            finish()
            return
        }
        showFragment(ApprovalHistoryFragment.create(menuId, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme colour is assigned before super.onCreate runs, so it is already in place while
        // the base activity is being created.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("EXTRA_KEY_MENU")) {
            menuId = intent.getIntExtra("EXTRA_KEY_MENU", -1)
        }
        setContentView(R.layout.activity_base_fragment)
    }
}
