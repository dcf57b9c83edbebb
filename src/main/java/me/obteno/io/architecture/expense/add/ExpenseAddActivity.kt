package me.obteno.io.architecture.expense.add

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.cps.R.layout as LayoutIds

/**
 * Adding an expense (AppNavigator.openExpenseAddForResult): the receipt is picked on
 * ExpenseSelectFragment, which hands the input screen (ExpenseInputFragment) to the shared view
 * model; the activity shows whichever fragment the shared view model holds. The input screen sets
 * RESULT_OK and finishes once the expense is saved.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ExpenseAddActivity : Hilt_ExpenseAddActivity() {

    private val sharedViewModel: ExpenseSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_log)
    }

    override fun observeViewModel() {
        sharedViewModel.data.observe(this, Observer { fragment -> onFragment(fragment) })
    }

    /**
     * The picker results (camera, gallery, PDF) come back to the activity, which hands them to the
     * fragment shown (IODaggerBaseActivity.attachFragment).
     */
    private fun onFragment(fragment: Fragment?) {
        if (fragment == null) return
        showFragment(fragment)
        attachFragment(fragment)
    }
}
